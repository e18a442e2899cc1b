/*
 * Serves activity- and screen-level injection and builds the object returned by createAdsContext.
 * It keeps the application component and a SecondaryComponent, both set once in the constructor.
 * createAdsContext hands both to a fresh ViewModelComponentBuilder as its singletonComponent and
 * retainedComponent.
 */
package app.clock.di;

import activities.AboutActivityInjector;
import activities.ClockFaceActivityInjector;
import activities.ColorActivityInjector;
import activities.FontActivityInjector;
import activities.LauncherActivityInjector;
import activities.PurchaseActivityInjector;

import checks.ArgumentChecks;

import com.google.android.gms.internal.ads.kp;
import com.google.android.gms.internal.ads.w8_2;

import components.GeneratedComponent;

import entrypoints.ActivityEntryPoint;

import lifecycle.ActivityComponentManager;
import lifecycle.ViewModelFactoryEntryPoint;

import providers.ViewModelKeys;

import screens.ClockScreenInjector;
import screens.MainScreenInjector;
import screens.OptionsScreenInjector;
import screens.PreviewScreenInjector;

import viewmodels.ViewModelComponentBuilder;

public final class MainComponent implements MainScreenInjector, ClockScreenInjector, PreviewScreenInjector,
        OptionsScreenInjector, LauncherActivityInjector, ClockFaceActivityInjector, FontActivityInjector,
        ColorActivityInjector, PurchaseActivityInjector, AboutActivityInjector, ActivityEntryPoint,
        ActivityComponentManager, ViewModelFactoryEntryPoint, GeneratedComponent {
    public final ApplicationComponent applicationComponent;
    public final MainComponent self = this;
    public final SecondaryComponent secondaryComponent;

    public MainComponent(ApplicationComponent applicationComponent, SecondaryComponent secondaryComponent) {
        this.applicationComponent = applicationComponent;
        this.secondaryComponent = secondaryComponent;
    }

    /**
     * Nine string keys, each paired with Boolean.TRUE, are handed to impl one at a time, and what
     * impl.k returns is wrapped in a ViewModelKeys. That wrapper and a builder wired to this
     * component's two parents go into the returned object.
     */
    public final w8_2 createAdsContext() {
        // The 9 checked here and passed to kp matches the nine entries added below, so adding or
        // removing a key means changing both.
        ArgumentChecks.checkNonNegative(9, "expectedSize");
        kp impl = new kp(9);
        Boolean bool = Boolean.TRUE;
        impl.l("ga.b", bool);
        impl.l("ga.d", bool);
        impl.l("ga.f", bool);
        impl.l("ga.h", bool);
        impl.l("ga.j", bool);
        impl.l("ga.l", bool);
        impl.l("ga.n", bool);
        impl.l("ga.o", bool);
        impl.l("ga.q", bool);
        ViewModelKeys adsContextParams = new ViewModelKeys(impl.k());
        // A new builder is made on every call, but its fields come from this component's final
        // references, so every builder from one MainComponent points at the same parents.
        ViewModelComponentBuilder asrContext = new ViewModelComponentBuilder();
        asrContext.singletonComponent = this.applicationComponent;
        asrContext.retainedComponent = this.secondaryComponent;
        return new w8_2(adsContextParams, asrContext, 28, 0);
    }
}
