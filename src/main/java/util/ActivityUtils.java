package util;

import java.util.Locale;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The stored language tag as a Locale; an empty tag is the device's own locale. */
    public static Locale toLocale(String language) {
        return language == null || language.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(language);
    }
}
