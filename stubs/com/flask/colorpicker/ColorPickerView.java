/*
 * Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker), which no registry
 * reachable here serves: instead of a colour wheel, a grid of round swatches (the initial colour,
 * `density` hues, then white, grey and black); a tap selects one and tells the listener.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lays the colours out row by row in square 48dp cells, with as many columns as the width holds
 * (at least one), and maps a lifted touch back to a cell to select it; the grid holds only white
 * until setColors runs, which the dialog builder calls in build.
 */
public class ColorPickerView extends View {
    /** The wheel's shape in the library; the swatch grid looks the same for both. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cell;
    private int[] colors = {Color.WHITE};
    private int selected;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        cell = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setColors(int initialColor, int density) {
        colors = new int[density + 4];
        colors[0] = initialColor;
        for (int i = 0; i < density; i++) {
            colors[i + 1] = Color.HSVToColor(new float[]{i * 360f / density, 1f, 1f});
        }
        colors[density + 1] = Color.WHITE;
        colors[density + 2] = Color.GRAY;
        colors[density + 3] = Color.BLACK;
        selected = 0;
        requestLayout();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return colors[selected];
    }

    private int columns() {
        return Math.max(1, getWidth() / cell);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(cell * 6, widthMeasureSpec);
        int columns = Math.max(1, width / cell);
        setMeasuredDimension(width, resolveSize((colors.length + columns - 1) / columns * cell, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < colors.length; i++) {
            float cx = (i % columns() + 0.5f) * cell, cy = (i / columns() + 0.5f) * cell;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawCircle(cx, cy, cell * 0.38f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(i == selected ? cell * 0.08f : 2f);
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(cx, cy, cell * 0.42f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / cell), row = (int) (event.getY() / cell);
            int index = row * columns() + column;
            if (column < columns() && index >= 0 && index < colors.length) {
                selected = index;
                invalidate();
                if (listener != null) {
                    listener.onColorSelected(colors[index]);
                }
            }
        }
        return true;
    }
}
