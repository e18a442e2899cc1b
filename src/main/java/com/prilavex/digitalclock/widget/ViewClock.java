/*
 * Draws a clock into a square bitmap sized to the view's shorter side, then places that bitmap on
 * the canvas at an offset read from the shared repository's settings. The repository is taken
 * once, in the constructor, from a component reached through a holder that is created on first
 * use. After setImageCreated(true), a press or drag turns the touch point into X and Y offset
 * percentages, stores them in preferences, reloads the settings and redraws, so the next onDraw
 * puts the clock under the finger.
 */
package com.prilavex.digitalclock.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import components.ComponentProvider;

import di.ViewComponent;

import helpers.ClockUtil;

import kotlin.jvm.internal.Intrinsics;

import managers.ViewComponentHolder;

import prefs.AppPreferences;

import app.clock.StrokeClockRenderer;

import repository.CommonRepository;

import app.digitalclock.util.ClockUtils;

public final class ViewClock extends View implements ComponentProvider {
    /**
     * Both start false. imageCreated gates touch handling; initialized guards the one-time
     * repository lookup in the constructor.
     */
    public boolean imageCreated, initialized;
    /**
     * Replaced with a new bitmap on every onDraw, and onTouchEvent reads its size, so touches
     * before the first draw do nothing.
     */
    public Bitmap clockBitmap;
    public ViewComponentHolder delegateHolder;

    public CommonRepository commonRepository;

    public ViewClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!initialized) {
            initialized = true;
            // The cast requires the holder's component to be a ViewComponent, or construction
            // fails with a ClassCastException.
            ViewComponent component = (ViewComponent) getDelegateComponent();
            commonRepository = component.appComponent.repositoryProvider.get();
        }
        // This view is drawn in software, without hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final Object getDelegateComponent() {
        if (delegateHolder == null) {
            delegateHolder = new ViewComponentHolder(this);
        }
        return delegateHolder.component();
    }

    /**
     * Throws through Intrinsics.throwUninitializedPropertyAccessException instead of returning
     * null. The trailing throw null ends that path without a return value.
     */
    public final CommonRepository getCommonRepository() {
        CommonRepository repository = commonRepository;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commonRepository");
        throw null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The shorter side, so a 1080 by 1920 view gets a 1080 by 1080 bitmap.
        int clockSize = width > height ? height : width;
        Bitmap createBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(clockSize, \u2026 Bitmap.Config.ARGB_8888)");
        clockBitmap = createBitmap;
        int scaledSize = ClockUtils.clockSize(clockSize, getCommonRepository().settings);
        // The stored offset is a percentage in [-100, 100], and dividing by 200 moves the centre
        // by at most half the free space: width 1080, scaledSize 680 and offset 100 give 400 * 100
        // / 200 = 200, so clockX = 540 + 200 = 740.
        float offsetX = ((float) (getWidth() - scaledSize)) * getCommonRepository().settings.clockOffsetX;
        int percentDivisor = 200;
        float scaledOffsetX = offsetX / (float) percentDivisor;
        float clockX = (float) (getWidth() / 2) + scaledOffsetX;
        float clockY = ((float) (getHeight() - scaledSize)) * getCommonRepository().settings.clockOffsetY / (float) percentDivisor + (float) (getHeight() / 2);
        StrokeClockRenderer strokeClockRenderer = getCommonRepository().clockOneRenderer;
        Bitmap targetBitmap = clockBitmap;
        if (targetBitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bmClock");
            throw null;
        }
        // The renderer paints the face into the bitmap first. The drawer then copies the bitmap to
        // the canvas, and the seconds go straight onto the canvas last, so they sit on top.
        strokeClockRenderer.draw(targetBitmap, scaledSize);
        ClockUtil clockDrawer = getCommonRepository().clockDrawer;
        Bitmap renderedBitmap = clockBitmap;
        if (renderedBitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bmClock");
            throw null;
        }
        clockDrawer.draw(canvas, renderedBitmap, clockX, clockY);
        getCommonRepository().clockOneRenderer.drawSeconds(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // Until an image has been created, touches get the default View handling.
        if (!imageCreated) {
            return super.onTouchEvent(motionEvent);
        }
        Bitmap bitmap = clockBitmap;
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            Bitmap currentBitmap = clockBitmap;
            if (currentBitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bmClock");
                throw null;
            }

            int bitmapHeight = currentBitmap.getHeight();
            // The bitmap is square, so this equals its side.
            int clockSize = bitmapWidth <= bitmapHeight ? bitmapWidth : bitmapHeight;
            int touchX = (int) motionEvent.getX();
            int touchY = (int) motionEvent.getY();
            // A press or a drag moves the clock. Other actions only redraw.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                int scaledSize = ClockUtils.clockSize(clockSize, getCommonRepository().settings);
                // This inverts the onDraw placement: width 1080, scaledSize 680 and touchX 740
                // give (740 - 540) * 100 / 200 = 100, and touchX 940 gives 200, clamped to 100. If
                // freeWidth / 2 is 0, the float division yields an infinity or NaN, and the
                // negated comparisons turn each of these into a bound.
                int freeWidth = getWidth() - scaledSize;
                float limit = 100f;
                // Offset from the view centre as a percentage, clamped to [-100, 100]
                float offsetX = (float) (touchX - (getWidth() / 2)) * limit / (float) (freeWidth / 2);
                if (!(limit > offsetX)) {
                    offsetX = limit;
                }
                if (!(-limit < offsetX)) {
                    offsetX = -limit;
                }
                int freeHeight = getHeight() - scaledSize;
                float offsetY = (float) (touchY - (getHeight() / 2)) * limit / (float) (freeHeight / 2);
                if (!(limit > offsetY)) {
                    offsetY = limit;
                }
                if (!(-limit < offsetY)) {
                    offsetY = -limit;
                }
                AppPreferences preferences = getCommonRepository().preference;

                // Each axis is written through its own editor with apply, which commits without
                // waiting for the disk write.
                SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
                edit.putFloat(preferences.clockOffsetXKey, offsetX);
                edit.apply();
                AppPreferences yPreferences = getCommonRepository().preference;
                SharedPreferences.Editor yEdit = yPreferences.sharedPreferences.edit();
                yEdit.putFloat(yPreferences.clockOffsetYKey, offsetY);
                yEdit.apply();
                invalidate();
                CommonRepository repository = getCommonRepository();
                // The settings are reloaded while holding the repository's monitor, so the next
                // onDraw reads the new offsets.
                synchronized (repository) {
                    repository.settings.reload();
                }
            }
            invalidate();
        }
        // Once imageCreated is true, every event is consumed, even when no bitmap has been drawn
        // yet.
        return true;
    }

    /**
     * Rejects null through Intrinsics.checkNotNullParameter. The repository resolved in the
     * constructor can be replaced here.
     */
    public final void setCommonRepository(CommonRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "<set-?>");
        commonRepository = repository;
    }

    /**
     * Passing true turns on drag positioning in onTouchEvent.
     */
    public final void setImageCreated(boolean imageCreated) {
        this.imageCreated = imageCreated;
    }
}
