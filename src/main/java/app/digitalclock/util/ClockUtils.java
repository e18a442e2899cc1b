package app.digitalclock.util;

import android.graphics.Canvas;

import config.FaceSettings;

/** Size and place of the clock on a canvas, from the size setting and the X/Y offsets. */
public final class ClockUtils {
    private ClockUtils() {
    }

    /** The clock side for a square of the given side: the size setting in percent, less a pixel each side. */
    public static int clockSize(int dimen, FaceSettings settings) {
        return (dimen - 2) * settings.intClockSize / 100;
    }

    public static int scaledClockSize(int dimen, FaceSettings settings) {
        return clockSize(dimen, settings);
    }

    /** The clock's centre x: offsets -100 to 100 move it up to the canvas edge. */
    public static float clockLeft(Canvas canvas, int size, FaceSettings settings) {
        return (float) (canvas.getWidth() / 2) + (canvas.getWidth() - size) * settings.clockOffsetX / 200f;
    }

    public static float clockTop(Canvas canvas, int size, FaceSettings settings) {
        return (float) (canvas.getHeight() / 2) + (canvas.getHeight() - size) * settings.clockOffsetY / 200f;
    }
}
