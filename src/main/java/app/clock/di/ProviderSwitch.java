/*
 * Builds the application's shared services on demand: one Provider class serves twenty object
 * kinds, and the integer given at construction picks which one get returns. Each branch pulls its
 * dependencies from provider fields on the ApplicationComponent, null-checks them, then constructs
 * the object. The instance keeps no state beyond the component reference and the id, and get
 * caches nothing, so each branch that uses new builds a fresh object per call. Ids 0 through 19
 * are handled; any other id is rejected only when get is called.
 */
package app.clock.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import adconfig.AdConfig;

import ads.ActivityAdManager;
import ads.AdProvider;
import ads.ConsentManager;

import app.clock.AnalogClockFace;
import app.clock.BatteryRenderer;
import app.clock.DigitalClockFace;
import app.clock.ShadowClockRenderer;
import app.clock.StrokeClockRenderer;
import app.clock.TextClockPainter;
import app.clock.TickClockPainter;

import billing.ProductType;

import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.R;

import androidx.core.content.ContextCompat;

import config.FaceSettings;

import dagger.internal.Preconditions;

import helpers.ClockUtil;
import helpers.FontLoader;
import helpers.SpeakManager;

import java.util.ArrayList;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import modules.AppModule;

import prefs.AppPreferences;

import javax.inject.Provider;

import purchases.BillingConfig;

import repository.CommonRepository;

import setup.ModuleFactories;

import store.BillingManager;

import updates.UpdateReviewManager;

public final class ProviderSwitch implements Provider {
    public final ApplicationComponent applicationComponent;
    /**
     * Selects the branch in get; it is fixed at construction, so one instance always yields the
     * same kind of object.
     */
    public final int switchId;

    public ProviderSwitch(ApplicationComponent applicationComponent, int switchId) {
        this.applicationComponent = applicationComponent;
        this.switchId = switchId;
    }

    /**
     * The return type is Object, so callers must cast, and a mismatched cast fails at the caller
     * rather than here.
     */
    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                AppModule module = this.applicationComponent.appModule;
                Context context = this.applicationComponent.contextModule.context;
                // Dagger's check throws NullPointerException if the context held by contextModule
                // is null. Every branch that reads the context runs the same check before using
                // it.
                Preconditions.checkNotNullFromProvides(context);
                // The value fetched from moduleAppPreferences is cast to AppPreferences, so a
                // provider of another type fails here with ClassCastException.
                AppPreferences prefs = (AppPreferences) this.applicationComponent.moduleAppPreferences.get();
                // getClass is called only for its side effect: it throws NullPointerException when
                // appModule is null, and its result is discarded.
                module.getClass();
                // Kotlin's Intrinsics check throws with the given name when the value is null, so
                // a missing dependency is reported by parameter name before the constructor runs.
                Intrinsics.checkNotNullParameter(prefs, "pref");
                return new FaceSettings(context, prefs);
            case 1:
                AppModule module2 = this.applicationComponent.appModule;
                // AppPreferences is built over the SharedPreferences obtained from the
                // moduleSharedPrefs provider, not over a file opened in this branch.
                SharedPreferences sharedPrefs = (SharedPreferences) this.applicationComponent.moduleSharedPrefs.get();
                module2.getClass();
                Intrinsics.checkNotNullParameter(sharedPrefs, "pref");
                return new AppPreferences(sharedPrefs);
            case 2:
                AppModule module3 = this.applicationComponent.appModule;
                Context context2 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context2);
                module3.getClass();
                // Opens the preferences file named after the package with mode 0, which is
                // Context.MODE_PRIVATE. The platform returns the same SharedPreferences object for
                // the same name, so repeated calls share one store.
                SharedPreferences packagePrefs = context2.getSharedPreferences(context2.getPackageName(), 0);
                // This throws NullPointerException, with the quoted expression text, if
                // getSharedPreferences returned null.
                Intrinsics.checkNotNullExpressionValue(packagePrefs, "context.getSharedPrefere\u2026textWrapper.MODE_PRIVATE)");
                return packagePrefs;
            case 3:
                // Builds the CommonRepository from fifteen dependencies, all fetched from the
                // component's providers first and null-checked afterwards, so a failing provider
                // throws before any check runs. Six of them are clock face objects of the same
                // classes that cases 12 to 17 construct. Each fetch casts to a concrete class, so
                // binding a different type to one of these fields fails here at runtime.
                AppModule module4 = this.applicationComponent.appModule;
                ConsentManager consentManager = (ConsentManager) this.applicationComponent.moduleGoogleMobileAdsConsentManager.get();
                UpdateReviewManager reviewManager = (UpdateReviewManager) this.applicationComponent.moduleAppUpdateManager.get();
                AdProvider adProvider = (AdProvider) this.applicationComponent.moduleAdMobManager.get();
                AppPreferences appPreferences = (AppPreferences) this.applicationComponent.moduleAppPreferences.get();
                FaceSettings settings = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                SpeakManager speakManager = (SpeakManager) this.applicationComponent.moduleSpeakManager.get();
                FontLoader fontLoader = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer batteryRenderer = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                ClockUtil clockUtil = (ClockUtil) this.applicationComponent.moduleClockUtil.get();
                StrokeClockRenderer clockOne = (StrokeClockRenderer) this.applicationComponent.moduleDigitalClockOne.get();
                AnalogClockFace clockTwo = (AnalogClockFace) this.applicationComponent.moduleDigitalClockTwo.get();
                DigitalClockFace clockThree = (DigitalClockFace) this.applicationComponent.moduleDigitalClockThree.get();
                TickClockPainter clockFour = (TickClockPainter) this.applicationComponent.moduleDigitalClockFour.get();
                TextClockPainter clockFive = (TextClockPainter) this.applicationComponent.moduleDigitalClockFive.get();
                ShadowClockRenderer clockSix = (ShadowClockRenderer) this.applicationComponent.moduleDigitalClockSix.get();
                // The module null check comes after all fifteen fetches, so with a null appModule
                // every provider above still runs first.
                module4.getClass();
                Intrinsics.checkNotNullParameter(consentManager, "gMAdsConsentManager");
                Intrinsics.checkNotNullParameter(reviewManager, "appUpdateReviewManager");
                Intrinsics.checkNotNullParameter(adProvider, "adProvider");
                Intrinsics.checkNotNullParameter(appPreferences, "preference");
                Intrinsics.checkNotNullParameter(settings, "dConfig");
                Intrinsics.checkNotNullParameter(speakManager, "speakManager");
                Intrinsics.checkNotNullParameter(fontLoader, "typefaceManager");
                Intrinsics.checkNotNullParameter(batteryRenderer, "clockAndBatteryUtil");
                Intrinsics.checkNotNullParameter(clockUtil, "clockUtil");
                Intrinsics.checkNotNullParameter(clockOne, "digitalClockOne");
                Intrinsics.checkNotNullParameter(clockTwo, "digitalClockTwo");
                Intrinsics.checkNotNullParameter(clockThree, "digitalClockThree");
                Intrinsics.checkNotNullParameter(clockFour, "digitalClockFour");
                Intrinsics.checkNotNullParameter(clockFive, "digitalClockFive");
                Intrinsics.checkNotNullParameter(clockSix, "digitalClockSix");
                // Arguments must stay in the CommonRepository constructor order. Several share a
                // type, so a swap would still compile.
                return new CommonRepository(consentManager, reviewManager, adProvider, appPreferences, settings, speakManager, fontLoader, batteryRenderer, clockUtil, clockOne, clockTwo, clockThree, clockFour, clockFive, clockSix);
            case 4:
                AppModule module5 = this.applicationComponent.appModule;
                Context context3 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context3);
                // Construction is delegated to ModuleFactories together with the module. Only the
                // context is checked in this branch; no getClass call guards the module.
                return ModuleFactories.createConsentManager(module5, context3);
            case 5:
                AppModule module6 = this.applicationComponent.appModule;
                Context context4 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context4);
                // This follows the same pattern as case 4: the context is checked here and the
                // module is passed straight through.
                return ModuleFactories.createReviewManager(module6, context4);
            case 6:
                AppModule module7 = this.applicationComponent.appModule;
                Context context5 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context5);
                // AdProvider depends on both the AdConfig and the consent manager providers, so
                // this branch calls get on both before constructing it.
                AdConfig adConfig = (AdConfig) this.applicationComponent.moduleAdConfig.get();
                ConsentManager googleMobileAdsConsentManager = (ConsentManager) this.applicationComponent.moduleGoogleMobileAdsConsentManager.get();
                module7.getClass();
                Intrinsics.checkNotNullParameter(adConfig, "adConfigBuilder");
                Intrinsics.checkNotNullParameter(googleMobileAdsConsentManager, "googleMobileAdsConsentManager");
                return new AdProvider(context5, adConfig, googleMobileAdsConsentManager);
            case 7:
                AppModule module8 = this.applicationComponent.appModule;
                Context context6 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context6);
                module8.getClass();
                // Colors and drawables are resolved against the stored context when get runs, so
                // they reflect that context's configuration at that moment.
                int black = ContextCompat.getColor(context6, R.color.color_black);
                int white = ContextCompat.getColor(context6, R.color.color_white);
                Drawable adsButton = ContextCompat.getDrawable(context6, R.drawable.bg_ads_button);
                Drawable adsEmblem = ContextCompat.getDrawable(context6, R.drawable.bg_ads);
                // The arguments are positional: four identifier strings, the two colors, the two
                // drawables, then three more strings. Swapping two strings would still compile, so
                // keep the AdConfig constructor order.
                return new AdConfig("ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004", black, white, adsButton, adsEmblem, "0000000000000001", "0000000000000002", "0000000000000003");
            case 8:
                AppModule module9 = this.applicationComponent.appModule;
                Context context7 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context7);
                // SpeakManager gets the context plus the FaceSettings fetched from
                // moduleDigitalClockConfig.
                FaceSettings speakSettings = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                module9.getClass();
                Intrinsics.checkNotNullParameter(speakSettings, "dConfig");
                return new SpeakManager(context7, speakSettings);
            case 9:
                AppModule module10 = this.applicationComponent.appModule;
                Context context8 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context8);
                module10.getClass();
                // FontLoader needs only the context; no other provider is consulted.
                return new FontLoader(context8);
            case 10:
                AppModule module11 = this.applicationComponent.appModule;
                // BatteryRenderer is built from FaceSettings and FontLoader. Cases 12 to 17 in
                // turn fetch a BatteryRenderer from moduleClockAndBatteryUtil, so it sits one
                // level below the clock faces.
                FaceSettings batterySettings = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader batteryFontLoader = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                module11.getClass();
                Intrinsics.checkNotNullParameter(batterySettings, "dConfig");
                Intrinsics.checkNotNullParameter(batteryFontLoader, "typefaceManager");
                return new BatteryRenderer(batterySettings, batteryFontLoader);
            case 11:
                // ClockUtil takes no dependencies, but the module is still dereferenced so that a
                // null appModule fails here as in the other branches.
                this.applicationComponent.appModule.getClass();
                return new ClockUtil();
            case 12:
                // Cases 12 through 17 share one recipe: fetch FaceSettings, FontLoader and
                // BatteryRenderer, check each, then pass them in that order to a different face
                // class.
                AppModule module12 = this.applicationComponent.appModule;
                FaceSettings clockOneSettings = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader clockOneFontLoader = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockOneBatteryRenderer = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module12.getClass();
                Intrinsics.checkNotNullParameter(clockOneSettings, "dConfig");
                Intrinsics.checkNotNullParameter(clockOneFontLoader, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockOneBatteryRenderer, "clockAndBatteryUtil");
                return new StrokeClockRenderer(clockOneSettings, clockOneFontLoader, clockOneBatteryRenderer);
            case 13:
                AppModule module13 = this.applicationComponent.appModule;
                FaceSettings clockTwoSettings = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader clockTwoFontLoader = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockTwoBatteryRenderer = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module13.getClass();
                Intrinsics.checkNotNullParameter(clockTwoSettings, "dConfig");
                Intrinsics.checkNotNullParameter(clockTwoFontLoader, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockTwoBatteryRenderer, "clockAndBatteryUtil");
                return new AnalogClockFace(clockTwoSettings, clockTwoFontLoader, clockTwoBatteryRenderer);
            case 14:
                AppModule module14 = this.applicationComponent.appModule;
                FaceSettings clockThreeSettings = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader clockThreeFontLoader = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockThreeBatteryRenderer = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module14.getClass();
                Intrinsics.checkNotNullParameter(clockThreeSettings, "dConfig");
                Intrinsics.checkNotNullParameter(clockThreeFontLoader, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockThreeBatteryRenderer, "clockAndBatteryUtil");
                return new DigitalClockFace(clockThreeSettings, clockThreeFontLoader, clockThreeBatteryRenderer);
            case 15:
                AppModule module15 = this.applicationComponent.appModule;
                FaceSettings clockFourSettings = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader clockFourFontLoader = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockFourBatteryRenderer = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module15.getClass();
                Intrinsics.checkNotNullParameter(clockFourSettings, "dConfig");
                Intrinsics.checkNotNullParameter(clockFourFontLoader, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockFourBatteryRenderer, "clockAndBatteryUtil");
                return new TickClockPainter(clockFourSettings, clockFourFontLoader, clockFourBatteryRenderer);
            case 16:
                AppModule module16 = this.applicationComponent.appModule;
                FaceSettings clockFiveSettings = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader clockFiveFontLoader = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockFiveBatteryRenderer = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module16.getClass();
                Intrinsics.checkNotNullParameter(clockFiveSettings, "dConfig");
                Intrinsics.checkNotNullParameter(clockFiveFontLoader, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockFiveBatteryRenderer, "clockAndBatteryUtil");
                return new TextClockPainter(clockFiveSettings, clockFiveFontLoader, clockFiveBatteryRenderer);
            case 17:
                AppModule module17 = this.applicationComponent.appModule;
                FaceSettings clockSixSettings = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader clockSixFontLoader = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockSixBatteryRenderer = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module17.getClass();
                Intrinsics.checkNotNullParameter(clockSixSettings, "dConfig");
                Intrinsics.checkNotNullParameter(clockSixFontLoader, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockSixBatteryRenderer, "clockAndBatteryUtil");
                return new ShadowClockRenderer(clockSixSettings, clockSixFontLoader, clockSixBatteryRenderer);
            case 18:
                AppModule module18 = this.applicationComponent.appModule;
                Context context9 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context9);
                // Both dependencies are fetched before the module null check below, as in the
                // other branches.
                SharedPreferences adManagerPrefs = (SharedPreferences) this.applicationComponent.moduleSharedPrefs.get();
                AdConfig adManagerConfig = (AdConfig) this.applicationComponent.moduleAdConfig.get();
                module18.getClass();
                Intrinsics.checkNotNullParameter(adManagerPrefs, "pref");
                Intrinsics.checkNotNullParameter(adManagerConfig, "adConfigBuilder");
                // The context is cast to the application class, so this branch throws
                // ClassCastException unless contextModule holds the AppDigitalClocks instance.
                AppDigitalClocks application = (AppDigitalClocks) context9;
                // One activity name is excluded. Arrays.asList returns a fixed-size list, so it is
                // copied into an ArrayList, which gives ActivityAdManager a list that accepts
                // additions and removals.
                String[] excludedNames = {"SplashActivity"};
                List<String> excludedNameList = Arrays.asList(excludedNames);
                ArrayList excludedActivities = new ArrayList<>(excludedNameList);
                return new ActivityAdManager(application, adManagerConfig, adManagerPrefs, excludedActivities);
            case 19:
                AppModule module19 = this.applicationComponent.appModule;
                Context context10 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context10);
                module19.getClass();
                // Billing is set up for a single product: the list holds exactly one id, and the
                // product type is INAPP.
                ProductType payType = ProductType.INAPP;
                ArrayList<String> productIds = new ArrayList<>();
                String productId = "com.prilavex.digitalclock.fivedoller";
                productIds.add(productId);
                BillingConfig billingConfig = new BillingConfig(false, payType, productIds);
                return new BillingManager(context10, billingConfig);
            default:
                // Any id outside 0 to 19 ends here. The error carries the id and surfaces when get
                // is called, not when the ProviderSwitch was constructed.
                throw new AssertionError(this.switchId);
        }
    }
}
