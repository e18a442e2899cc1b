package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Watches touches on a screen or a wallpaper and hands the gestures it sees to the listener. */
public class TouchHandler extends GestureDetector {
    public TouchHandler(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }

    public boolean handle(MotionEvent event) {
        return onTouchEvent(event);
    }
}
