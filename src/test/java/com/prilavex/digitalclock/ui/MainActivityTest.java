/*
 * Builds MainActivity in Robolectric and checks its main screen through the view binding. The
 * checks cover six clock pages with their dots and titles, the upgrade button by purchase state,
 * and the wallpaper, settings, drawer, mail, share and store buttons. They also cover the screen
 * saver switch, keeping the screen awake and the language picker. Preferences and the recorded
 * purchase live in the application's repository and component, not in an activity. A test that
 * changes them therefore sees the effect in activities it builds afterwards. Started activities
 * and services are read back from the shadows in the order they were started.
 */
package com.prilavex.digitalclock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.R;
import com.prilavex.digitalclock.service.DigitalClockFiveService;
import com.prilavex.digitalclock.service.WidgetAndScreenSaverService;

import databinding.ActivityMainBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPreferences;
import repository.CommonRepository;
import settings.SettingsFragment;
import store.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static AppDigitalClocks app() {
        return (AppDigitalClocks) RuntimeEnvironment.getApplication();
    }

    private static ActivityMainBinding binding(MainActivity activity) {
        // The declared type of getBinding is wider than ActivityMainBinding, hence the cast.
        return (ActivityMainBinding) activity.getBinding();
    }

    private static void idle() {
        // Advances the main looper clock two seconds, running posted and delayed work, so page
        // changes and dialog choices settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The drawer slides as it is drawn; here nothing draws it, so each frame is run by hand. */
    private static void slide(DrawerLayout drawer) {
        // 40 frames of 20 ms are 800 ms of looper time; each computeScroll moves the drawer one
        // step along its slide.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void theMainScreenStartsWithItsViewsBoundTheToolbarAsActionBarAndTheFirstClock() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding b = binding(activity);
        assertSame(b.getRoot(), activity.findViewById(R.id.main));
        // Turning the title on and setting it through the support action bar, then reading it back
        // from the toolbar, shows the toolbar is that action bar.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle("action bar");
        assertEquals("action bar", b.toolbarLayout.toolbar.getTitle());

        // Six pages and one dot each. Dot 0 being selected and the first title both match starting
        // page 0.
        assertEquals(6, b.vpClocks.getAdapter().getItemCount());
        assertEquals(6, b.dotsIndicator.getChildCount());
        assertTrue(b.dotsIndicator.getChildAt(0).isSelected());
        assertEquals("Digital Clock One", b.toolbarLayout.tvTitle.getText().toString());
        assertFalse(b.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The drawer starts closed and locked closed, so it cannot be swiped open.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, b.drawerLayout.getDrawerLockMode(GravityCompat.START));
        assertEquals("MainActivity", activity.getPreferences().screenTracker.screen);
    }

    @Test
    public void anUnpaidUserSeesTheUpgradeButtonAndAnEmptyBannerAPaidOneNeither() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, binding(activity).btnUpgradeToPro.getVisibility());
        assertEquals(0, binding(activity).frHomeBanner.getChildCount());
        binding(activity).btnUpgradeToPro.performClick();
        // Tapping upgrade does not by itself make the user pro.
        assertFalse(activity.getPreferences().isPro());

        ((BillingManager) app().component.billingManagerProvider.get()).recordPurchase();
        MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, binding(paid).btnUpgradeToPro.getVisibility());
    }

    @Test
    public void pagingMovesTheDotsAndTheTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding b = binding(activity);
        // smoothScroll false jumps straight to page 3, the fourth clock. idle lets the page-change
        // callbacks run before the dots and title are checked.
        b.vpClocks.setCurrentItem(3, false);
        idle();
        for (int dot = 0; dot < 6; dot++) {
            assertEquals("dot " + dot, dot == 3, b.dotsIndicator.getChildAt(dot).isSelected());
        }
        assertEquals("Digital Clock Four", b.toolbarLayout.tvTitle.getText().toString());
    }

    @Test
    public void setWallpaperOffersTheLiveWallpaperOfTheClockOnTheCurrentPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 4 is the fifth clock, so the intent must name DigitalClockFiveService.
        binding(activity).vpClocks.setCurrentItem(4, false);
        binding(activity).btnMainSetWallpaper.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName wallpaper = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(DigitalClockFiveService.class.getName(), wallpaper.getClassName());
    }

    private static boolean settingsShown(MainActivity activity) {
        // Committing pending transactions first lets findFragmentByTag see a sheet that was shown
        // but not yet added.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag("SettingsFragment") instanceof SettingsFragment;
    }

    @Test
    public void bothSettingsButtonsAndTheWidgetsTapShowTheSettingsSheet() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(settingsShown(activity));
        binding(activity).btnSettings.performClick();
        assertTrue(settingsShown(activity));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        binding(again).btnClockSettings.performClick();
        assertTrue(settingsShown(again));

        // This is the intent a widget tap sends; its action alone must open the settings sheet.
        Intent tap = new Intent(app(), MainActivity.class).setAction(MainActivity.WIDGET_SETTING_ACTION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertTrue(settingsShown(controller.get()));
        // Turned, the screen has its one sheet back, though the launch intent asks again.
        controller.recreate();
        // Called only for its executePendingTransactions; the result is not checked.
        settingsShown(controller.get());
        // Exactly one SettingsFragment must be present: the restored one, with no second added
        // from the launch intent.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment).count());
        // Closed, it stays closed when the screen is turned again.
        ((SettingsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SettingsFragment")).dismiss();
        controller.recreate();
        assertFalse(settingsShown(controller.get()));
    }

    @Test
    public void theMenuOpensTheDrawerAndBackClosesItBeforeLeaving() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = binding(activity).drawerLayout;
        binding(activity).toolbarLayout.btnMenu.performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // While open, the drawer is unlocked so it can be swiped shut. Closing locks it again.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        // The first back press only closes the drawer; the second finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackContactAndShareSendTheirIntentsAndTheStorePageFallsBackToTheWeb() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding b = binding(activity);
        String web = "https://play.google.com/store/apps/details?id=com.prilavex.digitalclock";

        b.btnContactUs.performClick();
        // Contact and share start a chooser, and the real intent is read from its EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.contact_email), mail.getDataString());

        b.btnShareOnSocialMedia.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store's web address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(web));

        b.btnFeedback.performClick();
        // Without activity checks, the market link is started as it is.
        assertEquals("market://details?id=com.prilavex.digitalclock", shadowOf(activity).getNextStartedActivity().getDataString());
        // With no app for the market link, the web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes starting an unresolved intent fail. Only the web address is
        // given a ResolveInfo, so the market link fails and the button must fall back.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)), new android.content.pm.ResolveInfo());
        b.btnFeedback.performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theScreenSaverButtonTurnsTheSettingOnAndOffAndStartsTheService() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonRepository r = app().getRepository();
        // One click stores screen saver mode under screenSaverModeKey and sets it in both settings
        // objects. It also starts the service, and a second click turns the mode off.
        binding(activity).btnMainScreenSaver.performClick();
        assertTrue(r.preference.sharedPreferences.getBoolean(r.preference.screenSaverModeKey, false));
        assertTrue(r.settings.screenSaverMode);
        assertTrue(r.preference.settings.screenSaverMode);
        assertEquals(WidgetAndScreenSaverService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        binding(activity).btnMainScreenSaver.performClick();
        assertFalse(r.settings.screenSaverMode);
    }

    private static boolean keptAwake() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building a fresh activity on each call makes the flag reflect the settings and battery
        // state at creation.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void theScreenStaysAwakeInScreenSaverModeOrOnTheCharger() {
        AppPreferences p = app().getRepository().preference;
        assertFalse(keptAwake());
        p.sharedPreferences.edit().putBoolean(p.screenSaverModeKey, true).apply();
        // reload makes the settings pick up the edited value before the next activity is built.
        p.settings.reload();
        assertTrue(keptAwake());

        p.sharedPreferences.edit().putBoolean(p.screenSaverModeKey, false).apply();
        p.settings.reload();
        // A sticky ACTION_BATTERY_CHANGED with EXTRA_PLUGGED set to USB stands for a charger. With
        // screen saver off, it alone must keep the screen awake.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        assertTrue(keptAwake());
    }

    @Test
    public void aChosenLanguageOrTheDevicesOwnIsStoredAndTheScreenComesBackInIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppPreferences p = app().getRepository().preference;
        // Item 2 picks Spanish and is stored as "es". Item 0 picks the device's own language,
        // stored as an empty string, which here gives English.
        for (int item : new int[]{2, 0}) {
            binding(controller.get()).btnClockLanguage.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = dialog.getListView();
            // The row's view, position and an id equal to the position are passed, as a real tap
            // on that row would pass them.
            list.performItemClick(list.getChildAt(item), item, item);
            // idle lets the choice be applied and the activity be recreated before the checks read
            // from controller.get().
            idle();
            String language = item == 2 ? "es" : "en";
            assertEquals(item == 2 ? "es" : "", p.language.getValue());
            assertEquals(language, app().getRepository().settings.locale.getLanguage());
            // Recreated: BaseActivity.onCreate ran again and set the language.
            assertEquals(language, java.util.Locale.getDefault().getLanguage());
            assertEquals(language, controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        }
    }
}
