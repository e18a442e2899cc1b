/*
 * Holds retained-scope state: the application component, a self reference, and sharedProvider. The
 * constructor creates that provider once from a new SharedProviderSource passed to
 * CachedProvider.of, so all users of one instance reach the same provider object.
 */
package app.clock.di;

import components.GeneratedComponent;

import lifecycle.RetainedComponentManager;
import lifecycle.RetainedLifecycleHolder;

import providers.CachedProvider;
import providers.ValueProvider;

import retained.RetainedComponentInjector;

public final class SecondaryComponent implements RetainedComponentInjector, RetainedComponentManager,
        RetainedLifecycleHolder, GeneratedComponent {
    public final ApplicationComponent applicationComponent;
    public final SecondaryComponent self = this;
    public final ValueProvider sharedProvider;

    public SecondaryComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.sharedProvider = CachedProvider.of(new SharedProviderSource());
    }
}
