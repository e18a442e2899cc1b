package di;

import app.clock.di.ApplicationComponent;

import injection.ViewClockInjector;

/** A view's component: the application's component, from which the view takes its parts. */
public final class ViewComponent implements ViewClockInjector {
    public final ApplicationComponent appComponent;

    public ViewComponent(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
    }
}
