/*
 * Checks the speak-time feature: the receiver that speaks the time, the speak manager's
 * text-to-speech start-up, SpeakTimeUtils' rule for which minutes are due, and its alarm
 * scheduling. Tests write a flag through store(), which also reloads the shared settings, then
 * call the receiver or helper and read the shadowed TextToSpeech or AlarmManager. The engine's
 * init listener is invoked by hand, so each test decides when the engine reports ready.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.receiver.SpeekReceiver;

import config.FaceSettings;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import prefs.AppPreferences;
import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
public class SpeakTimeTest {
    private final AppDigitalClocks app = (AppDigitalClocks) RuntimeEnvironment.getApplication();
    private final CommonRepository repository = app.getRepository();
    private final AppPreferences prefs = repository.preference;

    /**
     * apply() followed by reload refreshes the settings object at once, so the code under test
     * sees the new flag.
     */
    private void store(String key, boolean value) {
        prefs.sharedPreferences.edit().putBoolean(key, value).apply();
        repository.settings.reload();
    }

    @Test
    public void theReceiverSpeaksOnlyWithThePreferenceOnAndInsideTheWindow() {
        // A successful init is reported first, so no speech below is held back waiting for the
        // engine.
        ShadowTextToSpeech tts = shadowOf(repository.speakManager.textToSpeech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // With only the five-minute option on, the receiver stays silent because automatic
        // speaking is still off.
        store(prefs.isSpeakTimeEvery5Min, true);
        new SpeekReceiver().onReceive(app, new Intent());
        assertNull(tts.getLastSpokenText());

        store(prefs.isAutoSpeakEnable, true);
        // A one-hour mark twelve hours from now, e.g. at 09:40 the window is 21:00 to 21:00, far
        // from the current time, so nothing is spoken.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 12);
        String farAway = String.format("%02d:00", later.get(Calendar.HOUR_OF_DAY));
        prefs.saveSpeakTimeBetween(farAway, farAway);
        repository.settings.reload();
        new SpeekReceiver().onReceive(app, new Intent());
        assertNull(tts.getLastSpokenText());

        // A window covering the whole day, so the receiver speaks.
        prefs.saveSpeakTimeBetween("00:00", "23:59");
        repository.settings.reload();
        new SpeekReceiver().onReceive(app, new Intent());
        assertNotNull(tts.getLastSpokenText());
    }

    @Test
    public void aTimeAskedForBeforeTheEngineIsReadyIsSpokenOnlyOnceItsInitSucceeds() {
        ShadowTextToSpeech tts = shadowOf(repository.speakManager.textToSpeech);
        // The request arrives before init; a failed init speaks nothing, and a later successful
        // one speaks the held request.
        repository.speakManager.speakTime();
        assertNull(tts.getLastSpokenText());
        tts.getOnInitListener().onInit(TextToSpeech.ERROR);
        assertNull(tts.getLastSpokenText());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNotNull(tts.getLastSpokenText());
    }

    @Test
    public void aMarkIsDueOnAChosenIntervalInsideTheWindowEvenOverMidnight() {
        FaceSettings settings = repository.settings;
        store(prefs.isSpeakTimeEvery15Min, true);
        // Arguments are minutes of the day, so 10:30 is 630. With the 15-minute option, 10:30 is a
        // mark, 10:31 still counts for it, and 10:35 does not.
        assertTrue(SpeakTimeUtils.isDue(settings, 10 * 60 + 30));
        assertTrue("a late alarm counts for its mark", SpeakTimeUtils.isDue(settings, 10 * 60 + 31));
        assertFalse(SpeakTimeUtils.isDue(settings, 10 * 60 + 35));

        // A window that wraps past midnight: 23:00 (1380) and 01:00 (60) fall inside it, while
        // 12:00 (720) falls outside.
        prefs.saveSpeakTimeBetween("22:00", "06:00");
        settings.reload();
        assertTrue(SpeakTimeUtils.isDue(settings, 23 * 60));
        assertTrue(SpeakTimeUtils.isDue(settings, 60));
        assertFalse(SpeakTimeUtils.isDue(settings, 12 * 60));
    }

    @Test
    public void updateSpeakTimeServiceSetsAndCancelsTheAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        store(prefs.isAutoSpeakEnable, true);
        SpeakTimeUtils.updateSpeakTimeService(app);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The repeating alarm fires every FIVE_MINUTES and first fires on a five-minute boundary,
        // so the trigger time divides evenly.
        assertEquals(SpeakTimeUtils.FIVE_MINUTES, alarm.getIntervalMs());
        assertEquals(0, alarm.getTriggerAtMs() % SpeakTimeUtils.FIVE_MINUTES);
        assertEquals(SpeekReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Turning the switch off and calling again cancels the alarm, leaving none scheduled.
        store(prefs.isAutoSpeakEnable, false);
        SpeakTimeUtils.updateSpeakTimeService(app);
        assertNull(alarms.getNextScheduledAlarm());
    }
}
