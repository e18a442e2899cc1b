package helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws a rendered clock bitmap onto a canvas, centred at x, y, then moves the canvas so that its
 * centre is x, y: what is drawn after the face at the canvas's centre (the colon and seconds) lands
 * on the face. An unmoved clock leaves the canvas as it was.
 */
public class ClockUtil {
    public void draw(Canvas canvas, Bitmap bitmap, float x, float y) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
        // In whole pixels: an unmoved clock, centred at the canvas's centre rounded down (the
        // wallpapers, the pages) or not (the widgets), moves nothing.
        canvas.translate(Math.round(x - canvas.getWidth() / 2f), Math.round(y - canvas.getHeight() / 2f));
    }
}
