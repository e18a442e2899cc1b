package prefs;

import android.content.SharedPreferences;

import com.prilavex.digitalclock.AppDigitalClocks;

import ads.AdProvider;

import analytics.ScreenTracker;

import config.FaceSettings;

import store.BillingManager;

/**
 * The stored settings: the preferences file and the key of each setting. FaceSettings reads them
 * back in reload().
 */
public class AppPreferences {
    /** Default of each colour slot, 0 to 9, on the app's dark background. */
    public static final int[] DEFAULT_COLORS = {
            0xFF00BCD4, // 0 border
            0xFF000000, // 1 background
            0xFFFFFFFF, // 2 hour and minute
            0xFFFFC107, // 3 second
            0xFF212121, // 4 face fill
            0xFFB0BEC5, // 5 label
            0xFF00E5FF, // 6 glow
            0xFFE0E0E0, // 7 date
            0xFF4CAF50, // 8 battery
            0xFFFFFFFF  // 9 battery level
    };

    public final SharedPreferences sharedPreferences;

    public final String label = "label";
    public final String defScreenSaverFunStatus = "screensaverfunstatus";
    public final String isAmPmVoice = "ampmvoice";
    public final String defClockFontStatus = "clockfont";
    public final String defClockSizeStatus = "clocksize";
    /** The speak on/off setting. */
    public final String isSpeakTime = "speaktime";
    public final String isAutoSpeakEnable = "speektimeperiodically";
    public final String isSpeakTimeEvery5Min = "speakevery5min";
    public final String isSpeakTimeEvery10Min = "speakevery10min";
    public final String isSpeakTimeEvery15Min = "speakevery15min";
    public final String isSpeakTimeEvery20Min = "speakevery20min";
    public final String isSpeakTimeEvery25Min = "speakevery25min";
    public final String isSpeakTimeEvery30Min = "speakevery30min";
    public final String isSpeakTimeEvery45Min = "speakevery45min";
    public final String isSpeakTimeEvery50Min = "speakevery50min";
    public final String isSpeakTimeEvery1Hour = "speakevery1hour";
    public final String isShowGlow = "showglow";
    public final String isDateShow = "showdate";
    public final String isTimeFormat24hr = "timeformat24hr";
    public final String isShowSecond = "showsecond";
    public final String isHideSlideToUnlock = "hideslidetounlock";
    public final String clockOffsetXKey = "clockoffsetx";
    public final String clockOffsetYKey = "clockoffsety";
    public final String dateFormatKey = "dateformat";
    public final String speakStartKey = "speakstart";
    public final String speakEndKey = "speakend";
    public final String screenSaverModeKey = "screensavermode";
    public final String languageKey = "language";

    /** The stored language tag, read each time; empty means the device's language. */
    public final StoredString language = new StoredString(languageKey);
    /** The app's settings and banner ads, set by CommonRepository, which joins the parts. */
    public FaceSettings settings;
    public AdProvider ads;
    public final ScreenTracker screenTracker = new ScreenTracker();

    public final class StoredString {
        private final String key;

        StoredString(String key) {
            this.key = key;
        }

        public String getValue() {
            return sharedPreferences.getString(key, "");
        }
    }

    public AppPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /** True once the pro upgrade is bought from the store. */
    public boolean isPro() {
        return ((BillingManager) AppDigitalClocks.Companion.getInstance().component.billingManagerProvider.get()).isPurchased();
    }

    public static String colorKey(int slot) {
        return "color" + slot;
    }

    public void saveColor(int slot, int color) {
        sharedPreferences.edit().putInt(colorKey(slot), color).apply();
    }

    public void saveDateFormat(String pattern) {
        sharedPreferences.edit().putString(dateFormatKey, pattern).apply();
    }

    public void saveSpeakTimeBetween(String start, String end) {
        sharedPreferences.edit().putString(speakStartKey, start).putString(speakEndKey, end).apply();
    }

    /** Removes every clock setting, so each reads its default again; the language and screen-saver mode stay. */
    public void resetToDefault() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : new String[]{label, defScreenSaverFunStatus, isAmPmVoice, defClockFontStatus,
                defClockSizeStatus, isSpeakTime, isAutoSpeakEnable, isSpeakTimeEvery5Min,
                isSpeakTimeEvery10Min, isSpeakTimeEvery15Min, isSpeakTimeEvery20Min, isSpeakTimeEvery25Min,
                isSpeakTimeEvery30Min, isSpeakTimeEvery45Min, isSpeakTimeEvery50Min, isSpeakTimeEvery1Hour,
                isShowGlow, isDateShow, isTimeFormat24hr, isShowSecond, isHideSlideToUnlock,
                clockOffsetXKey, clockOffsetYKey, dateFormatKey, speakStartKey, speakEndKey}) {
            editor.remove(key);
        }
        for (int slot = 0; slot < DEFAULT_COLORS.length; slot++) {
            editor.remove(colorKey(slot));
        }
        editor.apply();
    }
}
