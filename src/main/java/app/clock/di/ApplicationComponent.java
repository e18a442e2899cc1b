/*
 * Holds the context and AppModule, plus a memoizing provider for each application part. Each
 * provider wraps a ProviderSwitch that receives this component and the field's own id, 0 to 19.
 * Callers reach a part through its field's get(); the first call's result is kept and returned by
 * later calls.
 */
package app.clock.di;

import android.content.Context;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import modules.AppModule;

import repository.CommonRepository;

/**
 * The application's component: one cached provider per ProviderSwitch id, so each part is built
 * once and shared.
 */
public final class ApplicationComponent {
    public static final class ContextModule {
        public final Context context;

        public ContextModule(Context context) {
            this.context = context;
        }
    }

    public final ContextModule contextModule;
    public final AppModule appModule;
    public final Provider moduleDigitalClockConfig = provider(0);
    public final Provider moduleAppPreferences = provider(1);
    public final Provider moduleSharedPrefs = provider(2);
    public final Provider<CommonRepository> repositoryProvider = provider(3);
    public final Provider moduleGoogleMobileAdsConsentManager = provider(4);
    public final Provider moduleAppUpdateManager = provider(5);
    public final Provider moduleAdMobManager = provider(6);
    public final Provider moduleAdConfig = provider(7);
    public final Provider moduleSpeakManager = provider(8);
    public final Provider moduleTypefaceManager = provider(9);
    public final Provider moduleClockAndBatteryUtil = provider(10);
    public final Provider moduleClockUtil = provider(11);
    public final Provider moduleDigitalClockOne = provider(12);
    public final Provider moduleDigitalClockTwo = provider(13);
    public final Provider moduleDigitalClockThree = provider(14);
    public final Provider moduleDigitalClockFour = provider(15);
    public final Provider moduleDigitalClockFive = provider(16);
    public final Provider moduleDigitalClockSix = provider(17);
    public final Provider activityAdManagerProvider = provider(18);
    public final Provider billingManagerProvider = provider(19);

    /**
     * Field initialisers run before this body, so every ProviderSwitch is constructed while
     * contextModule and appModule are still null.
     */
    public ApplicationComponent(Context context, AppModule module) {
        this.contextModule = new ContextModule(context);
        this.appModule = module;
    }

    @SuppressWarnings("unchecked")
    private <T> Provider<T> provider(int id) {
        // DoubleCheck keeps the first get() result under a lock, so concurrent first calls still
        // yield one instance; the cast to Provider<T> is unchecked, hence the suppression.
        return DoubleCheck.provider((Provider<T>) new ProviderSwitch(this, id));
    }
}
