package widgetupdate;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.prilavex.digitalclock.service.WidgetAndScreenSaverService;

import java.util.HashMap;
import java.util.Map;

/**
 * The six clock widgets' base: while a widget of the receiving class is placed, it keeps
 * WidgetAndScreenSaverService running, whose loop sends the widgets their updates.
 */
public abstract class BaseClockWidget extends AppWidgetProvider {
    /** The widget classes that have an instance registered with EventBus, and that instance. */
    protected static final Map<Class<?>, BaseClockWidget> subscribed = new HashMap<>();

    /** Each widget class passes its own number; nothing reads it. */
    public BaseClockWidget(int widgetNumber) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getClass())).length > 0) {
            try {
                context.startService(new Intent(context, WidgetAndScreenSaverService.class));
            } catch (IllegalStateException backgroundStartRefused) {
                // Android 8+ refuses it while the app is in the background; a later update retries.
            }
        }
    }
}
