package gesture;

import android.app.Service;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prilavex.digitalclock.ui.MainActivity;

/**
 * What a gesture on a clock wallpaper does: a double tap opens the main screen. The int id is
 * unused: each engine passes its own number (One 4 ... Six 5), and every wallpaper does the same.
 */
public class WallpaperGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Service service;

    public WallpaperGestureListener(Service service, int id) {
        this.service = service;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        service.startActivity(new Intent(service, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
