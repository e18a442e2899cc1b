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

/**
 * One instance per binding, where switchId selects what get() builds. Nothing is cached here; each
 * call runs the selected case again.
 */
public final class ProviderSwitch implements Provider {
    public final ApplicationComponent applicationComponent;
    public final int switchId;

    public ProviderSwitch(ApplicationComponent applicationComponent, int i10) {
        this.applicationComponent = applicationComponent;
        this.switchId = i10;
    }

    /**
     * Valid ids are 0 to 19, and any other id fails at the default branch.
     */
    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                // Dependencies are fetched from their providers before any null checks, so
                // fetching can construct them even if a later check throws.
                AppModule module = this.applicationComponent.moduleGeneralSettings;
                Context context = this.applicationComponent.contextModule.context;
                // The application context must be present before any provision that uses it.
                Preconditions.checkNotNullFromProvides(context);
                AppPreferences prefs = (AppPreferences) this.applicationComponent.moduleAppPreferences.get();
                // Acts only as a null check on the module, throwing NullPointerException if it was
                // never set; no method of it is called.
                module.getClass();
                Intrinsics.checkNotNullParameter(prefs, "pref");
                return new FaceSettings(context, prefs);
            case 1:
                AppModule module2 = this.applicationComponent.moduleGeneralSettings;
                SharedPreferences sharedPrefs = (SharedPreferences) this.applicationComponent.moduleSharedPrefs.get();
                module2.getClass();
                Intrinsics.checkNotNullParameter(sharedPrefs, "pref");
                return new AppPreferences(sharedPrefs);
            case 2:
                AppModule module3 = this.applicationComponent.moduleGeneralSettings;
                Context context2 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context2);
                module3.getClass();
                // The file is named after the package, and mode 0 is MODE_PRIVATE.
                SharedPreferences defaultPrefs = context2.getSharedPreferences(context2.getPackageName(), 0);
                // The message text is used only when the returned preferences are null.
                Intrinsics.checkNotNullExpressionValue(defaultPrefs, "context.getSharedPrefere\u2026textWrapper.MODE_PRIVATE)");
                return defaultPrefs;
            case 3:
                AppModule module4 = this.applicationComponent.moduleGeneralSettings;
                // The order of these get() calls fixes the order in which the dependencies are
                // first built. All fifteen are fetched before any is checked.
                ConsentManager adsConsentManager = (ConsentManager) this.applicationComponent.moduleGoogleMobileAdsConsentManager.get();
                UpdateReviewManager appUpdateManager = (UpdateReviewManager) this.applicationComponent.moduleAppUpdateManager.get();
                AdProvider adMobManager = (AdProvider) this.applicationComponent.moduleAdMobManager.get();
                AppPreferences appPref = (AppPreferences) this.applicationComponent.moduleAppPreferences.get();
                FaceSettings clockConfig = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                SpeakManager flitesThings = (SpeakManager) this.applicationComponent.moduleSpeakManager.get();
                FontLoader fontManager = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer utils = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                ClockUtil clocks = (ClockUtil) this.applicationComponent.moduleClockUtil.get();
                StrokeClockRenderer clock1 = (StrokeClockRenderer) this.applicationComponent.moduleDigitalClockOne.get();
                AnalogClockFace digitalClockTwo = (AnalogClockFace) this.applicationComponent.moduleDigitalClockTwo.get();
                DigitalClockFace clockThree = (DigitalClockFace) this.applicationComponent.moduleDigitalClockThree.get();
                TickClockPainter clockFour = (TickClockPainter) this.applicationComponent.moduleDigitalClockFour.get();
                TextClockPainter clockFive = (TextClockPainter) this.applicationComponent.moduleDigitalClockFive.get();
                ShadowClockRenderer clockSix = (ShadowClockRenderer) this.applicationComponent.moduleDigitalClockSix.get();
                module4.getClass();
                Intrinsics.checkNotNullParameter(adsConsentManager, "gMAdsConsentManager");
                Intrinsics.checkNotNullParameter(appUpdateManager, "appUpdateReviewManager");
                Intrinsics.checkNotNullParameter(adMobManager, "adProvider");
                Intrinsics.checkNotNullParameter(appPref, "preference");
                Intrinsics.checkNotNullParameter(clockConfig, "dConfig");
                Intrinsics.checkNotNullParameter(flitesThings, "speakManager");
                Intrinsics.checkNotNullParameter(fontManager, "typefaceManager");
                Intrinsics.checkNotNullParameter(utils, "clockAndBatteryUtil");
                Intrinsics.checkNotNullParameter(clocks, "clockUtil");
                Intrinsics.checkNotNullParameter(clock1, "digitalClockOne");
                Intrinsics.checkNotNullParameter(digitalClockTwo, "digitalClockTwo");
                Intrinsics.checkNotNullParameter(clockThree, "digitalClockThree");
                Intrinsics.checkNotNullParameter(clockFour, "digitalClockFour");
                Intrinsics.checkNotNullParameter(clockFive, "digitalClockFive");
                Intrinsics.checkNotNullParameter(clockSix, "digitalClockSix");
                // Arguments must stay in the AppDependencies constructor order. Several share a
                // type, so a swap would still compile.
                return new CommonRepository(adsConsentManager, appUpdateManager, adMobManager, appPref, clockConfig, flitesThings, fontManager, utils, clocks, clock1, digitalClockTwo, clockThree, clockFour, clockFive, clockSix);
            case 4:
                AppModule module5 = this.applicationComponent.moduleGeneralSettings;
                Context context3 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context3);
                // Building is delegated to ModuleFactories, with this module and the checked
                // context.
                return ModuleFactories.createConsentManager(module5, context3);
            case 5:
                AppModule module6 = this.applicationComponent.moduleGeneralSettings;
                Context context4 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context4);
                return ModuleFactories.createReviewManager(module6, context4);
            case 6:
                AppModule module7 = this.applicationComponent.moduleGeneralSettings;
                Context context5 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context5);
                AdConfig adsConfig = (AdConfig) this.applicationComponent.moduleAdConfig.get();
                ConsentManager googleMobileAdsConsentManager = (ConsentManager) this.applicationComponent.moduleGoogleMobileAdsConsentManager.get();
                module7.getClass();
                Intrinsics.checkNotNullParameter(adsConfig, "adConfigBuilder");
                Intrinsics.checkNotNullParameter(googleMobileAdsConsentManager, "googleMobileAdsConsentManager");
                return new AdProvider(context5, adsConfig, googleMobileAdsConsentManager);
            case 7:
                AppModule module8 = this.applicationComponent.moduleGeneralSettings;
                Context context6 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context6);
                module8.getClass();
                // Colours and drawables are resolved at provision time from this context, so they
                // reflect its configuration at that moment.
                int black = ContextCompat.getColor(context6, R.color.color_black);
                int white = ContextCompat.getColor(context6, R.color.color_white);
                Drawable adsButton = ContextCompat.getDrawable(context6, R.drawable.bg_ads_button);
                Drawable adsEmblem = ContextCompat.getDrawable(context6, R.drawable.bg_ads);
                // Order is four ids, two colours, two drawables, then three more ids. Moving a
                // string changes the slot it fills without a compile error.
                return new AdConfig("ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004", black, white, adsButton, adsEmblem, "0000000000000001", "0000000000000002", "0000000000000003");
            case 8:
                AppModule module9 = this.applicationComponent.moduleGeneralSettings;
                Context context7 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context7);
                // SpeakManager depends on FaceSettings, so asking for it also provisions the clock
                // settings.
                FaceSettings digitalClockConfig = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                module9.getClass();
                Intrinsics.checkNotNullParameter(digitalClockConfig, "dConfig");
                return new SpeakManager(context7, digitalClockConfig);
            case 9:
                AppModule module10 = this.applicationComponent.moduleGeneralSettings;
                Context context8 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context8);
                module10.getClass();
                return new FontLoader(context8);
            // BatteryRenderer takes the same FaceSettings and FontLoader as the clock renderers
            // below.
            case 10:
                AppModule module11 = this.applicationComponent.moduleGeneralSettings;
                FaceSettings clockConfig2 = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader fontManager2 = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                module11.getClass();
                Intrinsics.checkNotNullParameter(clockConfig2, "dConfig");
                Intrinsics.checkNotNullParameter(fontManager2, "typefaceManager");
                return new BatteryRenderer(clockConfig2, fontManager2);
            case 11:
                // Only the null check on the module is made; ClockUtil needs no dependencies.
                this.applicationComponent.moduleGeneralSettings.getClass();
                return new ClockUtil();
            // Cases 12 to 17 take the same three dependencies in the same order and differ only in
            // the class they construct.
            case 12:
                AppModule module12 = this.applicationComponent.moduleGeneralSettings;
                FaceSettings digitalClockConfig2 = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader typefaceManager = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockAndBatteryUtil = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module12.getClass();
                Intrinsics.checkNotNullParameter(digitalClockConfig2, "dConfig");
                Intrinsics.checkNotNullParameter(typefaceManager, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockAndBatteryUtil, "clockAndBatteryUtil");
                return new StrokeClockRenderer(digitalClockConfig2, typefaceManager, clockAndBatteryUtil);
            case 13:
                AppModule module13 = this.applicationComponent.moduleGeneralSettings;
                FaceSettings digitalClockConfig3 = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader typefaceManager2 = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockAndBatteryUtil2 = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module13.getClass();
                Intrinsics.checkNotNullParameter(digitalClockConfig3, "dConfig");
                Intrinsics.checkNotNullParameter(typefaceManager2, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockAndBatteryUtil2, "clockAndBatteryUtil");
                return new AnalogClockFace(digitalClockConfig3, typefaceManager2, clockAndBatteryUtil2);
            case 14:
                AppModule module14 = this.applicationComponent.moduleGeneralSettings;
                FaceSettings digitalClockConfig4 = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader typefaceManager3 = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockAndBatteryUtil3 = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module14.getClass();
                Intrinsics.checkNotNullParameter(digitalClockConfig4, "dConfig");
                Intrinsics.checkNotNullParameter(typefaceManager3, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockAndBatteryUtil3, "clockAndBatteryUtil");
                return new DigitalClockFace(digitalClockConfig4, typefaceManager3, clockAndBatteryUtil3);
            case 15:
                AppModule module15 = this.applicationComponent.moduleGeneralSettings;
                FaceSettings digitalClockConfig5 = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader typefaceManager4 = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockAndBatteryUtil4 = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module15.getClass();
                Intrinsics.checkNotNullParameter(digitalClockConfig5, "dConfig");
                Intrinsics.checkNotNullParameter(typefaceManager4, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockAndBatteryUtil4, "clockAndBatteryUtil");
                return new TickClockPainter(digitalClockConfig5, typefaceManager4, clockAndBatteryUtil4);
            case 16:
                AppModule module16 = this.applicationComponent.moduleGeneralSettings;
                FaceSettings digitalClockConfig6 = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader typefaceManager5 = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockAndBatteryUtil5 = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module16.getClass();
                Intrinsics.checkNotNullParameter(digitalClockConfig6, "dConfig");
                Intrinsics.checkNotNullParameter(typefaceManager5, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockAndBatteryUtil5, "clockAndBatteryUtil");
                return new TextClockPainter(digitalClockConfig6, typefaceManager5, clockAndBatteryUtil5);
            case 17:
                AppModule module17 = this.applicationComponent.moduleGeneralSettings;
                FaceSettings digitalClockConfig7 = (FaceSettings) this.applicationComponent.moduleDigitalClockConfig.get();
                FontLoader typefaceManager6 = (FontLoader) this.applicationComponent.moduleTypefaceManager.get();
                BatteryRenderer clockAndBatteryUtil6 = (BatteryRenderer) this.applicationComponent.moduleClockAndBatteryUtil.get();
                module17.getClass();
                Intrinsics.checkNotNullParameter(digitalClockConfig7, "dConfig");
                Intrinsics.checkNotNullParameter(typefaceManager6, "typefaceManager");
                Intrinsics.checkNotNullParameter(clockAndBatteryUtil6, "clockAndBatteryUtil");
                return new ShadowClockRenderer(digitalClockConfig7, typefaceManager6, clockAndBatteryUtil6);
            case 18:
                AppModule module18 = this.applicationComponent.moduleGeneralSettings;
                Context context9 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context9);
                SharedPreferences sharedPrefs2 = (SharedPreferences) this.applicationComponent.moduleSharedPrefs.get();
                AdConfig adsConfig2 = (AdConfig) this.applicationComponent.moduleAdConfig.get();
                module18.getClass();
                Intrinsics.checkNotNullParameter(sharedPrefs2, "pref");
                Intrinsics.checkNotNullParameter(adsConfig2, "adConfigBuilder");
                // The context must be the AppDigitalClocks application itself. Any other context
                // throws ClassCastException here.
                AppDigitalClocks appClass = (AppDigitalClocks) context9;
                // SplashActivity is the only name passed.
                String[] adsBlocksName = {"SplashActivity"};
                List<String> wrapper = Arrays.asList(adsBlocksName);
                // Copied into a new ArrayList, so ActivityAdManager gets a separate list object.
                ArrayList asList = new ArrayList<>(wrapper);
                return new ActivityAdManager(appClass, adsConfig2, sharedPrefs2, asList);
            case 19:
                AppModule module19 = this.applicationComponent.moduleGeneralSettings;
                Context context10 = this.applicationComponent.contextModule.context;
                Preconditions.checkNotNullFromProvides(context10);
                module19.getClass();
                // One in-app product is registered. More products go into productIds before
                // BillingConfig is built.
                ProductType payType = ProductType.INAPP;
                ArrayList<String> productIds = new ArrayList<>();
                String productId = "com.prilavex.digitalclock.fivedoller";
                productIds.add(productId);
                BillingConfig billingConfig = new BillingConfig(false, payType, productIds);
                return new BillingManager(context10, billingConfig);
            default:
                // Reached only for an id outside 0 to 19, which means the provider was created
                // with an unknown switchId.
                throw new AssertionError(this.switchId);
        }
    }
}
