package app.digitalclock.render;

import android.app.Service;

import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.service.WidgetAndScreenSaverService;

import app.clock.di.ServiceComponent;

public abstract class InjectingService extends Service {

    public final Object lock = new Object();

    /**
     * volatile lets the unlocked null check in component() see a fully built ServiceComponent
     * written by another thread.
     */
    public volatile ServiceComponent component;

    // Creates the component once, from the application's component, using double-checked locking
    public final Object component() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ServiceComponent(((AppDigitalClocks) getApplication()).component);
                }
            }
        }
        return component;
    }

    public boolean injected = false;

    @Override
    public final void onCreate() {
        if (!injected) {
            // The flag is set before injecting so later calls skip it. The cast throws for any
            // subclass that is not a WidgetAndScreenSaverService.
            injected = true;
            ((WidgetAndScreenSaverService) this).commonRepository = ((ServiceComponent) component()).applicationComponent.repositoryProvider.get();
        }
        super.onCreate();
    }
}
