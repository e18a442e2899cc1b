/*
 * Starts and stops a repeating alarm that broadcasts the update action to a widget provider's own
 * class.
 */
package app.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/** The repeating alarm that sends a widget provider "widget_update_action". */
public final class WidgetAlarmHelper {
    /** Every second, for the seconds; Android raises a repeat shorter than it allows to its minimum. */
    private static final long INTERVAL = 1000;

    private WidgetAlarmHelper() {
    }

    public static void scheduleUpdates(Context context, AppWidgetProvider provider) {
        PendingIntent update = intent(context, provider);
        // RTC does not wake a sleeping device; the first broadcast is due at once.
        alarmManager(context).setRepeating(AlarmManager.RTC, System.currentTimeMillis(), INTERVAL, update);
    }

    public static void cancelUpdates(Context context, AppWidgetProvider provider) {
        // Cancelling matches on an equal PendingIntent, so it is rebuilt with the same class,
        // action and request code.
        alarmManager(context).cancel(intent(context, provider));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent intent(Context context, AppWidgetProvider provider) {
        Intent intent = new Intent(context, provider.getClass()).setAction("widget_update_action");
        // UPDATE_CURRENT reuses any existing PendingIntent for this intent; API 31 and above
        // require an explicit mutability flag.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
