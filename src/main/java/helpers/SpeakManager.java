package helpers;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Date;

import config.FaceSettings;

/** Speaks the time with Android's text-to-speech engine. */
public class SpeakManager implements TextToSpeech.OnInitListener {
    public final Context context;
    public final FaceSettings settings;
    public final TextToSpeech textToSpeech;
    // Android refuses a speak before onInit: a time asked for before then waits for a successful init.
    private boolean ready, pending;

    public SpeakManager(Context context, FaceSettings settings) {
        this.context = context;
        this.settings = settings;
        this.textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(settings.locale);
            ready = true;
            if (pending) {
                speakTime();
            }
        }
    }

    /** The current time as spoken: 12-hour with AM/PM when the AM/PM voice is chosen, else 24-hour. */
    public String timeText(Date date) {
        String pattern = settings.boolIsAmPmVoice ? "h:mm a" : "HH:mm";
        return new SimpleDateFormat(pattern, settings.locale).format(date);
    }

    public void speakTime() {
        pending = !ready;
        if (ready) {
            textToSpeech.speak(timeText(new Date()), TextToSpeech.QUEUE_FLUSH, null, "time");
        }
    }

    public void stop() {
        textToSpeech.stop();
    }
}
