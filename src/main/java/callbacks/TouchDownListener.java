package callbacks;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.base.BaseActivity;

/** The main screen's gesture listener: notes when the latest touch began; it consumes nothing. */
public final class TouchDownListener extends GestureDetector.SimpleOnGestureListener {
    private final BaseActivity activity;

    /** id is unused. */
    public TouchDownListener(BaseActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        activity.startTime = SystemClock.uptimeMillis();
        return false;
    }
}
