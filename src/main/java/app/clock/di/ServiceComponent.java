/*
 * Serves injection for background entry points. It implements seven injector interfaces named for
 * services and receivers, plus the generated-component marker. Its only state is the final
 * ApplicationComponent reference passed to the constructor.
 */
package app.clock.di;

import app.digitalclock.render.AlarmReceiverInjector;
import app.digitalclock.render.BootReceiverInjector;
import app.digitalclock.render.ClockServiceInjector;
import app.digitalclock.render.DreamServiceInjector;
import app.digitalclock.render.NotificationServiceInjector;
import app.digitalclock.render.WallpaperServiceInjector;
import app.digitalclock.render.WidgetServiceInjector;

import components.GeneratedComponent;

public final class ServiceComponent implements ClockServiceInjector, WallpaperServiceInjector, WidgetServiceInjector,
        DreamServiceInjector, NotificationServiceInjector, AlarmReceiverInjector, BootReceiverInjector,
        GeneratedComponent {
    public final ApplicationComponent applicationComponent;

    public ServiceComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
