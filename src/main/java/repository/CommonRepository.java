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
 * The app's shared parts, one instance for the app. Readers use several names for one part; each
 * name holds the same object. Settings reloads lock on this object.
 */
public class CommonRepository {
    public final ConsentManager gMAdsConsentManager;
    public final UpdateReviewManager appUpdateReviewManager;
    public final AdProvider adProvider, nativeAdHelper;
    public final AppPreferences preference, preferences, sharePreferenceRepository;
    public final FaceSettings dConfig, settings, appSettings;
    public final SpeakManager speakManager;
    public final FontLoader typefaceManager, fonts;
    public final BatteryRenderer clockAndBatteryUtil;
    public final ClockUtil clockUtil, drawer, clockDrawer;
    public final StrokeClockRenderer digitalClockOne, clockOneRenderer, strokeClockRenderer;
    public final AnalogClockFace digitalClockTwo, clockTwoRenderer;
    public final DigitalClockFace digitalClockThree, clockThreeRenderer;
    public final TickClockPainter digitalClockFour, clockFourRenderer;
    public final TextClockPainter digitalClockFive, clockFiveRenderer;
    public final ShadowClockRenderer digitalClockSix, clockSixRenderer;

    public CommonRepository(ConsentManager gMAdsConsentManager, UpdateReviewManager appUpdateReviewManager,
                            AdProvider adProvider, AppPreferences preference, FaceSettings dConfig,
                            SpeakManager speakManager, FontLoader typefaceManager,
                            BatteryRenderer clockAndBatteryUtil, ClockUtil clockUtil,
                            StrokeClockRenderer digitalClockOne, AnalogClockFace digitalClockTwo,
                            DigitalClockFace digitalClockThree, TickClockPainter digitalClockFour,
                            TextClockPainter digitalClockFive, ShadowClockRenderer digitalClockSix) {
        this.gMAdsConsentManager = gMAdsConsentManager;
        this.appUpdateReviewManager = appUpdateReviewManager;
        this.adProvider = this.nativeAdHelper = adProvider;
        this.preference = this.preferences = this.sharePreferenceRepository = preference;
        preference.settings = dConfig;
        preference.ads = adProvider;
        this.dConfig = this.settings = this.appSettings = dConfig;
        this.speakManager = speakManager;
        this.typefaceManager = this.fonts = typefaceManager;
        this.clockAndBatteryUtil = clockAndBatteryUtil;
        this.clockUtil = this.drawer = this.clockDrawer = clockUtil;
        this.digitalClockOne = this.clockOneRenderer = this.strokeClockRenderer = digitalClockOne;
        this.digitalClockTwo = this.clockTwoRenderer = digitalClockTwo;
        this.digitalClockThree = this.clockThreeRenderer = digitalClockThree;
        this.digitalClockFour = this.clockFourRenderer = digitalClockFour;
        this.digitalClockFive = this.clockFiveRenderer = digitalClockFive;
        this.digitalClockSix = this.clockSixRenderer = digitalClockSix;
    }

    public boolean isPremium() {
        return preference.isPro();
    }
}
