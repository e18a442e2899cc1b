package util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.view.WindowManager;

import java.util.Locale;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * The stored language tag as a Locale; an empty tag is the device's own locale, from the
     * system's configuration (the process default is the last chosen language).
     */
    public static Locale toLocale(String language) {
        return language == null || language.isEmpty() ? Resources.getSystem().getConfiguration().getLocales().get(0) : Locale.forLanguageTag(language);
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
