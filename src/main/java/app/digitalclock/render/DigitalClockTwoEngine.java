package app.digitalclock.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.prilavex.digitalclock.service.DigitalClockTwoService;

import bd.p_2;
import dc.g_2;
import fa.TouchHandler;
import gd.d_2;
import wc.h0_2;
import wc.m1_2;
import y0.ServiceHelper;

/**
 * Every new engine replaces the service's touch handler. onTouchEvent reads the service field, so
 * events go to the handler set by the latest engine.
 */
public final class DigitalClockTwoEngine extends WallpaperService.Engine {
    public Bitmap bitmap;
    public m1_2 job;
    public boolean visible;

    public final DigitalClockTwoService service;

    public DigitalClockTwoEngine(DigitalClockTwoService two) {
        two.super();
        service = two;
        final Context applicationContext = two.getApplicationContext();

        two.eventJob = new TouchHandler(applicationContext, new ServiceHelper(two, 7));
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // j runs only when e returns false, but onDestroy calls l every time.
        if (!d_2.b().e(this.service)) {
            d_2.b().j(this.service);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // visible is cleared before the job goes to g_2.f. The bitmap is nulled after recycling,
        // so a repeat onDestroy does not recycle it twice.
        visible = false;
        m1_2 coroutineJob = job;
        if (coroutineJob != null) {
            g_2.f(coroutineJob);
        }
        d_2.b().l(this.service);

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        service.wakeLock = -1;
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // job is not nulled here. The next show overwrites it with a new job.
        visible = false;
        m1_2 coroutineJob = job;
        if (coroutineJob != null) {
            g_2.f(coroutineJob);
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        TouchHandler eventJob = service.eventJob;
        if (eventJob != null)
            eventJob.handle(event);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // visible stays false while the old job goes to g_2.f and is set true only just before
            // the replacement starts.
            this.visible = false;
            m1_2 coroutineJob = this.job;
            if (coroutineJob != null) {
                g_2.f(coroutineJob);
            }
            this.visible = true;
            // Restart the drawing coroutine while the wallpaper is shown
            this.job = g_2.y(g_2.a(p_2.a), h0_2.a, new TwoClockRenderJob(this, null), 2);
        } else {
            this.visible = false;
            m1_2 coroutineJob2 = this.job;
            if (coroutineJob2 != null) {
                g_2.f(coroutineJob2);
            }
        }
    }
}
