package app.digitalclock.render;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.prilavex.digitalclock.service.DigitalClockTwoService;

import gesture.WallpaperGestureListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.greenrobot.eventbus.EventBus;

/**
 * Every new engine replaces the service's gesture detector. onTouchEvent reads the service field,
 * so events go to the detector set by the latest engine.
 */
public final class DigitalClockTwoEngine extends WallpaperService.Engine {
    public Bitmap bitmap;
    public Job job;
    public boolean visible;

    public final DigitalClockTwoService service;

    public DigitalClockTwoEngine(DigitalClockTwoService service) {
        service.super();
        this.service = service;

        service.gestureDetector = new GestureDetector(service.getApplicationContext(), new WallpaperGestureListener(service, 7));
        setTouchEventsEnabled(true);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // The service is registered once for all its engines; the last one destroyed unregisters it.
        service.engines++;
        if (!EventBus.getDefault().isRegistered(this.service)) {
            EventBus.getDefault().register(this.service);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // visible is cleared before the job is cancelled. The bitmap is nulled after recycling,
        // so a repeat onDestroy does not recycle it twice.
        visible = false;
        Job coroutineJob = job;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
        if (--service.engines == 0) {
            EventBus.getDefault().unregister(this.service);
        }

        // Under the engine's lock, which the render job holds while it draws a frame.
        synchronized (this) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        service.lastMinute = -1;
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // job is not nulled here. The next show overwrites it with a new job.
        visible = false;
        Job coroutineJob = job;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        GestureDetector gestureDetector = service.gestureDetector;
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // visible stays false while the old job is cancelled and is set true only just before
            // the replacement starts.
            this.visible = false;
            Job coroutineJob = this.job;
            if (coroutineJob != null) {
                coroutineJob.cancel(null);
            }
            this.visible = true;
            // Restart the drawing coroutine while the wallpaper is shown
            this.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, TwoClockRenderJob.block(this));
        } else {
            this.visible = false;
            Job coroutineJob = this.job;
            if (coroutineJob != null) {
                coroutineJob.cancel(null);
            }
        }
    }
}
