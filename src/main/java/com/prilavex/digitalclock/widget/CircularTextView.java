/*
 * Draws a circle filled with the colour from setSolidColor, with a thin grey outline, inside the
 * view's shorter side, and then lets the text view draw its text over it.
 */
package com.prilavex.digitalclock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view on a filled circle, used as a colour swatch: setSolidColor sets the fill. */
public class CircularTextView extends AppCompatTextView {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.GRAY);
        outline.setStrokeWidth(2f);
    }

    public void setSolidColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by 1 pixel so that half of the 2-pixel outline stroke stays inside the view
        // bounds.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 1f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fill);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, outline);
        // Called last, so the text lands on top of the circle.
        super.onDraw(canvas);
    }
}
