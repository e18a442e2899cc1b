package utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.prilavex.digitalclock.AppDigitalClocks
import com.prilavex.digitalclock.receiver.SpeekReceiver
import config.FaceSettings

/** Periodic speech: an alarm on every 5-minute mark, and whether a mark is one to speak at. */
object SpeakTimeUtils {
    const val FIVE_MINUTES = 5 * 60 * 1000L

    /** Sets the repeating alarm while periodic speech is on, and cancels it when off. */
    @JvmStatic
    fun updateSpeakTimeService(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = PendingIntent.getBroadcast(
            context, 0, Intent(context, SpeekReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val settings = (context.applicationContext as AppDigitalClocks).repository.settings
        if (settings.boolIsAutoSpeakEnable) {
            val nextMark = (System.currentTimeMillis() / FIVE_MINUTES + 1) * FIVE_MINUTES
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextMark, FIVE_MINUTES, intent)
        } else {
            alarmManager.cancel(intent)
        }
    }

    /**
     * True when the 5-minute mark nearest minuteOfDay (a late alarm still counts for its mark) is
     * a multiple of a chosen interval and lies in the speak window; a window whose end is before
     * its start runs over midnight.
     */
    @JvmStatic
    fun isDue(settings: FaceSettings, minuteOfDay: Int): Boolean {
        val mark = (minuteOfDay + 2) / 5 * 5 % (24 * 60)
        val intervals = mapOf(
            5 to settings.boolIsSpeakTimeEvery5Min, 10 to settings.boolIsSpeakTimeEvery10Min,
            15 to settings.boolIsSpeakTimeEvery15Min, 20 to settings.boolIsSpeakTimeEvery20Min,
            25 to settings.boolIsSpeakTimeEvery25Min, 30 to settings.boolIsSpeakTimeEvery30Min,
            45 to settings.boolIsSpeakTimeEvery45Min, 50 to settings.boolIsSpeakTimeEvery50Min,
            60 to settings.boolIsSpeakTimeEvery1Hour
        )
        if (intervals.none { (minutes, chosen) -> chosen && mark % minutes == 0 }) return false
        val start = minutes(settings.strSTime)
        val end = minutes(settings.strETime)
        return if (start <= end) mark in start..end else mark >= start || mark <= end
    }

    /** "HH:mm" as minutes of the day. */
    @JvmStatic
    fun minutes(time: String): Int {
        val (hours, minutes) = time.split(":").map { it.trim().toInt() }
        return hours * 60 + minutes
    }
}
