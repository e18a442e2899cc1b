/*
 * Shows the clock's settings as a bottom sheet and keeps every control in step with the stored
 * preferences. createBinding resolves each view of the settings layout by hand into a
 * DialogSettingMenuBinding. initViews and loadSettings copy the current settings object into the
 * controls, and setupListeners makes this one fragment the listener for the seek bar, radio
 * groups, switches, checkboxes, buttons and label field. Buttons open a color wheel, a start and
 * end time picker, a reset confirmation, a position screen, or an external alarm app or its store
 * page. commonRepository, set in onAttach, is both the data source and the lock object.
 */
package settings

import ads.AdProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetFragment
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.prilavex.digitalclock.AppDigitalClocks
import com.prilavex.digitalclock.R
import com.prilavex.digitalclock.ui.ChangePositionActivity
import com.prilavex.digitalclock.widget.CircleAlarmTimerView
import com.prilavex.digitalclock.widget.CircularTextView
import databinding.DialogSettingMenuBinding
import databinding.DialogTimeselectionBinding
import events.UpdateUI
import org.greenrobot.eventbus.EventBus
import repository.CommonRepository
import utils.SpeakTimeUtils

/**
 * Settings screen for the clock. Every control follows one flow: write the value to shared
 * preferences, reload settings under the commonRepository lock, then post UpdateUI so
 * subscribers pick up the change.
 */
class SettingsFragment : BaseBottomSheetFragment<DialogSettingMenuBinding>(),
    View.OnClickListener,
    SeekBar.OnSeekBarChangeListener,
    RadioGroup.OnCheckedChangeListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned from the app's component when the fragment attaches, before the views are bound.
     * Every listener, loadSettings and initViews read it.
     */
    lateinit var commonRepository: CommonRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context must be an AppDigitalClocks. Any other application class makes
        // the cast throw ClassCastException before the repository is fetched, and every later call
        // that reads commonRepository then fails as uninitialized.
        commonRepository = (context.applicationContext as AppDigitalClocks).component.repositoryProvider.get()
    }

    /**
     * The fragment implements all four listener interfaces, so one instance receives every event.
     * Each handler tells controls apart by view id rather than by a separate listener object, so a
     * new control needs a registration here and a matching id branch in the handler.
     */
    override fun setupListeners() {
        with(binding) {
            // Any toolbar menu item, whatever its id, acts as back. Returning true marks the click
            // as consumed.
            toolbar.setOnMenuItemClickListener {
                requireActivity().onBackPressed()
                true
            }
            // Android calls onProgressChanged for programmatic progress changes as well as drags.
            // The fromUser flag is never read, so the progress set in loadSettings is also written
            // back to preferences.
            sbSize.setOnSeekBarChangeListener(this@SettingsFragment)
            // Radio groups route to the onCheckedChanged(RadioGroup, Int) overload, and switches
            // and checkboxes route to the CompoundButton overload. The Kotlin parameter types pick
            // the overload.
            rgScreenSaver.setOnCheckedChangeListener(this@SettingsFragment)
            rgDateFormat.setOnCheckedChangeListener(this@SettingsFragment)
            // Buttons all go through onClick. The two color buttons not listed here (there are
            // none left over) and btnShowDate-style views found only in createBinding get no
            // listener.
            btnClockAlignAndSize.setOnClickListener(this@SettingsFragment)
            btnSetAlarm.setOnClickListener(this@SettingsFragment)
            btnResetDefault.setOnClickListener(this@SettingsFragment)
            btnBorderGroundColor.setOnClickListener(this@SettingsFragment)
            btnBackGroundColor.setOnClickListener(this@SettingsFragment)
            btnHourMinuteColor.setOnClickListener(this@SettingsFragment)
            btnSpeakTimeBetween.setOnClickListener(this@SettingsFragment)
            btnSecondColor.setOnClickListener(this@SettingsFragment)
            btnLabelColor.setOnClickListener(this@SettingsFragment)
            btnGlowColor.setOnClickListener(this@SettingsFragment)
            btnDateColor.setOnClickListener(this@SettingsFragment)
            btnBatteryColor.setOnClickListener(this@SettingsFragment)
            btnBatteryLevelColor.setOnClickListener(this@SettingsFragment)
            rgSpeakTimeFormat.setOnCheckedChangeListener(this@SettingsFragment)
            swShowGlow.setOnCheckedChangeListener(this@SettingsFragment)
            swShowDate.setOnCheckedChangeListener(this@SettingsFragment)
            swTimeFormat.setOnCheckedChangeListener(this@SettingsFragment)
            swShowSecond.setOnCheckedChangeListener(this@SettingsFragment)
            ckbSpeakTime.setOnCheckedChangeListener(this@SettingsFragment)
            ckbSpeakTimePeriodically.setOnCheckedChangeListener(this@SettingsFragment)

            // Each interval checkbox has its own preference key, so several intervals can be on at
            // once. None of them switches the others off.
            ckbInterval5minute.setOnCheckedChangeListener(this@SettingsFragment)
            ckbInterval10minute.setOnCheckedChangeListener(this@SettingsFragment)
            ckbInterval15minute.setOnCheckedChangeListener(this@SettingsFragment)
            ckbInterval20minute.setOnCheckedChangeListener(this@SettingsFragment)
            ckbInterval25minute.setOnCheckedChangeListener(this@SettingsFragment)
            ckbInterval30minute.setOnCheckedChangeListener(this@SettingsFragment)
            ckbInterval45minute.setOnCheckedChangeListener(this@SettingsFragment)
            ckbInterval50minute.setOnCheckedChangeListener(this@SettingsFragment)
            ckbInterval1hour.setOnCheckedChangeListener(this@SettingsFragment)
            ckbHideSlideToUnlockLabel.setOnCheckedChangeListener(this@SettingsFragment)
            rgFont.setOnCheckedChangeListener(this@SettingsFragment)
            // Only afterTextChanged does anything. It fires once per edit, including each typed
            // character, so every keystroke writes the full text, reloads and posts.
            edtLabel.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The whole current text is stored as the label, with no trimming. An empty
                    // field stores an empty string.
                    val preferences = commonRepository.preference
                    preferences.sharedPreferences.edit().putString(
                        preferences.label,
                        s.toString()
                    ).apply()
                    // The reload runs while holding the commonRepository monitor, the same lock
                    // every other handler in this class takes. UpdateUI is posted only after the
                    // reload, so subscribers that read the settings see the new label.
                    synchronized(commonRepository) { commonRepository.settings.reload() }
                    EventBus.getDefault().post(UpdateUI)
                }
            })
        }
    }

    override fun setupObservers() {
    }

    /**
     * Each font button is drawn in its own font: child i gets fontLoader.getTypeface(i), the same
     * index the rgFont listener stores. The group needs at least six radio buttons, in font order.
     */
    override fun initViews() {
        (binding.rgFont.getChildAt(0) as? AppCompatRadioButton)?.typeface =
            commonRepository.fontLoader.getTypeface(0)
        (binding.rgFont.getChildAt(1) as? AppCompatRadioButton)?.typeface =
            commonRepository.fontLoader.getTypeface(1)
        (binding.rgFont.getChildAt(2) as AppCompatRadioButton).typeface =
            commonRepository.fontLoader.getTypeface(2)
        (binding.rgFont.getChildAt(3) as AppCompatRadioButton).typeface =
            commonRepository.fontLoader.getTypeface(3)
        (binding.rgFont.getChildAt(4) as AppCompatRadioButton).typeface =
            commonRepository.fontLoader.getTypeface(4)
        (binding.rgFont.getChildAt(5) as AppCompatRadioButton).typeface =
            commonRepository.fontLoader.getTypeface(5)

        // Typefaces are set first, then loadSettings checks the saved font's button, so the
        // selected entry already shows its own font.
        loadSettings()
        // The alarm button is made visible on every open. It is not tied to any setting.
        binding.btnSetAlarm.visibility = View.VISIBLE


        // The lock/unlock choice is shown only in screen saver mode. Here the raw preference
        // overrides what loadSettings set from intAodType. A missing value counts as 1 (lock), any
        // other stored value (the handler writes 2) selects unlock. For example, stored 2 checks
        // rbShowOnUnLock and unchecks rbShowOnLock.
        if (commonRepository.settings.screenSaverMode) {
            binding.llScreenSaverClock.visibility = View.VISIBLE
            val preferences = commonRepository.preference
            if (preferences.sharedPreferences.getInt(preferences.defScreenSaverFunStatus, 1) == 1) {
                // Both buttons are set explicitly, so the pair never shows two checked or two
                // unchecked after this block.
                binding.rbShowOnLock.isChecked = true
                binding.rbShowOnUnLock.isChecked = false
            } else {
                binding.rbShowOnUnLock.isChecked = true
                binding.rbShowOnLock.isChecked = false
            }
        } else
            binding.llScreenSaverClock.visibility = View.GONE

        // This repeats the value loadSettings does not set for this checkbox. It is the only place
        // the hide-label checkbox is seeded.
        binding.ckbHideSlideToUnlockLabel.isChecked =
            (commonRepository.settings.boolHideSlideToUnlock)

        // Ads are loaded only for non-premium users. Premium users keep frNativeOne empty.
        if (!commonRepository.isPremium) {
            val nativeAdHelper = commonRepository.adProvider
            val container = binding.frNativeOne
            // Shows the ad for the configured network once the helper is ready
            synchronized(nativeAdHelper) {
                // The enabled flag and network are read while holding the helper's monitor, so
                // both are read under the same lock the helper object itself provides. Nothing is
                // shown when the flag is false.
                if (nativeAdHelper.isEnabled.get()) {
                    // The primary network shows the primary ad and the secondary network the
                    // secondary one.
                    when (nativeAdHelper.adNetwork) {
                        AdProvider.AdNetwork.PRIMARY -> nativeAdHelper.showPrimaryAd(container)
                        AdProvider.AdNetwork.SECONDARY -> nativeAdHelper.showSecondaryAd(container)
                    }
                }
            }
        }
    }

    /**
     * The layout is inflated against container for layout parameters but not attached
     * (attachToParent false). Attaching is left to the fragment machinery.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSettingMenuBinding {
        val view = layoutInflater.inflate(R.layout.dialog_setting_menu, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.btnBackGroundColor
        // Inside run, each failed lookup leaves through return@run with missingId naming that
        // view. Full success returns the binding straight out of createBinding, so only failure
        // reaches the throw after the block.
        run {
            val btnBackGroundColor = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnBackGroundColor) ?: return@run
            missingId = R.id.btnBatteryColor
            val btnBatteryColor = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnBatteryColor) ?: return@run
            missingId = R.id.btnBatteryLevelColor
            val btnBatteryLevelColor = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnBatteryLevelColor) ?: return@run
            missingId = R.id.btnBorderGroundColor
            val btnBorderGroundColor = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnBorderGroundColor) ?: return@run
            missingId = R.id.btnClockAlignAndSize
            val btnClockAlignAndSize = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnClockAlignAndSize) ?: return@run
            missingId = R.id.btnDateColor
            val btnDateColor = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnDateColor) ?: return@run
            missingId = R.id.btnGlowColor
            val btnGlowColor = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnGlowColor) ?: return@run
            missingId = R.id.btnHourMinuteColor
            val btnHourMinuteColor = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnHourMinuteColor) ?: return@run
            missingId = R.id.btnLabelColor
            val btnLabelColor = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnLabelColor) ?: return@run
            missingId = R.id.btnResetDefault
            val btnResetDefault = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnResetDefault) ?: return@run
            missingId = R.id.btnSecondColor
            val btnSecondColor = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSecondColor) ?: return@run
            missingId = R.id.btnSetAlarm
            val btnSetAlarm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSetAlarm) ?: return@run
            missingId = R.id.btnShowDate
            // Some views are looked up only to prove they exist. They are not passed to the
            // binding, yet their absence still fails creation.
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnShowDate) ?: return@run
            missingId = R.id.btnShowGlow
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnShowGlow) ?: return@run
            missingId = R.id.btnShowSecond
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnShowSecond) ?: return@run
            missingId = R.id.btnSpeakTime
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSpeakTime) ?: return@run
            missingId = R.id.btnSpeakTimeBetween
            val btnSpeakTimeBetween = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSpeakTimeBetween) ?: return@run
            missingId = R.id.btnSpeakTimePeriodically
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSpeakTimePeriodically) ?: return@run
            missingId = R.id.btnTimeFormat
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnTimeFormat) ?: return@run
            missingId = R.id.ckbHideSlideToUnlockLabel
            val ckbHideSlideToUnlockLabel = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbHideSlideToUnlockLabel) ?: return@run
            missingId = R.id.ckbInterval10minute
            val ckbInterval10minute = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbInterval10minute) ?: return@run
            missingId = R.id.ckbInterval15minute
            val ckbInterval15minute = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbInterval15minute) ?: return@run
            missingId = R.id.ckbInterval1hour
            val ckbInterval1hour = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbInterval1hour) ?: return@run
            missingId = R.id.ckbInterval20minute
            val ckbInterval20minute = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbInterval20minute) ?: return@run
            missingId = R.id.ckbInterval25minute
            val ckbInterval25minute = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbInterval25minute) ?: return@run
            missingId = R.id.ckbInterval30minute
            val ckbInterval30minute = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbInterval30minute) ?: return@run
            missingId = R.id.ckbInterval45minute
            val ckbInterval45minute = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbInterval45minute) ?: return@run
            missingId = R.id.ckbInterval50minute
            val ckbInterval50minute = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbInterval50minute) ?: return@run
            missingId = R.id.ckbInterval5minute
            val ckbInterval5minute = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ckbInterval5minute) ?: return@run
            missingId = R.id.ckbSpeakTime
            val ckbSpeakTime = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.ckbSpeakTime) ?: return@run
            missingId = R.id.ckbSpeakTimePeriodically
            val ckbSpeakTimePeriodically = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.ckbSpeakTimePeriodically) ?: return@run
            missingId = R.id.edtLabel
            val edtLabel = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edtLabel) ?: return@run
            missingId = R.id.frNativeOne
            val frNativeOne = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frNativeOne) ?: return@run
            missingId = R.id.llDateFormat
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llDateFormat) ?: return@run
            missingId = R.id.llFontStyle
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llFontStyle) ?: return@run
            missingId = R.id.llLabel
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llLabel) ?: return@run
            missingId = R.id.llScreenSaverClock
            val llScreenSaverClock = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llScreenSaverClock) ?: return@run
            missingId = R.id.llSize
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llSize) ?: return@run
            missingId = R.id.llSpeakTimeFormat
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llSpeakTimeFormat) ?: return@run
            missingId = R.id.llSpeakTimeInterval
            val llSpeakTimeInterval = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llSpeakTimeInterval) ?: return@run
            missingId = R.id.rb12hr
            val rb12hr = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rb12hr) ?: return@run
            missingId = R.id.rb24hr
            val rb24hr = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rb24hr) ?: return@run
            missingId = R.id.rbDateFive
            val rbDateFive = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rbDateFive) ?: return@run
            missingId = R.id.rbDateFour
            val rbDateFour = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rbDateFour) ?: return@run
            missingId = R.id.rbDateOne
            val rbDateOne = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rbDateOne) ?: return@run
            missingId = R.id.rbDateSeven
            val rbDateSeven = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rbDateSeven) ?: return@run
            missingId = R.id.rbDateSix
            val rbDateSix = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rbDateSix) ?: return@run
            missingId = R.id.rbDateThree
            val rbDateThree = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rbDateThree) ?: return@run
            missingId = R.id.rbDateTwo
            val rbDateTwo = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rbDateTwo) ?: return@run
            missingId = R.id.rbShowOnLock
            val rbShowOnLock = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rbShowOnLock) ?: return@run
            missingId = R.id.rbShowOnUnLock
            val rbShowOnUnLock = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rbShowOnUnLock) ?: return@run
            missingId = R.id.rgDateFormat
            val rgDateFormat = ViewBindings.findChildViewById<RadioGroup>(view, R.id.rgDateFormat) ?: return@run
            missingId = R.id.rgFont
            val rgFont = ViewBindings.findChildViewById<RadioGroup>(view, R.id.rgFont) ?: return@run
            missingId = R.id.rgScreenSaver
            val rgScreenSaver = ViewBindings.findChildViewById<RadioGroup>(view, R.id.rgScreenSaver) ?: return@run
            missingId = R.id.rgSpeakTimeFormat
            val rgSpeakTimeFormat = ViewBindings.findChildViewById<RadioGroup>(view, R.id.rgSpeakTimeFormat) ?: return@run
            missingId = R.id.sbSize
            val sbSize = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.sbSize) ?: return@run
            missingId = R.id.scrollView
            ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollView) ?: return@run
            missingId = R.id.swShowDate
            val swShowDate = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.swShowDate) ?: return@run
            missingId = R.id.swShowGlow
            val swShowGlow = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.swShowGlow) ?: return@run
            missingId = R.id.swShowSecond
            val swShowSecond = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.swShowSecond) ?: return@run
            missingId = R.id.swTimeFormat
            val swTimeFormat = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.swTimeFormat) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@run
            missingId = R.id.tvBackgroundColor
            val tvBackgroundColor = ViewBindings.findChildViewById<CircularTextView>(view, R.id.tvBackgroundColor) ?: return@run
            missingId = R.id.tvBatteryColor
            val tvBatteryColor = ViewBindings.findChildViewById<CircularTextView>(view, R.id.tvBatteryColor) ?: return@run
            missingId = R.id.tvBatteryLevelColor
            val tvBatteryLevelColor = ViewBindings.findChildViewById<CircularTextView>(view, R.id.tvBatteryLevelColor) ?: return@run
            missingId = R.id.tvBorderColor
            val tvBorderColor = ViewBindings.findChildViewById<CircularTextView>(view, R.id.tvBorderColor) ?: return@run
            missingId = R.id.tvDateColor
            val tvDateColor = ViewBindings.findChildViewById<CircularTextView>(view, R.id.tvDateColor) ?: return@run
            missingId = R.id.tvGlowColor
            val tvGlowColor = ViewBindings.findChildViewById<CircularTextView>(view, R.id.tvGlowColor) ?: return@run
            missingId = R.id.tvHourMinuteColor
            val tvHourMinuteColor = ViewBindings.findChildViewById<CircularTextView>(view, R.id.tvHourMinuteColor) ?: return@run
            missingId = R.id.tvLabelColor
            val tvLabelColor = ViewBindings.findChildViewById<CircularTextView>(view, R.id.tvLabelColor) ?: return@run
            missingId = R.id.tvSecondColor
            val tvSecondColor = ViewBindings.findChildViewById<CircularTextView>(view, R.id.tvSecondColor) ?: return@run
            // Arguments are positional and must follow the DialogSettingMenuBinding constructor
            // order exactly. Two views of the same type in swapped places would compile but bind
            // the wrong widgets.
            return DialogSettingMenuBinding(
                view as LinearLayoutCompat,
                btnBackGroundColor,
                btnBatteryColor,
                btnBatteryLevelColor,
                btnBorderGroundColor,
                btnClockAlignAndSize,
                btnDateColor,
                btnGlowColor,
                btnHourMinuteColor,
                btnLabelColor,
                btnResetDefault,
                btnSecondColor,
                btnSetAlarm,
                btnSpeakTimeBetween,
                ckbHideSlideToUnlockLabel,
                ckbInterval10minute,
                ckbInterval15minute,
                ckbInterval1hour,
                ckbInterval20minute,
                ckbInterval25minute,
                ckbInterval30minute,
                ckbInterval45minute,
                ckbInterval50minute,
                ckbInterval5minute,
                ckbSpeakTime,
                ckbSpeakTimePeriodically,
                edtLabel,
                frNativeOne,
                llScreenSaverClock,
                llSpeakTimeInterval,
                rb12hr,
                rb24hr,
                rbDateFive,
                rbDateFour,
                rbDateOne,
                rbDateSeven,
                rbDateSix,
                rbDateThree,
                rbDateTwo,
                rbShowOnLock,
                rbShowOnUnLock,
                rgDateFormat,
                rgFont,
                rgScreenSaver,
                rgSpeakTimeFormat,
                sbSize,
                swShowDate,
                swShowGlow,
                swShowSecond,
                swTimeFormat,
                toolbar,
                tvBackgroundColor,
                tvBatteryColor,
                tvBatteryLevelColor,
                tvBorderColor,
                tvDateColor,
                tvGlowColor,
                tvHourMinuteColor,
                tvLabelColor,
                tvSecondColor
            )
        }
        // Reached only when a lookup failed. For example, a layout without btnDateColor leaves
        // missingId at R.id.btnDateColor, and the message ends with a name of the form
        // package:id/btnDateColor.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * colorSlot is the slot handed to saveColor. onClick uses 0 border, 1 background, 2 hour and
     * minute, 3 second, 5 label, 6 glow, 7 date, 8 battery and 9 battery level; no button here
     * passes 4. initialColor only seeds the wheel. Only the positive button saves, so picking on
     * the wheel and then cancelling changes nothing.
     */
    fun showColorPicker(colorSlot: Int, initialColor: Int) {
        // The builder needs an activity, so this must run while the fragment is attached.
        // requireActivity throws otherwise.
        ColorPickerDialogBuilder.with(requireActivity())
            .setTitle(getString(R.string.cheese_color4))
            .initialColor(initialColor)
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(12)
            .setOnColorSelectedListener { }
            .setPositiveButton(getString(R.string.ok)) { _, selectedColor, _ ->
                commonRepository.preference.saveColor(colorSlot, selectedColor)
                // The reload has to come before loadSettings. Otherwise the swatch would be
                // repainted from the old settings snapshot and still show the previous color.
                synchronized(commonRepository) { commonRepository.settings.reload() }
                loadSettings()
                EventBus.getDefault().post(UpdateUI)
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .build()
            .show()
    }

    /**
     * loadSettings reads only the in-memory settings object, not preferences. A caller that just
     * wrote a preference must reload first, as every caller here does. The font button at position
     * fontIndex is checked if it exists; an index outside the children, such as -1, checks
     * nothing.
     */
    fun loadSettings() {

        (binding.rgFont.getChildAt(commonRepository.settings.fontIndex) as? AppCompatRadioButton)?.isChecked =
            true

        // The seek bar holds size minus 50, and onProgressChanged adds 50 back. For example,
        // intClockSize 120 gives progress 70, which saves 120 again, so the round trip keeps the
        // size.
        binding.sbSize.progress = commonRepository.settings.intClockSize - 50

        // An intAodType of 1 selects lock, and any other value selects unlock. check() goes
        // through the rgScreenSaver listener, which stores 1 or 2 for the matching button.
        if (commonRepository.settings.intAodType == 1)
            binding.rgScreenSaver.check(R.id.rbShowOnLock)
        else
            binding.rgScreenSaver.check(R.id.rbShowOnUnLock)

        // Each swatch shows the same settings value its color button passes as the wheel's
        // starting color. For example, the border swatch and btnBorderGroundColor both use
        // ringColor.
        binding.tvBorderColor.setSolidColor(commonRepository.settings.ringColor)
        binding.tvBackgroundColor.setSolidColor(commonRepository.settings.backgroundColor)
        binding.tvHourMinuteColor.setSolidColor(commonRepository.settings.timeColor)
        binding.tvSecondColor.setSolidColor(commonRepository.settings.secondsColor)
        binding.tvGlowColor.setSolidColor(commonRepository.settings.shadowColor)
        binding.tvDateColor.setSolidColor(commonRepository.settings.dateColor)
        binding.tvLabelColor.setSolidColor(commonRepository.settings.labelColor)

        binding.tvBatteryColor.setSolidColor(commonRepository.settings.batteryColor)
        binding.tvBatteryLevelColor.setSolidColor(commonRepository.settings.batteryTextColor)
        binding.ckbSpeakTime.isChecked = (commonRepository.settings.speakEnabled)
        binding.ckbSpeakTimePeriodically.isChecked = (commonRepository.settings.boolIsAutoSpeakEnable)
        // The interval list is visible only while periodic speaking is on. This is the same rule
        // the ckbSpeakTimePeriodically handler applies live.
        binding.llSpeakTimeInterval.visibility = if (commonRepository.settings.boolIsAutoSpeakEnable) View.VISIBLE else View.GONE
        binding.rb12hr.isChecked = (commonRepository.settings.boolIsAmPmVoice)
        // rb24hr is set to the complement of rb12hr, so exactly one speech format is checked.
        binding.rb24hr.isChecked = !binding.rb12hr.isChecked
        // Once setupListeners has run, setText fires the label watcher, which writes the same text
        // back, reloads and posts UpdateUI. The other assignments in this method fire their
        // listeners only when the value actually changes.
        binding.edtLabel.setText(commonRepository.settings.label)

        // For a non-blank label the cursor goes after the trimmed length. "Hi" puts it at 2, the
        // end. "Hi  " also puts it at 2, leaving the trailing spaces after the cursor. A blank or
        // whitespace-only label leaves the selection where setText put it.
        if (binding.edtLabel.text.toString().trim().isNotEmpty())
            binding.edtLabel.setSelection(binding.edtLabel.text.toString().trim().length)

        // Each switch mirrors one boolean setting. Its listener writes the same key back when the
        // state changes.
        binding.swShowGlow.isChecked = (commonRepository.settings.shadowEnabled)
        binding.swShowDate.isChecked =
            (commonRepository.settings.showDate)
        binding.swTimeFormat.isChecked = (commonRepository.settings.use24Hour)
        binding.swShowSecond.isChecked = (commonRepository.settings.showSeconds)

        // Every interval is restored on its own, so any combination of the nine can come back
        // checked.
        binding.ckbInterval5minute.isChecked = (commonRepository.settings.boolIsSpeakTimeEvery5Min)
        binding.ckbInterval10minute.isChecked = (commonRepository.settings.boolIsSpeakTimeEvery10Min)
        binding.ckbInterval15minute.isChecked = (commonRepository.settings.boolIsSpeakTimeEvery15Min)
        binding.ckbInterval20minute.isChecked = (commonRepository.settings.boolIsSpeakTimeEvery20Min)
        binding.ckbInterval25minute.isChecked = (commonRepository.settings.boolIsSpeakTimeEvery25Min)
        binding.ckbInterval30minute.isChecked = (commonRepository.settings.boolIsSpeakTimeEvery30Min)
        binding.ckbInterval45minute.isChecked = (commonRepository.settings.boolIsSpeakTimeEvery45Min)
        binding.ckbInterval50minute.isChecked = (commonRepository.settings.boolIsSpeakTimeEvery50Min)
        binding.ckbInterval1hour.isChecked = (commonRepository.settings.boolIsSpeakTimeEvery1Hour)

        // The stored pattern is compared with the seven date string resources, the same strings
        // the rgDateFormat handler saves. A pattern equal to none of them leaves the date group's
        // current selection untouched.
        when (commonRepository.settings.datePattern) {
            getString(R.string.date_1) -> binding.rbDateOne.isChecked = true
            getString(R.string.date_2) -> binding.rbDateTwo.isChecked = true
            getString(R.string.date_3) -> binding.rbDateThree.isChecked = true
            getString(R.string.date_4) -> binding.rbDateFour.isChecked = true
            getString(R.string.date_5) -> binding.rbDateFive.isChecked = true
            getString(R.string.date_6) -> binding.rbDateSix.isChecked = true
            getString(R.string.date_7) -> binding.rbDateSeven.isChecked = true
        }
    }


    /**
     * Any group, including a null one or an unknown id, ends in the reload and UpdateUI post at
     * the bottom. Only the preference write depends on the id.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val preferences = commonRepository.preference

        when (group?.id) {
            R.id.rgScreenSaver -> {
                // Reads the group's checked id from the binding rather than checkedId, which gives
                // the same value here. Lock stores 1, and anything else stores 2, including no
                // selection (-1).
                if (binding.rgScreenSaver.checkedRadioButtonId == R.id.rbShowOnLock) {
                    preferences.sharedPreferences.edit().putInt(preferences.defScreenSaverFunStatus, 1).apply()
                } else {
                    preferences.sharedPreferences.edit().putInt(preferences.defScreenSaverFunStatus, 2).apply()
                }
            }

            R.id.rgSpeakTimeFormat -> {
                // Stores true only when rb12hr is the checked button. rb24hr or no selection
                // stores false.
                preferences.sharedPreferences.edit().putBoolean(preferences.isAmPmVoice, binding.rgSpeakTimeFormat.checkedRadioButtonId == R.id.rb12hr).apply()
            }

            R.id.rgFont -> {
                val selectedRadioButtonId = binding.rgFont.checkedRadioButtonId
                // With a checked id of -1, findViewById returns null and indexOfChild gives -1.
                // Otherwise it gives the button's position, for example 3 for the fourth button.
                val selectedRadioButton = binding.rgFont.findViewById<View>(selectedRadioButtonId)
                // The stored font is the child's position, not its view id. The child order of
                // rgFont must therefore match the indexes used by fontLoader.getTypeface and
                // fontIndex. With no selection the checked id is -1, no view is found, and
                // -1 is stored.
                val idx = binding.rgFont.indexOfChild(selectedRadioButton)
                preferences.sharedPreferences.edit().putInt(preferences.defClockFontStatus, idx).apply()
            }

            R.id.rgDateFormat -> {
                // Each date button saves its matching date string resource. A checked id outside
                // the seven, such as -1 after clearing, saves nothing.
                when (binding.rgDateFormat.checkedRadioButtonId) {
                    R.id.rbDateOne -> preferences.saveDateFormat(getString(R.string.date_1))
                    R.id.rbDateTwo -> preferences.saveDateFormat(getString(R.string.date_2))
                    R.id.rbDateThree -> preferences.saveDateFormat(getString(R.string.date_3))
                    R.id.rbDateFour -> preferences.saveDateFormat(getString(R.string.date_4))
                    R.id.rbDateFive -> preferences.saveDateFormat(getString(R.string.date_5))
                    R.id.rbDateSix -> preferences.saveDateFormat(getString(R.string.date_6))
                    R.id.rbDateSeven -> preferences.saveDateFormat(getString(R.string.date_7))
                }
            }
        }

        // This tail runs once for every radio-group event, whichever branch ran above.
        synchronized(commonRepository) { commonRepository.settings.reload() }
        EventBus.getDefault().post(UpdateUI)
    }

    /**
     * A null view or an unlisted id does nothing. Unlike the check handlers, clicks do not reload
     * or post here; that is left to the dialogs they open.
     */
    override fun onClick(v: View?) {

        when (v?.id) {

            // Starts the position screen and then dismisses this sheet. The user returns to
            // whatever was below the sheet, not to the settings.
            R.id.btnClockAlignAndSize -> {
                val intent = Intent(requireActivity(), ChangePositionActivity::class.java)
                startActivity(intent)
                (dialog as? BottomSheetDialog)?.behavior
                dismiss()
            }

            // Each color button passes its fixed slot and the current color from settings.
            // Changing a slot number here also changes which stored color saveColor overwrites.
            R.id.btnBorderGroundColor -> showColorPicker(0,
                commonRepository.settings.ringColor)
            R.id.btnBackGroundColor -> showColorPicker(1,
                commonRepository.settings.backgroundColor)
            R.id.btnHourMinuteColor -> showColorPicker(2,
                commonRepository.settings.timeColor)
            R.id.btnSecondColor -> showColorPicker(3,
                commonRepository.settings.secondsColor)
            R.id.btnLabelColor -> showColorPicker(5,
                commonRepository.settings.labelColor)
            R.id.btnGlowColor -> showColorPicker(6,
                commonRepository.settings.shadowColor)
            R.id.btnDateColor -> showColorPicker(7,
                commonRepository.settings.dateColor)
            R.id.btnBatteryColor -> showColorPicker(8,
                commonRepository.settings.batteryColor)
            R.id.btnBatteryLevelColor -> showColorPicker(9,
                commonRepository.settings.batteryTextColor)
            // Opens the speaking-window picker. It saves through saveSpeakTimeBetween rather than
            // a direct preference key.
            R.id.btnSpeakTimeBetween ->
                showTimeSelection()
            R.id.btnResetDefault -> {
                showResetDialog()
            }
            R.id.btnSetAlarm -> {
                openAlarmApp()
            }
        }

    }

    /**
     * The layout is inflated with a null parent because the dialog supplies the window. Missing
     * views are reported with the same missingId pattern as createBinding.
     */
    private fun showTimeSelection() {
        val builder = AlertDialog.Builder(requireActivity())
        val view = layoutInflater.inflate(R.layout.dialog_timeselection, null)
        // Id of the first required child view that could not be found
        var missingId = R.id.btnCancel
        run {
            val btnCancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnCancel) ?: return@run
            missingId = R.id.btnSave
            val btnSave = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSave) ?: return@run
            missingId = R.id.guideline
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) ?: return@run
            missingId = R.id.timeSelectionView
            val timeSelectionView = ViewBindings.findChildViewById<CircleAlarmTimerView>(view, R.id.timeSelectionView) ?: return@run
            missingId = R.id.tvEndTime
            val tvEndTime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvEndTime) ?: return@run
            missingId = R.id.tvFromTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFromTitle) ?: return@run
            missingId = R.id.tvStartTime
            val tvStartTime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStartTime) ?: return@run
            missingId = R.id.tvToTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvToTitle) ?: return@run

            // The binding takes only the views the dialog uses. The guideline and titles are
            // checked for presence and then dropped.
            val dialogBinding = DialogTimeselectionBinding(
                view as ConstraintLayout,
                btnCancel,
                btnSave,
                timeSelectionView,
                tvEndTime,
                tvStartTime
            )
            builder.setView(dialogBinding.root)

            val dialog = builder.create()
            // With cancelable false, back and outside taps do not close the dialog. Only Save and
            // Cancel dismiss it.
            dialog.setCancelable(false)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            // The window's current attributes are copied and then widened to fill the screen in
            // both directions. If the window is null, nothing is copied and the assignment is
            // skipped through the safe call.
            val layoutParams = WindowManager.LayoutParams()
            val window = dialog.window
            if (window != null) {
                layoutParams.copyFrom(window.attributes)
            }
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = layoutParams
            // A transparent window background lets the layout's own shapes show without the
            // default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            // The picker reports start and end as strings, which are mirrored into the two text
            // views. Save reads the text views, so what they show is exactly what gets stored.
            dialogBinding.timeSelectionView.setOnTimeChangedListener { startTime, endTime ->
                dialogBinding.tvStartTime.text = startTime
                dialogBinding.tvEndTime.text = endTime
            }
            // Save stores both strings, reloads the settings under the shared lock, then closes
            // the dialog.
            dialogBinding.btnSave.setOnClickListener {
                commonRepository.preference.saveSpeakTimeBetween(
                    dialogBinding.tvStartTime.text.toString(),
                    dialogBinding.tvEndTime.text.toString()
                )
                synchronized(commonRepository) { commonRepository.settings.reload() }
                dialog.dismiss()
            }
            dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
            // The text views are filled with the stored times after show. Saving without moving
            // the picker writes those same strings back unchanged.
            dialog.show()
            dialogBinding.tvStartTime.text = commonRepository.settings.strSTime
            dialogBinding.tvEndTime.text = commonRepository.settings.strETime
            // Returning here skips the throw, which runs only when a lookup inside run failed.
            return
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    /**
     * Builds the reset confirmation from dialog_reset_clock with the same missing-view check.
     * frResetAdview and guideline2 are required but not used afterwards.
     */
    private fun showResetDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        val view = layoutInflater.inflate(R.layout.dialog_reset_clock, null)
        // Id of the first required child view that could not be found
        var missingId = R.id.btnResetNo
        run {
            val btnResetNo = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnResetNo) ?: return@run
            missingId = R.id.btnResetYes
            val btnResetYes = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnResetYes) ?: return@run
            missingId = R.id.frResetAdview
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.frResetAdview) ?: return@run
            missingId = R.id.guideline2
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) ?: return@run
            missingId = R.id.tvMessage
            val tvMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMessage) ?: return@run

            builder.setView(view as ConstraintLayout)
            val dialog = builder.create()
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val layoutParams = WindowManager.LayoutParams()
            val window = dialog.window
            if (window != null) {
                layoutParams.copyFrom(window.attributes)
            }
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // Full width but only as tall as its content, unlike the full-screen time dialog.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            tvMessage.text = getString(R.string.msg_reset)
            // Order matters: reset the preferences, reload, repaint the controls from the new
            // settings, tell subscribers, then close. Swapping the reload and loadSettings would
            // show the pre-reset values.
            btnResetYes.setOnClickListener {
                commonRepository.preference.resetToDefault()
                synchronized(commonRepository) { commonRepository.settings.reload() }
                loadSettings()
                EventBus.getDefault().post(UpdateUI)
                dialog.dismiss()
            }
            // No reset is done. The dialog is closed and nothing is written.
            btnResetNo.setOnClickListener { dialog.dismiss() }
            dialog.show()
            return
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    /**
     * The target package name comes from the R.string.alarm resource. The store fallback below
     * uses a fixed package id instead, so changing the resource does not change which store page
     * opens.
     */
    private fun openAlarmApp() {

        // check package
        val packageName = getString(R.string.alarm)
        // Scans the installed-package list for an exact name match. The GET_ACTIVITIES flag is
        // passed but only packageName is compared.
        val isPackageInstalled =
            requireActivity().packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
                .any { it?.packageName == packageName }

        if (isPackageInstalled) {
            // Any failure while fetching or starting the launch intent is discarded by
            // runCatching. A package with no launch intent also does nothing, so the click can end
            // with no visible result.
            runCatching {
                val intent = context?.packageManager?.getLaunchIntentForPackage(
                    getString(
                        R.string.alarm
                    )
                )
                if (intent != null) {
                    startActivity(intent)
                }
            }
        } else {
            // Tries the market scheme first. If starting that activity throws, for example because
            // no app handles the scheme, the check below opens the web page instead.
            val result = runCatching {
                val uri =
                    Uri.parse("market://details?id=com.google.android.deskclock")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            // Fall back to the web store page when no market app can handle the link
            if (result.exceptionOrNull() != null) {
                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.deskclock")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    /**
     * Every progress step, whether from a drag or set in code, stores progress plus 50, reloads
     * and posts. For example, progress 0 stores 50, and a drag across 30 steps writes 30 times.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val preferences = commonRepository.preference
        preferences.sharedPreferences.edit().putInt(preferences.defClockSizeStatus, progress + 50).apply()
        synchronized(commonRepository) { commonRepository.settings.reload() }
        EventBus.getDefault().post(UpdateUI)
    }

    /**
     * Start and stop of a drag need no action. Every change is already handled per step in
     * onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Each id writes isChecked to its own boolean key. Unlisted or null views write nothing but
     * still reach the reload and post at the end.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val preferences = commonRepository.preference
        when (buttonView?.id) {
            R.id.ckbSpeakTime -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTime,
                    isChecked)
                    .apply()
            }

            R.id.ckbSpeakTimePeriodically -> {
                // The interval list is shown or hidden at once, before the value is saved,
                // matching the rule loadSettings applies.
                binding.llSpeakTimeInterval.visibility = if (isChecked) View.VISIBLE else View.GONE

                preferences.sharedPreferences.edit().putBoolean(preferences.isAutoSpeakEnable,
                    isChecked)
                    .apply()

                // The settings are reloaded here, before SpeakTimeUtils.updateSpeakTimeService is
                // called, and again under the lock at the end of the method.
                commonRepository.settings.reload()
                SpeakTimeUtils.updateSpeakTimeService(requireActivity())

            }
            // Interval keys are independent booleans. Checking one never clears another.
            R.id.ckbInterval5minute -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTimeEvery5Min,
                    isChecked)
                    .apply()
            }
            R.id.ckbInterval10minute -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTimeEvery10Min,
                    isChecked)
                    .apply()
            }
            R.id.ckbInterval15minute -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTimeEvery15Min,
                    isChecked)
                    .apply()
            }
            R.id.ckbInterval20minute -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTimeEvery20Min,
                    isChecked)
                    .apply()
            }
            R.id.ckbInterval25minute -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTimeEvery25Min,
                    isChecked)
                    .apply()
            }
            R.id.ckbInterval30minute -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTimeEvery30Min,
                    isChecked)
                    .apply()
            }
            R.id.ckbInterval45minute -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTimeEvery45Min,
                    isChecked)
                    .apply()
            }
            R.id.ckbInterval50minute -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTimeEvery50Min,
                    isChecked)
                    .apply()
            }
            R.id.ckbInterval1hour -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isSpeakTimeEvery1Hour,
                    isChecked)
                    .apply()
            }

            // The glow, date, 24-hour and seconds switches each store one flag under their own
            // key. The rest of the app picks these up through the reload and UpdateUI below.
            R.id.swShowGlow -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isShowGlow, isChecked)
                    .apply()
            }

            R.id.swShowDate -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isDateShow, isChecked)
                    .apply()
            }
            R.id.swTimeFormat -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isTimeFormat24hr, isChecked)
                    .apply()
            }
            R.id.swShowSecond -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isShowSecond, isChecked)
                    .apply()
            }

            // This stores the hide-label choice under its own key. initViews reads it back through
            // boolHideSlideToUnlock.
            R.id.ckbHideSlideToUnlockLabel -> {
                preferences.sharedPreferences.edit().putBoolean(preferences.isHideSlideToUnlock, isChecked)
                    .apply()
            }
        }
        // This shared tail runs for every switch and checkbox event, after any per-control work
        // above.
        synchronized(commonRepository) { commonRepository.settings.reload() }
        EventBus.getDefault().post(UpdateUI)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
