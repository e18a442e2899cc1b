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
 * reload(); where readers use several names for one setting, all of them are set from it.
 */
public class FaceSettings {
    public final Context context;
    public final AppPreferences preferences;

    public Locale locale;
    public SimpleDateFormat dateFormat;

    // border colour (slot 0)
    public int intBorderGroundColor, ringColor, indicatorColor, primaryColor, accentColor;
    public int intBackGroundColor, backgroundColor;
    public int intHourMinColor, timeColor;
    public int intSecondColor, secondsColor, colonColor;
    public int fillColor;
    public int intLabelColor, labelColor, messageColor, footerColor;
    public int intGlowColor, shadowColor;
    public int intDateColor, dateColor, dateLabelColor;
    public int intBatteryColor, batteryColor;
    public int intBatteryLevelColor, batteryTextColor;

    public boolean boolShowGlow, shadowEnabled;
    public boolean boolShowDate, showDate, showDateLabel;
    public boolean boolTimeFormat, use24Hour;
    public boolean boolShowSecond, showOverlay;
    public String strDateFormat, datePattern, dateLabelPattern;
    public String strLabel, label, message, footerText;
    public int intClockFontIndex, font, fontName;
    public int intClockSize;
    public float clockOffsetX, clockOffsetY;

    /** The speak on/off setting. */
    public boolean speakEnabled;
    public boolean boolIsAutoSpeakEnable, boolIsAmPmVoice;
    public boolean boolIsSpeakTimeEvery5Min, boolIsSpeakTimeEvery10Min, boolIsSpeakTimeEvery15Min,
            boolIsSpeakTimeEvery20Min, boolIsSpeakTimeEvery25Min, boolIsSpeakTimeEvery30Min,
            boolIsSpeakTimeEvery45Min, boolIsSpeakTimeEvery50Min, boolIsSpeakTimeEvery1Hour;
    public String strSTime, strETime;
    /** When the widget loop finds nothing to do, true ends the loop but keeps the service. */
    public boolean stopWhenDone;

    /** The screen-saver setting; while it is on, the app's screens also stay awake. */
    public boolean isScreenSaver, screenSaverMode, keepScreenOn;
    public int intAodType;
    public boolean boolHideSlideToUnlock;

    public FaceSettings(Context context, AppPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        reload();
    }

    public void reloadAppSettings() {
        reload();
    }

    public void reload() {
        AppPreferences p = preferences;
        SharedPreferences sp = p.sharedPreferences;
        locale = ActivityUtils.toLocale(sp.getString(p.languageKey, ""));
        dateFormat = new SimpleDateFormat("", locale);

        intBorderGroundColor = ringColor = indicatorColor = primaryColor = accentColor = color(0);
        intBackGroundColor = backgroundColor = color(1);
        intHourMinColor = timeColor = color(2);
        intSecondColor = secondsColor = colonColor = color(3);
        fillColor = color(4);
        intLabelColor = labelColor = messageColor = footerColor = color(5);
        intGlowColor = shadowColor = color(6);
        intDateColor = dateColor = dateLabelColor = color(7);
        intBatteryColor = batteryColor = color(8);
        intBatteryLevelColor = batteryTextColor = color(9);

        boolShowGlow = shadowEnabled = sp.getBoolean(p.isShowGlow, true);
        boolShowDate = showDate = showDateLabel = sp.getBoolean(p.isDateShow, true);
        boolTimeFormat = use24Hour = sp.getBoolean(p.isTimeFormat24hr, false);
        boolShowSecond = showOverlay = sp.getBoolean(p.isShowSecond, true);
        strDateFormat = datePattern = dateLabelPattern =
                sp.getString(p.dateFormatKey, context.getString(R.string.date_1));
        strLabel = label = message = footerText = sp.getString(p.label, "");
        intClockFontIndex = font = fontName = sp.getInt(p.defClockFontStatus, 0);
        intClockSize = sp.getInt(p.defClockSizeStatus, 100);
        clockOffsetX = sp.getFloat(p.clockOffsetXKey, 0f);
        clockOffsetY = sp.getFloat(p.clockOffsetYKey, 0f);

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

        isScreenSaver = screenSaverMode = keepScreenOn = sp.getBoolean(p.screenSaverModeKey, false);
        intAodType = sp.getInt(p.defScreenSaverFunStatus, 1);
        boolHideSlideToUnlock = sp.getBoolean(p.isHideSlideToUnlock, false);
    }

    private int color(int slot) {
        return preferences.sharedPreferences.getInt(AppPreferences.colorKey(slot), AppPreferences.DEFAULT_COLORS[slot]);
    }
}
