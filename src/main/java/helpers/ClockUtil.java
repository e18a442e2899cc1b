package helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Draws a rendered clock bitmap onto a canvas, centred at x, y. */
public class ClockUtil {
    public void draw(Canvas canvas, Bitmap bitmap, float x, float y) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
    }
}
