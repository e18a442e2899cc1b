/*
 * Draws a digital face with a ring of 60 square second ticks, in two passes. renderFace clears the
 * bitmap and derives every measure from size. It then draws the indicator ring, ticks, hour,
 * minutes, am/pm, optional date, label and battery, and stores the sizes and bounds in fields.
 * renderSeconds reads those fields to draw a blinking colon and the seconds on a canvas, so
 * renderFace must run first. Before that, the not-null delegates throw and the error is reported.
 * Both passes reconfigure one shared Paint.
 */
package app.clock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import helpers.FontLoader;
import text.Formatters;

import text.TextFormatter;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import errors.Exceptions;
import config.FaceSettings;

public final class TickClockPainter {

    public final FaceSettings settings;
    // Property references used as keys for the delegated values below
    public static final KProperty[] properties = new KProperty[]{
            new MutablePropertyReference1Impl(TickClockPainter.class, "timeTextSize", "getTimeTextSize()F", 0),
            new MutablePropertyReference1Impl(TickClockPainter.class, "amPmTextSize", "getAmPmTextSize()F", 0),
            new MutablePropertyReference1Impl(TickClockPainter.class, "halfWidth", "getHalfWidth()F", 0),
            new MutablePropertyReference1Impl(TickClockPainter.class, "halfHeight", "getHalfHeight()F", 0),
            new MutablePropertyReference1Impl(TickClockPainter.class, "commonSpace", "getCommonSpace()F", 0),
    };
    public final FontLoader fontLoader;
    /**
     * Draws the ring, labels and battery, and formats every date string for both passes.
     */
    public final BatteryRenderer batteryRenderer;
    /**
     * Both passes reuse this Paint. Each sets typeface, style, color and text size before drawing,
     * while the shadow layer set in renderFace stays on it.
     */
    public final Paint paint;
    /**
     * getTextBounds fills these, and renderSeconds places its text from the colon and minute
     * bounds that renderFace measured. dateBound keeps zero size, or its last measure, whenever
     * showDate is false, and it still feeds the battery's y.
     */
    public final Rect messageBound, hourBound, minuteBound, colonBound, dateBound, amPmBound, secondBound;
    /**
     * These are not-null delegates keyed by properties[0] to properties[4] in declaration order.
     * Reading one before it is set throws IllegalStateException.
     */
    public final ReadWriteProperty<Object, Float> timeTextSize, amPmTextSize, halfWidth, halfHeight, commonSpace;

    /**
     * Stores the collaborators and allocates the Paint, bounds and empty delegates; no measure
     * exists until renderFace sets them.
     */
    public TickClockPainter(FaceSettings settings, FontLoader fontLoader, BatteryRenderer batteryRenderer) {
        this.settings = settings;
        this.fontLoader = fontLoader;
        this.batteryRenderer = batteryRenderer;
        this.paint = new Paint();
        this.messageBound = new Rect();
        this.hourBound = new Rect();
        this.minuteBound = new Rect();
        this.colonBound = new Rect();
        this.dateBound = new Rect();
        this.amPmBound = new Rect();
        this.secondBound = new Rect();
        timeTextSize = Delegates.INSTANCE.notNull();
        amPmTextSize = Delegates.INSTANCE.notNull();
        halfWidth = Delegates.INSTANCE.notNull();
        halfHeight = Delegates.INSTANCE.notNull();
        commonSpace = Delegates.INSTANCE.notNull();
    }


    /**
     * Repaints the whole static layer into face. Every measure is scaled from size, while the
     * centers come from the bitmap's own width and height. With size 400 the gap is 16, the ring
     * radius 190, the time text 92 and the am/pm text 20. A null or recycled bitmap is left alone,
     * and any failure goes to Exceptions.report instead of being thrown.
     */
    public final void renderFace(Bitmap face, int size) {
        if (face != null) {
            try {
                Bitmap bitmap = face.isRecycled() ? null : face;
                if (bitmap == null) {
                    return;
                }
                BatteryRenderer batteryRenderer = this.batteryRenderer;
                // Every element is redrawn each call, so clearing first removes the previous
                // frame.
                bitmap.eraseColor(Color.TRANSPARENT);
                commonSpace.setValue(this, properties[4], size * 0.04f);
                float radius = size / 2.0F * 0.95F;
                float centerX = face.getWidth() / 2.0F;
                float centerY = face.getHeight() / 2.0F;
                this.halfWidth.setValue(this, properties[2], centerX);
                this.halfHeight.setValue(this, properties[3], centerY);
                timeTextSize.setValue(this, properties[0], 0.23F * size);
                amPmTextSize.setValue(this, properties[1], 0.05F * size);
                Canvas canvas = new Canvas(bitmap);
                try {
                    paint.setTypeface(fontLoader.getTypeface(settings.fontIndex));
                    paint.setColor(settings.ringColor);
                    paint.setStyle(Paint.Style.STROKE);
                    // The shadow blur is 3% of size, which is 12 px at size 400; a blur of 0 turns
                    // the shadow off.
                    paint.setShadowLayer(settings.shadowEnabled ? size * 0.03F : 0.0F, 0.0F, 0.0F, settings.shadowColor);
                    batteryRenderer.drawIndicator(paint, size, canvas, radius, getHalfWidth(), getHalfHeight());

                    // Ticks sit at 85% of the ring radius, which is 161.5 px from center at size
                    // 400, inside the ring.
                    float tickRadius = radius * 0.85f;
                    paint.setStyle(Paint.Style.FILL);
                    // One square tick per second around the dial, larger on every fifth
                    for (int second = 1; second <= 60; second++) {
                        // Each second is 6 degrees. The loop runs from 1 to 60, so second 60
                        // closes the circle at 360 degrees, which is 12 o'clock.
                        float degrees = (float) (second * 6);
                        // Multiplying by pi over 180 turns degrees into the radians that Math.sin
                        // and Math.cos expect.
                        float angleInRadians = degrees * 0.017453292f;

                        float x = face.getWidth() / 2.0F;
                        float y = face.getHeight() / 2.0F;

                        // Sine for x and minus cosine for y start at 12 o'clock and run clockwise,
                        // since canvas y grows downward. Second 15 lands at x plus tickRadius,
                        // level with the center.
                        float tickX = x + ((float) Math.sin(angleInRadians) * tickRadius);
                        float tickY = y - ((float) Math.cos(angleInRadians) * tickRadius);

                        // The half side is 1% of the radius, doubled on multiples of 5. At size
                        // 400 that is 1.9 px, or 3.8 px for the five-second marks, giving squares
                        // about 3.8 and 7.6 px wide.
                        float tickHalfSide = (second % 5 == 0 ? 2F : 1F) * 0.01F * radius;

                        // The edges are cast to int, which truncates toward zero, so a tick can
                        // shift by up to a pixel. A new Rect is built for each tick. The ticks
                        // take whatever color the paint holds after drawIndicator, along with the
                        // shadow layer set above.
                        canvas.drawRect(new Rect(
                                (int) (tickX - tickHalfSide),
                                (int) (tickY - tickHalfSide),
                                (int) (tickX + tickHalfSide),
                                (int) (tickY + tickHalfSide)
                        ), paint);
                    }

                    paint.setColor(settings.shadowColor);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(((Number) this.timeTextSize.getValue(this, properties[0])).floatValue());
                    // One Date feeds the hour, minute, am/pm and date text, so all of them come
                    // from the same instant.
                    Date date = new Date();
                    // The colon is only measured here at the time text size; renderSeconds centers
                    // it using this width.
                    paint.getTextBounds(":", 0, 1, this.colonBound);
                    paint.setColor(settings.timeColor);
                    TextFormatter formatter = Formatters.textFormatter;
                    String hourText = formatter.format(settings,
                            batteryRenderer.formatDate(
                                    settings.dateFormat,
                                    settings.use24Hour ? "HH" : "hh",
                                    date
                            )
                    );
                    paint.getTextBounds(hourText, 0, hourText.length(), this.hourBound);

                    // The hour's right edge ends one gap left of center. At a 200 px center with
                    // an 80 px wide hour and size 400, x = 200 - 80 - 16 = 104. y is the center
                    // plus half the measured height.
                    batteryRenderer.drawLabel(canvas, hourText,
                            getHalfWidth() - hourBound.width() - ((Number) this.commonSpace.getValue(this, properties[4])).floatValue(),
                            getHalfHeight() + this.hourBound.height() / 2.0F,
                            paint);

                    String minuteText = formatter.format(settings,
                            batteryRenderer.formatDate(
                                    settings.dateFormat,
                                    "mm",
                                    date
                            )
                    );
                    paint.getTextBounds(minuteText, 0, minuteText.length(), this.minuteBound);

                    // The minutes start one gap right of center, leaving two gaps, 32 px at size
                    // 400, for the colon.
                    batteryRenderer.drawLabel(canvas,
                            minuteText,
                            getHalfWidth() + ((Number) this.commonSpace.getValue(this, properties[4])).floatValue(),
                            getHalfHeight() + this.minuteBound.height() / 2F,
                            paint);

                    // The smaller size stays on the paint for the am/pm, date and label text.
                    paint.setTextSize(((Number) this.amPmTextSize.getValue(this, properties[1])).floatValue());
                    String amPm = batteryRenderer.formatDate(
                            settings.dateFormat,
                            "a",
                            date
                    );
                    paint.getTextBounds(amPm, 0, amPm.length(), this.amPmBound);
                    // x is the center plus the colon and minute widths plus half the am/pm width.
                    // y is one am/pm height below the minutes' top.
                    batteryRenderer.drawLabel(canvas,
                            amPm, getHalfWidth() + colonBound.width() + minuteBound.width() + amPmBound.width() / 2.0f,
                            getHalfHeight() - this.minuteBound.height() / 2.0F + this.amPmBound.height(),
                            paint);
                    if (settings.showDate) {
                        paint.setColor(settings.dateColor);
                        String dateText = formatter.format(settings,
                                batteryRenderer.formatDate(
                                        settings.dateFormat,
                                        settings.datePattern,
                                        date
                                )
                        );
                        paint.getTextBounds(dateText, 0, dateText.length(), this.dateBound);
                        // dateBound.width() / 2 is integer division, so an odd width rounds down.
                        // The date sits one date height above the top of the hour digits.
                        batteryRenderer.drawLabel(canvas, dateText,
                                getHalfWidth() - dateBound.width() / 2,
                                getHalfHeight() - this.hourBound.height() / 2F - dateBound.height(),
                                paint);
                    }
                    paint.setColor(settings.labelColor);
                    paint.getTextBounds(settings.label, 0, settings.label.length(), this.messageBound);

                    // The label is centered horizontally, one hour height below center.
                    batteryRenderer.drawLabel(canvas,
                            settings.label,
                            getHalfWidth() - messageBound.width() / 2,
                            getHalfHeight() + this.hourBound.height(),
                            paint);

                    // The battery starts 0.06 * size left of center, 24 px at size 400. It drops
                    // below center by the hour and date heights; with showDate off, dateBound adds
                    // its earlier or zero height.
                    batteryRenderer.drawBattery(paint, size, canvas, getHalfWidth() - size * 0.12f / 2f,
                            getHalfHeight() + this.hourBound.height() + this.dateBound.height());

                } catch (Throwable e) {
                    Exceptions.report(e);
                }

            } catch (Throwable th) {
                Exceptions.report(th);
            }

        }
    }
    /**
     * Draws the per-second layer on canvas. The centers come from this canvas, but the text sizes,
     * gap and colon and minute bounds come from the last renderFace. Called before any renderFace,
     * the timeTextSize read throws and is reported. A null canvas is ignored.
     */
    public final void renderSeconds(Canvas canvas) {
        if (canvas != null) {
            try {
                this.halfWidth.setValue(this, properties[2], canvas.getWidth() / 2.0F);
                this.halfHeight.setValue(this, properties[3], canvas.getHeight() / 2.0F);
                Paint paint = this.paint;
                BatteryRenderer batteryRenderer = this.batteryRenderer;
                paint.setTypeface(fontLoader.getTypeface(this.settings.fontIndex));
                paint.setTextSize(((Number) this.timeTextSize.getValue(this, properties[0])).floatValue());
                paint.setStyle(Paint.Style.FILL);

                Calendar calendar = Calendar.getInstance();

                // The colon blinks: it is drawn on even seconds only
                if (calendar.get(Calendar.SECOND) % 2 == 0) {
                    paint.setColor(settings.secondsColor);
                    batteryRenderer.drawLabel(canvas, ":",
                            getHalfWidth() - this.colonBound.width() / 2.0F,
                            getHalfHeight() + this.colonBound.height() / 2.0F,
                            paint);
                }

                // The seconds use the small am/pm size and the seconds color.
                paint.setTextSize(((Number) this.amPmTextSize.getValue(this, properties[1])).floatValue());
                paint.setColor(settings.secondsColor);
                String seconds = Formatters.textFormatter.format(
                        settings,
                        batteryRenderer.formatDate(
                                settings.dateFormat,
                                "ss",
                                calendar.getTime()));
                paint.getTextBounds(seconds, 0, seconds.length(), this.secondBound);

                // The seconds start at the center plus the colon width, minute width and gap.
                // Their y matches the minutes' y.
                batteryRenderer.drawLabel(canvas,
                        seconds,
                        getHalfWidth() + colonBound.width() + minuteBound.width() + ((Number) this.commonSpace.getValue(this, properties[4])).floatValue(),
                        getHalfHeight() + this.minuteBound.height() / 2.0F,
                        paint);
                // Leaves the paint at the time text size once the small seconds text is drawn.
                paint.setTextSize(((Number) this.timeTextSize.getValue(this, properties[0])).floatValue());

            } catch (Throwable e) {
                Exceptions.report(e);
            }
        }
    }


    /**
     * Returns the center x last stored by either render method.
     */
    public final float getHalfWidth() {
        return ((Number) this.halfWidth.getValue(this, properties[2])).floatValue();
    }

    public final float getHalfHeight() {
        return ((Number) this.halfHeight.getValue(this, properties[3])).floatValue();
    }

}
