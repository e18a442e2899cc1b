package errors;

import android.util.Log;

/** Where the clock faces send a failed frame: it is logged and drawing goes on. */
public final class Exceptions {
    private static final String TAG = "DigitalClock";

    private Exceptions() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "drawing failed", throwable);
    }
}
