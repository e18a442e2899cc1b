/*
 * Groups fragment-level injection under one object. It implements eight injector interfaces for
 * settings screens and fragments, plus the entry-point and generated-component markers. It exposes
 * the application and main components it was created from.
 */
package app.clock.di;

import components.GeneratedComponent;

import entrypoints.FragmentEntryPoint;

import fragments.ClockListFragmentInjector;
import fragments.ColorFragmentInjector;
import fragments.FontFragmentInjector;
import fragments.PreviewFragmentInjector;
import fragments.StyleFragmentInjector;
import fragments.ThemeFragmentInjector;

import settings.SettingsDialogInjector;
import settings.SettingsFragmentInjector;

public final class ActivityComponent implements SettingsFragmentInjector, SettingsDialogInjector,
        ClockListFragmentInjector, ThemeFragmentInjector, FontFragmentInjector, ColorFragmentInjector,
        StyleFragmentInjector, PreviewFragmentInjector, FragmentEntryPoint, GeneratedComponent {
    public final ApplicationComponent applicationComponent;
    public final MainComponent mainComponent;

    /**
     * Both kept references are final and assigned only here, so each instance stays bound to one
     * application and main component pair.
     */
    public ActivityComponent(ApplicationComponent applicationComponent,
                             SecondaryComponent secondaryComponent, MainComponent mainComponent) {
        this.applicationComponent = applicationComponent;
        this.mainComponent = mainComponent;
    }
}
