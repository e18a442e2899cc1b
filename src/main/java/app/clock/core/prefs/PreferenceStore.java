package app.clock.core.prefs;

import android.content.SharedPreferences;

/** The app's preferences file, set by the application before any receiver runs. */
public final class PreferenceStore {
    public static SharedPreferences prefs;

    private PreferenceStore() {
    }
}
