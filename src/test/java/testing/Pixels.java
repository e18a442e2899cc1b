package testing;

import android.graphics.Bitmap;

/** Reads drawn pixels back for the drawing tests. */
public final class Pixels {
    private Pixels() {
    }

    /** How many pixels of the bitmap have exactly this colour. */
    public static int count(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int pixel : pixels) {
            if (pixel == color) n++;
        }
        return n;
    }
}
