/*
 * Holds the settings sheet's views as final references taken in one long constructor. Nothing here
 * reads or writes settings or adds listeners; the sheet's code does that through these fields.
 * Fields and constructor parameters follow the same alphabetical order by name, not the order the
 * views appear on screen, so anyone building this must pass each view in exactly that order.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.prilavex.digitalclock.widget.CircularTextView;

/** The views of layout dialog_setting_menu that the settings sheet uses. */
public final class DialogSettingMenuBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot, which returns it typed as LinearLayoutCompat.
     */
    private final LinearLayoutCompat rootView;
    /**
     * Thirteen MaterialButton fields of the same type come in a row, so a caller that swaps two of
     * them gets no compile error, only the wrong button.
     */
    public final MaterialButton btnBackGroundColor;
    public final MaterialButton btnBatteryColor;
    public final MaterialButton btnBatteryLevelColor;
    public final MaterialButton btnBorderGroundColor;
    public final MaterialButton btnClockAlignAndSize;
    public final MaterialButton btnDateColor;
    public final MaterialButton btnGlowColor;
    public final MaterialButton btnHourMinuteColor;
    public final MaterialButton btnLabelColor;
    public final MaterialButton btnResetDefault;
    public final MaterialButton btnSecondColor;
    public final MaterialButton btnSetAlarm;
    public final MaterialButton btnSpeakTimeBetween;
    /**
     * The nine interval boxes sort alphabetically as 10, 15, 1hour, 20, 25, 30, 45, 50 and then 5,
     * so the 5-minute box comes last and the hour box third; they cannot be paired by position
     * with FaceSettings' every-5-to-1-hour flags.
     */
    public final AppCompatCheckBox ckbHideSlideToUnlockLabel;
    public final AppCompatCheckBox ckbInterval10minute;
    public final AppCompatCheckBox ckbInterval15minute;
    public final AppCompatCheckBox ckbInterval1hour;
    public final AppCompatCheckBox ckbInterval20minute;
    public final AppCompatCheckBox ckbInterval25minute;
    public final AppCompatCheckBox ckbInterval30minute;
    public final AppCompatCheckBox ckbInterval45minute;
    public final AppCompatCheckBox ckbInterval50minute;
    public final AppCompatCheckBox ckbInterval5minute;
    /**
     * Typed as SwitchCompat although the prefix is ckb, so code that expects a check box here will
     * not compile.
     */
    public final SwitchCompat ckbSpeakTime;
    public final SwitchCompat ckbSpeakTimePeriodically;
    public final AppCompatEditText edtLabel;
    public final FrameLayout frNativeOne;
    public final LinearLayoutCompat llScreenSaverClock;
    public final LinearLayoutCompat llSpeakTimeInterval;
    /**
     * The 12-hour and 24-hour radio buttons sit alongside the swTimeFormat switch; this binding
     * links neither to the other.
     */
    public final AppCompatRadioButton rb12hr;
    public final AppCompatRadioButton rb24hr;
    /**
     * The seven date buttons sort as Five, Four, One, Seven, Six, Three and Two, so indexing them
     * by field order gives the wrong format.
     */
    public final AppCompatRadioButton rbDateFive;
    public final AppCompatRadioButton rbDateFour;
    public final AppCompatRadioButton rbDateOne;
    public final AppCompatRadioButton rbDateSeven;
    public final AppCompatRadioButton rbDateSix;
    public final AppCompatRadioButton rbDateThree;
    public final AppCompatRadioButton rbDateTwo;
    public final AppCompatRadioButton rbShowOnLock;
    public final AppCompatRadioButton rbShowOnUnLock;
    /**
     * rgFont has no radio button fields in this binding, so its choice is read through the group
     * itself.
     */
    public final RadioGroup rgDateFormat;
    public final RadioGroup rgFont;
    public final RadioGroup rgScreenSaver;
    public final RadioGroup rgSpeakTimeFormat;
    /**
     * Only the SeekBar reference is held here; its range and value are set elsewhere.
     */
    public final AppCompatSeekBar sbSize;
    public final SwitchCompat swShowDate;
    public final SwitchCompat swShowGlow;
    public final SwitchCompat swShowSecond;
    public final SwitchCompat swTimeFormat;
    /**
     * An androidx Toolbar, a different class from the MaterialToolbar in ToolbarBinding.
     */
    public final Toolbar toolbar;
    /**
     * The nine swatches are CircularTextViews; setSolidColor changes only their fill and redraws
     * them.
     */
    public final CircularTextView tvBackgroundColor;
    public final CircularTextView tvBatteryColor;
    public final CircularTextView tvBatteryLevelColor;
    public final CircularTextView tvBorderColor;
    public final CircularTextView tvDateColor;
    public final CircularTextView tvGlowColor;
    public final CircularTextView tvHourMinuteColor;
    public final CircularTextView tvLabelColor;
    public final CircularTextView tvSecondColor;

    /**
     * Takes one parameter per field, in field order, with the root first. Long runs of the same
     * type (buttons, check boxes, radio buttons, swatches) mean a swapped argument compiles
     * without error.
     */
    public DialogSettingMenuBinding(LinearLayoutCompat root,
            MaterialButton btnBackGroundColor,
            MaterialButton btnBatteryColor,
            MaterialButton btnBatteryLevelColor,
            MaterialButton btnBorderGroundColor,
            MaterialButton btnClockAlignAndSize,
            MaterialButton btnDateColor,
            MaterialButton btnGlowColor,
            MaterialButton btnHourMinuteColor,
            MaterialButton btnLabelColor,
            MaterialButton btnResetDefault,
            MaterialButton btnSecondColor,
            MaterialButton btnSetAlarm,
            MaterialButton btnSpeakTimeBetween,
            AppCompatCheckBox ckbHideSlideToUnlockLabel,
            AppCompatCheckBox ckbInterval10minute,
            AppCompatCheckBox ckbInterval15minute,
            AppCompatCheckBox ckbInterval1hour,
            AppCompatCheckBox ckbInterval20minute,
            AppCompatCheckBox ckbInterval25minute,
            AppCompatCheckBox ckbInterval30minute,
            AppCompatCheckBox ckbInterval45minute,
            AppCompatCheckBox ckbInterval50minute,
            AppCompatCheckBox ckbInterval5minute,
            SwitchCompat ckbSpeakTime,
            SwitchCompat ckbSpeakTimePeriodically,
            AppCompatEditText edtLabel,
            FrameLayout frNativeOne,
            LinearLayoutCompat llScreenSaverClock,
            LinearLayoutCompat llSpeakTimeInterval,
            AppCompatRadioButton rb12hr,
            AppCompatRadioButton rb24hr,
            AppCompatRadioButton rbDateFive,
            AppCompatRadioButton rbDateFour,
            AppCompatRadioButton rbDateOne,
            AppCompatRadioButton rbDateSeven,
            AppCompatRadioButton rbDateSix,
            AppCompatRadioButton rbDateThree,
            AppCompatRadioButton rbDateTwo,
            AppCompatRadioButton rbShowOnLock,
            AppCompatRadioButton rbShowOnUnLock,
            RadioGroup rgDateFormat,
            RadioGroup rgFont,
            RadioGroup rgScreenSaver,
            RadioGroup rgSpeakTimeFormat,
            AppCompatSeekBar sbSize,
            SwitchCompat swShowDate,
            SwitchCompat swShowGlow,
            SwitchCompat swShowSecond,
            SwitchCompat swTimeFormat,
            Toolbar toolbar,
            CircularTextView tvBackgroundColor,
            CircularTextView tvBatteryColor,
            CircularTextView tvBatteryLevelColor,
            CircularTextView tvBorderColor,
            CircularTextView tvDateColor,
            CircularTextView tvGlowColor,
            CircularTextView tvHourMinuteColor,
            CircularTextView tvLabelColor,
            CircularTextView tvSecondColor) {
        // The root parameter is stored as rootView; it is the one field without a public name.
        this.rootView = root;
        this.btnBackGroundColor = btnBackGroundColor;
        this.btnBatteryColor = btnBatteryColor;
        this.btnBatteryLevelColor = btnBatteryLevelColor;
        this.btnBorderGroundColor = btnBorderGroundColor;
        this.btnClockAlignAndSize = btnClockAlignAndSize;
        this.btnDateColor = btnDateColor;
        this.btnGlowColor = btnGlowColor;
        this.btnHourMinuteColor = btnHourMinuteColor;
        this.btnLabelColor = btnLabelColor;
        this.btnResetDefault = btnResetDefault;
        this.btnSecondColor = btnSecondColor;
        this.btnSetAlarm = btnSetAlarm;
        this.btnSpeakTimeBetween = btnSpeakTimeBetween;
        this.ckbHideSlideToUnlockLabel = ckbHideSlideToUnlockLabel;
        this.ckbInterval10minute = ckbInterval10minute;
        this.ckbInterval15minute = ckbInterval15minute;
        this.ckbInterval1hour = ckbInterval1hour;
        this.ckbInterval20minute = ckbInterval20minute;
        this.ckbInterval25minute = ckbInterval25minute;
        this.ckbInterval30minute = ckbInterval30minute;
        this.ckbInterval45minute = ckbInterval45minute;
        this.ckbInterval50minute = ckbInterval50minute;
        this.ckbInterval5minute = ckbInterval5minute;
        this.ckbSpeakTime = ckbSpeakTime;
        this.ckbSpeakTimePeriodically = ckbSpeakTimePeriodically;
        this.edtLabel = edtLabel;
        this.frNativeOne = frNativeOne;
        this.llScreenSaverClock = llScreenSaverClock;
        this.llSpeakTimeInterval = llSpeakTimeInterval;
        this.rb12hr = rb12hr;
        this.rb24hr = rb24hr;
        this.rbDateFive = rbDateFive;
        this.rbDateFour = rbDateFour;
        this.rbDateOne = rbDateOne;
        this.rbDateSeven = rbDateSeven;
        this.rbDateSix = rbDateSix;
        this.rbDateThree = rbDateThree;
        this.rbDateTwo = rbDateTwo;
        this.rbShowOnLock = rbShowOnLock;
        this.rbShowOnUnLock = rbShowOnUnLock;
        this.rgDateFormat = rgDateFormat;
        this.rgFont = rgFont;
        this.rgScreenSaver = rgScreenSaver;
        this.rgSpeakTimeFormat = rgSpeakTimeFormat;
        this.sbSize = sbSize;
        this.swShowDate = swShowDate;
        this.swShowGlow = swShowGlow;
        this.swShowSecond = swShowSecond;
        this.swTimeFormat = swTimeFormat;
        this.toolbar = toolbar;
        this.tvBackgroundColor = tvBackgroundColor;
        this.tvBatteryColor = tvBatteryColor;
        this.tvBatteryLevelColor = tvBatteryLevelColor;
        this.tvBorderColor = tvBorderColor;
        this.tvDateColor = tvDateColor;
        this.tvGlowColor = tvGlowColor;
        this.tvHourMinuteColor = tvHourMinuteColor;
        this.tvLabelColor = tvLabelColor;
        this.tvSecondColor = tvSecondColor;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayoutCompat, so callers can use it without a
     * cast.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
