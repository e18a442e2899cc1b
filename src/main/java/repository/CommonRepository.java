/*
 * Gathers the app's shared parts into one object: each arrives once through the constructor and
 * stays in a final field, so code that reaches the same repository also reaches the same consent,
 * ad, settings, speech, font and clock-drawing instances. Building it also links AppPreferences to
 * the settings and ad provider held here, and isPremium reads the purchase state through those
 * preferences.
 */
package repository;

import ads.AdProvider;
import ads.ConsentManager;

import app.clock.AnalogClockFace;
import app.clock.BatteryRenderer;
import app.clock.DigitalClockFace;
import app.clock.ShadowClockRenderer;
import app.clock.StrokeClockRenderer;
import app.clock.TextClockPainter;
import app.clock.TickClockPainter;

import config.FaceSettings;

import helpers.ClockUtil;
import helpers.FontLoader;
import helpers.SpeakManager;

import prefs.AppPreferences;

import updates.UpdateReviewManager;

/**
 * The app's shared parts, one instance for the app. Settings reloads lock on this object.
 */
public class CommonRepository {
    public final ConsentManager gMAdsConsentManager;
    public final UpdateReviewManager appUpdateReviewManager;
    public final AdProvider adProvider;
    public final AppPreferences preference;
    public final FaceSettings settings;
    public final SpeakManager speakManager;
    public final FontLoader fontLoader;
    public final BatteryRenderer clockAndBatteryUtil;
    public final ClockUtil clockDrawer;
    /**
     * The six clock faces, each read by the widget updater of the same number for both its face
     * and its seconds.
     */
    public final StrokeClockRenderer clockOneRenderer;
    public final AnalogClockFace clockTwoRenderer;
    public final DigitalClockFace clockThreeRenderer;
    public final TickClockPainter clockFourRenderer;
    public final TextClockPainter clockFiveRenderer;
    public final ShadowClockRenderer clockSixRenderer;

    public CommonRepository(ConsentManager gMAdsConsentManager, UpdateReviewManager appUpdateReviewManager,
                            AdProvider adProvider, AppPreferences preference, FaceSettings settings,
                            SpeakManager speakManager, FontLoader fontLoader,
                            BatteryRenderer clockAndBatteryUtil, ClockUtil clockDrawer,
                            StrokeClockRenderer clockOneRenderer, AnalogClockFace clockTwoRenderer,
                            DigitalClockFace clockThreeRenderer, TickClockPainter clockFourRenderer,
                            TextClockPainter clockFiveRenderer, ShadowClockRenderer clockSixRenderer) {
        this.gMAdsConsentManager = gMAdsConsentManager;
        this.appUpdateReviewManager = appUpdateReviewManager;
        this.adProvider = adProvider;
        this.preference = preference;
        // AppPreferences takes these two only by field assignment, so they are filled in here as
        // the repository is built, and the preferences then share the repository's own settings
        // and ad provider.
        preference.settings = settings;
        preference.ads = adProvider;
        this.settings = settings;
        this.speakManager = speakManager;
        this.fontLoader = fontLoader;
        this.clockAndBatteryUtil = clockAndBatteryUtil;
        this.clockDrawer = clockDrawer;
        this.clockOneRenderer = clockOneRenderer;
        this.clockTwoRenderer = clockTwoRenderer;
        this.clockThreeRenderer = clockThreeRenderer;
        this.clockFourRenderer = clockFourRenderer;
        this.clockFiveRenderer = clockFiveRenderer;
        this.clockSixRenderer = clockSixRenderer;
    }

    /**
     * Nothing is cached here: each call goes through AppPreferences.isPro to the billing manager's
     * current purchase state.
     */
    public boolean isPremium() {
        return preference.isPro();
    }
}
