/*
 * Lets the user pick a daily time range on a ring. The constructor loads both ends from the
 * settings' speak start and end strings as minutes past midnight. onDraw paints a grey ring, a
 * coloured arc clockwise from start to end, and a dot for each end. onTouchEvent turns the touch
 * angle into a minute and moves one end. startMinute, endMinute and movingStart are shared between
 * touch and drawing, and each touch ends with invalidate() so the next frame shows the new range.
 * The view writes nothing back to the settings.
 */
package com.prilavex.digitalclock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prilavex.digitalclock.AppDigitalClocks;

import config.FaceSettings;

import java.util.Locale;

import utils.SpeakTimeUtils;

/**
 * A 24-hour dial (midnight at the top, clockwise) with two handles, the start and the end of a
 * time range, opened at the stored speak window. A press takes the nearer handle and dragging moves
 * it in 5-minute steps; every move reports both times as "HH:mm".
 */
public class CircleAlarmTimerView extends View {
    /**
     * Called once for every touch event the view receives, whether down, move or up, even when the
     * minute did not change.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(String startTime, String endTime);
    }

    /**
     * 1440 minutes over 360 degrees, so one degree is 4 minutes and one 5-minute step is 1.25
     * degrees.
     */
    private static final int DAY_MINUTES = 24 * 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int startMinute, endMinute;
    /**
     * Set only on ACTION_DOWN, so a drag keeps moving the handle it started with even after
     * passing the other one.
     */
    private boolean movingStart;
    private OnTimeChangedListener listener;

    public CircleAlarmTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context must be AppDigitalClocks, or this cast throws.
        FaceSettings settings = ((AppDigitalClocks) context.getApplicationContext()).getRepository().settings;
        startMinute = SpeakTimeUtils.minutes(settings.strSTime);
        endMinute = SpeakTimeUtils.minutes(settings.strETime);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.12f);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        float startAngle = degrees(startMinute);
        // Adding 360 before the modulo keeps the sweep positive across midnight: start 22:00 is
        // 330 degrees and end 06:00 is 90 degrees, so (90 - 330 + 360) % 360 = 120. Equal ends
        // give 0, and no arc shows.
        float sweep = (degrees(endMinute) - startAngle + 360f) % 360f;
        paint.setColor(0xFF00BCD4);
        // Canvas puts 0 degrees at three o'clock, so subtracting 90 moves midnight to the top.
        canvas.drawArc(ring, startAngle - 90f, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        drawHandle(canvas, startMinute, 0xFF4CAF50, cx, cy, radius);
        drawHandle(canvas, endMinute, 0xFFFF5722, cx, cy, radius);
    }

    private void drawHandle(Canvas canvas, int minute, int color, float cx, float cy, float radius) {
        paint.setColor(color);
        // The same minus-90 shift; with screen y growing downward, cos and sin place the dot
        // clockwise from the top.
        double angle = Math.toRadians(degrees(minute) - 90f);
        canvas.drawCircle(cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle),
                radius * 0.1f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // atan2(dx, -dy) measures from straight up, clockwise, in -180 to 180: a touch directly
        // right of centre gives 90.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // A touch on the left gives -90, then 270, then 270/360*288 = 216 steps, and 216*5 = 1080,
        // which is 18:00. An angle just under 360 rounds to 288 steps, or 1440, and the modulo
        // wraps it to 0.
        int minute = (int) Math.round((angle + 360) % 360 / 360 * (DAY_MINUTES / 5)) * 5 % DAY_MINUTES;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Uses the distance around the ring; a tie goes to the start handle.
            movingStart = distance(minute, startMinute) <= distance(minute, endMinute);
        }
        if (movingStart) {
            startMinute = minute;
        } else {
            endMinute = minute;
        }
        if (listener != null) {
            listener.onTimeChanged(format(startMinute), format(endMinute));
        }
        invalidate();
        return true;
    }

    private static float degrees(int minute) {
        return minute * 360f / DAY_MINUTES;
    }

    /**
     * The shorter way round the dial: 1430 (23:50) and 10 (00:10) give d = 1420, and min(1420, 20)
     * = 20.
     */
    private static int distance(int a, int b) {
        int d = Math.abs(a - b);
        return Math.min(d, DAY_MINUTES - d);
    }

    private static String format(int minute) {
        // Locale.US keeps the digits ASCII whatever the device locale is; 605 becomes "10:05".
        return String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60);
    }
}
