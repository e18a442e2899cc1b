package util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.WindowManager;

import java.util.Locale;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The stored language tag as a Locale; an empty tag is the device's own locale. */
    public static Locale toLocale(String language) {
        return language == null || language.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(language);
    }

    /** True while the device is plugged in: a clock on the charger stays on. */
    public static boolean shouldKeepAwake(Activity activity) {
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /** Keeps the screen on while the activity's window is shown. */
    public static void keepAwake(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
