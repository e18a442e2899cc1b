/*
 * Copies stored preferences into public fields that other code reads directly. The constructor
 * calls reload(); after a preference changes, reload() must be called again or the fields keep
 * their old values. Each colour comes from a numbered slot whose key is
 * AppPreferences.colorKey(slot) and whose default is the same index in
 * AppPreferences.DEFAULT_COLORS. Nothing here writes back to the preferences.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilavex.digitalclock.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import prefs.AppPreferences;
import util.ActivityUtils;

/**
 * The clock settings as the faces, jobs and screens read them. Each stored value is read once in
 * reload().
 */
public class FaceSettings {
    public final Context context;
    public final AppPreferences preferences;

    /**
     * Built by ActivityUtils.toLocale from the stored language, read with an empty-string default.
     */
    public Locale locale;
    /**
     * Holds no pattern, so before a pattern is applied it formats every date as an empty string;
     * it carries only the locale.
     */
    public SimpleDateFormat dateFormat;

    // border colour (slot 0)
    public int ringColor;
    public int backgroundColor;
    public int timeColor;
    public int secondsColor;
    public int fillColor;
    public int labelColor;
    public int shadowColor;
    public int dateColor;
    public int batteryColor;
    public int batteryTextColor;

    public boolean shadowEnabled;
    public boolean showDate;
    public boolean use24Hour;
    public boolean showSeconds;
    public String datePattern;
    public String label;
    /**
     * Index passed to FontLoader.getTypeface, which falls back to the first font for any value
     * outside the array.
     */
    public int fontIndex;
    public int intClockSize;
    public float clockOffsetX, clockOffsetY;

    /** The speak on/off setting. */
    public boolean speakEnabled;
    public boolean boolIsAutoSpeakEnable, boolIsAmPmVoice;
    public boolean boolIsSpeakTimeEvery5Min, boolIsSpeakTimeEvery10Min, boolIsSpeakTimeEvery15Min,
            boolIsSpeakTimeEvery20Min, boolIsSpeakTimeEvery25Min, boolIsSpeakTimeEvery30Min,
            boolIsSpeakTimeEvery45Min, boolIsSpeakTimeEvery50Min, boolIsSpeakTimeEvery1Hour;
    /**
     * "HH:mm" text. The defaults 00:00 and 23:59 cover the whole day, and CircleAlarmTimerView
     * turns these into minutes with SpeakTimeUtils.minutes.
     */
    public String strSTime, strETime;
    /** When the widget loop finds nothing to do, true ends the loop but keeps the service. */
    public boolean stopWhenDone;

    /** The screen-saver setting; while it is on, the app's screens also stay awake. */
    public boolean screenSaverMode;
    public int intAodType;
    public boolean boolHideSlideToUnlock;

    public FaceSettings(Context context, AppPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        reload();
    }

    public void reload() {
        AppPreferences p = preferences;
        SharedPreferences sp = p.sharedPreferences;
        locale = ActivityUtils.toLocale(sp.getString(p.languageKey, ""));
        // Recreated on each reload so that it follows a changed language.
        dateFormat = new SimpleDateFormat("", locale);

        // Slots 0 to 9 tie each field to a preference key and a default. DEFAULT_COLORS needs at
        // least ten entries, or color(9) throws ArrayIndexOutOfBoundsException.
        ringColor = color(0);
        backgroundColor = color(1);
        timeColor = color(2);
        secondsColor = color(3);
        fillColor = color(4);
        labelColor = color(5);
        shadowColor = color(6);
        dateColor = color(7);
        batteryColor = color(8);
        batteryTextColor = color(9);

        shadowEnabled = sp.getBoolean(p.isShowGlow, true);
        showDate = sp.getBoolean(p.isDateShow, true);
        use24Hour = sp.getBoolean(p.isTimeFormat24hr, false);
        showSeconds = sp.getBoolean(p.isShowSecond, true);
        // With no stored pattern, the date_1 string resource is used in the context's current
        // language.
        datePattern = sp.getString(p.dateFormatKey, context.getString(R.string.date_1));
        label = sp.getString(p.label, "");
        fontIndex = sp.getInt(p.defClockFontStatus, 0);
        intClockSize = sp.getInt(p.defClockSizeStatus, 100);
        clockOffsetX = sp.getFloat(p.clockOffsetXKey, 0f);
        clockOffsetY = sp.getFloat(p.clockOffsetYKey, 0f);

        // Every speak flag defaults to off, so nothing is spoken until the user turns it on.
        speakEnabled = sp.getBoolean(p.isSpeakTime, false);
        boolIsAutoSpeakEnable = sp.getBoolean(p.isAutoSpeakEnable, false);
        boolIsAmPmVoice = sp.getBoolean(p.isAmPmVoice, false);
        boolIsSpeakTimeEvery5Min = sp.getBoolean(p.isSpeakTimeEvery5Min, false);
        boolIsSpeakTimeEvery10Min = sp.getBoolean(p.isSpeakTimeEvery10Min, false);
        boolIsSpeakTimeEvery15Min = sp.getBoolean(p.isSpeakTimeEvery15Min, false);
        boolIsSpeakTimeEvery20Min = sp.getBoolean(p.isSpeakTimeEvery20Min, false);
        boolIsSpeakTimeEvery25Min = sp.getBoolean(p.isSpeakTimeEvery25Min, false);
        boolIsSpeakTimeEvery30Min = sp.getBoolean(p.isSpeakTimeEvery30Min, false);
        boolIsSpeakTimeEvery45Min = sp.getBoolean(p.isSpeakTimeEvery45Min, false);
        boolIsSpeakTimeEvery50Min = sp.getBoolean(p.isSpeakTimeEvery50Min, false);
        boolIsSpeakTimeEvery1Hour = sp.getBoolean(p.isSpeakTimeEvery1Hour, false);
        strSTime = sp.getString(p.speakStartKey, "00:00");
        strETime = sp.getString(p.speakEndKey, "23:59");

        screenSaverMode = sp.getBoolean(p.screenSaverModeKey, false);
        // Defaults to 1 rather than 0 when no value is stored.
        intAodType = sp.getInt(p.defScreenSaverFunStatus, 1);
        boolHideSlideToUnlock = sp.getBoolean(p.isHideSlideToUnlock, false);
    }

    private int color(int slot) {
        // SharedPreferences.getInt throws ClassCastException if the slot's key holds a value of
        // another type.
        return preferences.sharedPreferences.getInt(AppPreferences.colorKey(slot), AppPreferences.DEFAULT_COLORS[slot]);
    }
}
