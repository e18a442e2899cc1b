/*
 * Runs each of the six clock wallpaper services through the calls a wallpaper host makes, drawing
 * on a fake surface whose bitmap is inspected by colour. Setup stores a background colour and a
 * time colour with glow off, so counting pixels of each colour shows that a face was drawn. show
 * starts a service and puts the FakeSurface into the engine's private holder field. It then
 * creates the engine, hands it the surface and makes it visible, in that order. The tests read the
 * engine's public job, bitmap and service fields to check that rendering starts when visible and
 * is cancelled when hidden or destroyed. They also check that it survives a failing frame and that
 * a double tap opens the main screen.
 */
package com.prilavex.digitalclock.service;

import static org.junit.Assert.assertEquals;
import static testing.Pixels.count;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.android.internal.view.BaseSurfaceHolder;
import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.ui.MainActivity;

import events.UpdateUI;

import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWallpapersTest {
    /**
     * Two opaque, different colours, so a pixel counted for one is never counted for the other.
     */
    private static final int BACKGROUND = 0xFF102030;
    private static final int TIME = 0xFFFF00FF;
    /**
     * The loop tests run the same checks on each of these services in turn.
     */
    private static final Class<?>[] SERVICES = {DigitalClockOneService.class, DigitalClockTwoService.class,
            DigitalClockThreeService.class, DigitalClockFourService.class, DigitalClockFiveService.class,
            DigitalClockSixService.class};

    /**
     * The engine's surface, which Robolectric does not give: lockCanvas hands out one canvas, and like a
     * real Surface unlockCanvasAndPost refuses any other; frames counts the posted ones.
     */
    static class FakeSurface extends BaseSurfaceHolder {
        final Bitmap bitmap;
        final Canvas canvas;
        /**
         * Starts with no permits and each posted frame adds one, so tryAcquire waits for frames
         * posted since the last drain.
         */
        final Semaphore frames = new Semaphore(0);

        FakeSurface(int width, int height) {
            // A width of 0 gives no bitmap and a Canvas with nothing behind it; the failing-frame
            // test uses this size.
            bitmap = width > 0 ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null;
            canvas = bitmap != null ? new Canvas(bitmap) : new Canvas();
        }

        @Override public Canvas lockCanvas() {
            return canvas;
        }

        @Override public void unlockCanvasAndPost(Canvas posted) {
            // Posting any canvas other than the one handed out throws, so an engine that posted a
            // stale or foreign canvas would fail the frame checks.
            if (posted != canvas) throw new IllegalArgumentException("not the locked canvas");
            frames.release();
        }

        @Override public void onUpdateSurface() {}
        @Override public void onRelayoutContainer() {}
        /**
         * Locking is always allowed, so every frame the engine attempts gets the canvas.
         */
        @Override public boolean onAllowLockCanvas() {
            return true;
        }
        @Override public boolean isCreating() {
            return false;
        }
        @Override public void setKeepScreenOn(boolean screenOn) {}
    }

    private CommonRepository repository;

    @Before
    public void coloursWithoutGlow() {
        repository = ((AppDigitalClocks) RuntimeEnvironment.getApplication()).getRepository();
        // Glow off and the two colours are saved before settings.reload, so the reloaded settings
        // use them. Colour slot 1 is checked as background and slot 2 as time.
        repository.preference.sharedPreferences.edit().putBoolean(repository.preference.isShowGlow, false).apply();
        repository.preference.saveColor(1, BACKGROUND);
        repository.preference.saveColor(2, TIME);
        repository.settings.reload();
    }

    /**
     * getDeclaredField does not search superclasses, so declaring must be the exact class that
     * declares the field.
     */
    private static Object field(Object owner, Class<?> declaring, String name) throws Exception {
        Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Starts the service, creates its engine on the given surface and shows it, as the wallpaper host does. */
    private static WallpaperService.Engine show(Class<?> type, FakeSurface surface) throws Exception {
        ClockWallpaperService service = (ClockWallpaperService) Robolectric.setupService(type.asSubclass(WallpaperService.class));
        WallpaperService.Engine engine = service.onCreateEngine();
        // The fake is set as the engine's private mSurfaceHolder before onCreate, so the engine's
        // lock and post calls reach it.
        Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        holder.setAccessible(true);
        holder.set(engine, surface);
        // Create, then surface created, then visible, so rendering is requested only after a
        // surface exists.
        engine.onCreate(surface);
        engine.onSurfaceCreated(surface);
        engine.onVisibilityChanged(true);
        return engine;
    }

    private static Job job(WallpaperService.Engine engine) throws Exception {
        // job is looked up with getField on the engine's own class. It is read again after each
        // visibility change, because a new job may have been stored.
        return (Job) engine.getClass().getField("job").get(engine);
    }

    private static void awaitEnd(Job job) throws InterruptedException {
        // Polls every 10 ms up to 300 times, about three seconds, before failing.
        for (int i = 0; i < 300 && !job.isCompleted(); i++) Thread.sleep(10);
        assertTrue("the render job ended", job.isCompleted());
    }

    @Test
    public void eachWallpaperDrawsItsClockWhileVisibleAndStopsWhenHiddenOrDestroyed() throws Exception {
        for (Class<?> type : SERVICES) {
            String name = type.getSimpleName();
            FakeSurface surface = new FakeSurface(300, 500);
            WallpaperService.Engine engine = show(type, surface);
            // mWindowFlags is declared on WallpaperService.Engine, not on the subclass, hence the
            // declaring class passed to field.
            int flags = (int) field(engine, WallpaperService.Engine.class, "mWindowFlags");
            // A zero result after masking means FLAG_NOT_TOUCHABLE is clear, so the wallpaper
            // receives touch events.
            assertEquals(name + " takes touches", 0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            Object service = engine.getClass().getField("service").get(engine);
            assertTrue(name + " is registered", EventBus.getDefault().isRegistered(service));
            assertTrue(name + " drew a frame", surface.frames.tryAcquire(5, TimeUnit.SECONDS));

            Job job = job(engine);
            engine.onVisibilityChanged(false);
            // The job must already be cancelled when onVisibilityChanged returns. awaitEnd then
            // waits for it to finish, so nothing is drawing into the bitmap while its pixels are
            // counted.
            assertTrue(name + " hidden cancels", job.isCancelled());
            awaitEnd(job);
            // More than half of the 300x500 = 150000 pixels, so over 75000, must be background.
            // Over 30 must have the time colour.
            assertTrue(name + " background", count(surface.bitmap, BACKGROUND) > 300 * 500 / 2);
            assertTrue(name + " time", count(surface.bitmap, TIME) > 30);

            // Destroyed while drawing: a job that had not started yet would see visible cleared and
            // end on its own before onDestroy's cancel.
            surface.frames.drainPermits();
            engine.onVisibilityChanged(true);
            job = job(engine);
            assertTrue(name + " drew again", surface.frames.tryAcquire(5, TimeUnit.SECONDS));
            // A preview engine of the same service, destroyed first, leaves the live one its events.
            WallpaperService.Engine preview = ((ClockWallpaperService) service).onCreateEngine();
            preview.onCreate(surface);
            preview.onDestroy();
            assertTrue(name + " stays registered", EventBus.getDefault().isRegistered(service));
            engine.onDestroy();
            // onDestroy must both cancel the running job and unregister the service from the
            // default EventBus.
            assertTrue(name + " destroyed cancels", job.isCancelled());
            assertFalse(name + " is unregistered", EventBus.getDefault().isRegistered(service));
            awaitEnd(job);
        }
    }

    @Test
    public void aSettingsChangeOrANewSurfaceRendersTheFaceAgain() throws Exception {
        FakeSurface surface = new FakeSurface(300, 500);
        WallpaperService.Engine engine = show(DigitalClockThreeService.class, surface);
        assertTrue(surface.frames.tryAcquire(5, TimeUnit.SECONDS));
        // This is the engine's own face bitmap, separate from the surface bitmap.
        Bitmap face = (Bitmap) engine.getClass().getField("bitmap").get(engine);
        for (int step = 0; step < 2; step++) {
            engine.onVisibilityChanged(false);
            awaitEnd(job(engine));
            // Erasing the face to 0 (transparent) before each step means any time-coloured pixels
            // found afterwards were drawn in that step.
            face.eraseColor(0);
            // Step 0 asks for a new face through an UpdateUI event, and step 1 through a fresh
            // onSurfaceCreated. Both happen while hidden, and the face is checked only after the
            // next visible run has ended.
            if (step == 0) EventBus.getDefault().post(UpdateUI.INSTANCE);
            else engine.onSurfaceCreated(surface);
            engine.onVisibilityChanged(true);
            assertTrue(surface.frames.tryAcquire(5, TimeUnit.SECONDS));
            engine.onVisibilityChanged(false);
            awaitEnd(job(engine));
            assertTrue("step " + step, count(face, TIME) > 30);
        }
        engine.onDestroy();
    }

    @Test
    public void aFailingFrameReleasesItsCanvasAndTheNextFrameStillComes() throws Exception {
        for (Class<?> type : SERVICES) {
            // With no bitmap behind the canvas every frame fails to draw. Two posted frames show
            // the canvas was still released each time and the loop carried on; the job not being
            // completed shows the failure did not end it.
            FakeSurface surface = new FakeSurface(0, 0);
            WallpaperService.Engine engine = show(type, surface);
            assertTrue(type.getSimpleName() + " posted two frames", surface.frames.tryAcquire(2, 5, TimeUnit.SECONDS));
            assertFalse(job(engine).isCompleted());
            engine.onDestroy();
        }
    }

    @Test
    public void aDoubleTapOnTheWallpaperOpensTheMainScreen() throws Exception {
        WallpaperService.Engine engine = show(DigitalClockFiveService.class, new FakeSurface(300, 500));
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, then a second down 150 ms after the first, all at (50,
        // 50), make the double tap.
        engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 50, 50, 0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and the
        // test requires it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        engine.onDestroy();
    }
}
