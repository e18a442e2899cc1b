package app.digitalclock.render;

import android.app.Service;

import com.prilavex.digitalclock.service.WidgetAndScreenSaverService;

import app.clock.di.ServiceComponent;
import sa.k_2;
import ua.b_2;

public abstract class InjectingService extends Service implements b_2 {

    public final Object lock = new Object();

    /**
     * volatile lets the unlocked null check in c() see a fully built k_2 written by another
     * thread.
     */
    public volatile k_2 componentManager;

    // Creates the component manager once, using double-checked locking
    @Override
    public final Object c() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new k_2(this);
                }
            }
        }
        return componentManager.c();
    }

    public boolean injected = false;

    @Override
    public final void onCreate() {
        if (!injected) {
            // The flag is set before injecting so later calls skip it. The cast throws for any
            // subclass that is not a WidgetAndScreenSaverService.
            injected = true;
            ((WidgetAndScreenSaverService) this).commonRepository = ((ServiceComponent) ((ServiceInjector) c())).applicationComponent.repositoryProvider.get();
        }
        super.onCreate();
    }
}
