package com.prilavex.digitalclock.ui;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import adapter.ClockPagerAdapter;

import app.base.BaseActivity;

import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.R;
import com.prilavex.digitalclock.service.DigitalClockFiveService;
import com.prilavex.digitalclock.service.DigitalClockFourService;
import com.prilavex.digitalclock.service.DigitalClockOneService;
import com.prilavex.digitalclock.service.DigitalClockSixService;
import com.prilavex.digitalclock.service.DigitalClockThreeService;
import com.prilavex.digitalclock.service.DigitalClockTwoService;
import com.prilavex.digitalclock.service.WidgetAndScreenSaverService;

import databinding.ActivityMainBinding;

import events.UpdateUI;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.EventBus;

import prefs.AppPreferences;

import repository.CommonRepository;

import settings.SettingsFragment;

import store.BillingManager;

import viewmodel.MainViewModel;

/** The launcher's screen: a page per clock, the clock's actions below it and the app's in the drawer. */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /** The action the clock widget opens this screen with, to show the settings sheet. */
    public static final String WIDGET_SETTING_ACTION = "widget_setting_action";

    /** The live wallpaper of each page's clock. */
    private static final Class<?>[] WALLPAPERS = {DigitalClockOneService.class, DigitalClockTwoService.class,
            DigitalClockThreeService.class, DigitalClockFourService.class, DigitalClockFiveService.class,
            DigitalClockSixService.class};

    public ClockPagerAdapter pagerAdapter;
    /** True while a recreated screen is built: its intent was acted on before, and an open sheet comes back by itself. */
    private boolean recreating;
    public final Lazy<MainViewModel> viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(MainViewModel.class));

    private static CommonRepository repository() {
        return AppDigitalClocks.Companion.getInstance().getRepository();
    }

    public AppPreferences getPreferences() {
        return repository().preference;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // BaseActivity sets it on the pager.
        pagerAdapter = new ClockPagerAdapter(repository());
        recreating = bundle != null;
        super.onCreate(bundle);
        recreating = false;
        // The title is the current clock's name, in tvTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((ActivityMainBinding) getBinding()).vpClocks.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                viewModel.getValue().currentClock.setValue(position);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!recreating && intent != null && WIDGET_SETTING_ACTION.equals(intent.getAction())) {
            showSettings();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnMainSetWallpaper) {
            Class<?> wallpaper = WALLPAPERS[((ActivityMainBinding) getBinding()).vpClocks.getCurrentItem()];
            startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, wallpaper)));
        } else if (id == R.id.btnMainScreenSaver) {
            toggleScreenSaver();
        } else if (id == R.id.btnUpgradeToPro) {
            ((BillingManager) AppDigitalClocks.Companion.getInstance().component.billingManagerProvider.get()).launchPurchase(this);
        } else if (id == R.id.btnSettings || id == R.id.btnClockSettings) {
            showSettings();
        } else if (id == R.id.btnFeedback) {
            openStorePage();
        } else if (id == R.id.btnContactUs) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(mail, getString(R.string.contact_us)));
        } else if (id == R.id.btnShareOnSocialMedia) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, "https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(Intent.createChooser(share, getString(R.string.share)));
        } else if (id == R.id.btnClockLanguage) {
            chooseLanguage();
        } else if (id == R.id.btnMenu) {
            ((ActivityMainBinding) getBinding()).drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /** The settings sheet, over this screen; one at a time. */
    private void showSettings() {
        String tag = SettingsFragment.class.getSimpleName();
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            new SettingsFragment().show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * Turns the screen-saver setting on or off, which the settings sheet and keep-awake read, and
     * starts the widget and screen-saver service.
     */
    private void toggleScreenSaver() {
        AppPreferences preferences = getPreferences();
        boolean on = !preferences.sharedPreferences.getBoolean(preferences.screenSaverModeKey, false);
        preferences.sharedPreferences.edit().putBoolean(preferences.screenSaverModeKey, on).apply();
        settingsChanged();
        startService(new Intent(this, WidgetAndScreenSaverService.class));
        Toast.makeText(this, on ? R.string.screen_saver_on : R.string.screen_saver_off, Toast.LENGTH_SHORT).show();
    }

    /** Reloads the settings, as the settings sheet does after a change, and tells the clocks. */
    private static void settingsChanged() {
        CommonRepository repository = repository();
        synchronized (repository) {
            repository.settings.reload();
        }
        EventBus.getDefault().post(UpdateUI.INSTANCE);
    }

    /** The app's store page: the market link first, the web page if no app takes it. */
    private void openStorePage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /** A single-choice list of languages; the choice is stored and the screen recreated in it. */
    private void chooseLanguage() {
        String[] tags = getResources().getStringArray(R.array.language_tags);
        AppPreferences preferences = getPreferences();
        int current = Arrays.asList(tags).indexOf(preferences.language.getValue());
        new AlertDialog.Builder(this)
                .setTitle(R.string.clock_language)
                .setSingleChoiceItems(R.array.language_names, current, (dialog, which) -> {
                    dialog.dismiss();
                    preferences.sharedPreferences.edit().putString(preferences.languageKey, tags[which]).apply();
                    settingsChanged();
                    recreate();
                })
                .show();
    }
}
