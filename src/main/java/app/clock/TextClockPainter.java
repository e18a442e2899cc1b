/*
 * Draws a digital watch face in two passes: renderFace paints the static layer into a bitmap, and
 * renderSeconds paints the blinking colon and the seconds onto a canvas. renderFace stores the
 * text sizes, the gap and the colon, minute and am/pm bounds in fields, and renderSeconds reads
 * them back to size and place its text, so renderFace must run first. Until it has, reading the
 * not-null delegates throws, and renderSeconds catches and reports that. Every shape and string
 * goes through the BatteryRenderer, which also formats the dates, and both passes reconfigure one
 * shared Paint.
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

public final class TextClockPainter {

    public final FaceSettings settings;
    // Property references used as keys for the delegated values below
    public static final KProperty[] properties = new KProperty[]{
            new MutablePropertyReference1Impl(TextClockPainter.class, "timeTextSize", "getTimeTextSize()F", 0),
            new MutablePropertyReference1Impl(TextClockPainter.class, "amPmTextSize", "getAmPmTextSize()F", 0),
            new MutablePropertyReference1Impl(TextClockPainter.class, "halfWidth", "getHalfWidth()F", 0),
            new MutablePropertyReference1Impl(TextClockPainter.class, "halfHeight", "getHalfHeight()F", 0),
            new MutablePropertyReference1Impl(TextClockPainter.class, "commonSpace", "getCommonSpace()F", 0),
    };
    public final FontLoader fontLoader;
    /**
     * Supplies drawIndicator, drawLabel, drawBattery and formatDate, so every shape and string on
     * the face goes through it.
     */
    public final BatteryRenderer drawer;
    /**
     * Both passes use this Paint, and each sets typeface, style, color and text size before
     * drawing. The shadow layer set in renderFace stays on it for later passes.
     */
    public final Paint paint;
    /**
     * getTextBounds fills these during a render, and renderSeconds reuses the colon, minute and
     * am/pm bounds that renderFace measured. A Rect that is never measured stays at zero size.
     * dateBounds keeps zero size, or its last measure, while showDate is false, and it still feeds
     * the battery's y.
     */
    public final Rect messageBounds, hourBounds, minuteBounds, colonBounds, dateBounds, amPmBounds, secondBounds;

    /**
     * Returns the center x stored by the last render; renderSeconds stores its own before reading
     * it.
     */
    public final float getHalfWidth() {
        return ((Number) this.halfWidth.getValue(this, properties[2])).floatValue();
    }

    public final float getHalfHeight() {
        return ((Number) this.halfHeight.getValue(this, properties[3])).floatValue();
    }

    /**
     * These are not-null delegates keyed by properties[0] to properties[4] in declaration order.
     * Calling getValue before the first setValue throws IllegalStateException, and each read
     * unboxes the stored Float through Number.
     */
    public final ReadWriteProperty<Object, Float> timeTextSize, amPmTextSize, halfWidth, halfHeight, commonSpace;

    /**
     * Only stores the collaborators and allocates the Paint, Rects and empty delegates; no measure
     * exists until renderFace sets them.
     */
    public TextClockPainter(FaceSettings settings, FontLoader fontLoader, BatteryRenderer drawer) {
        this.settings = settings;
        this.fontLoader = fontLoader;
        this.drawer = drawer;
        this.paint = new Paint();
        this.messageBounds = new Rect();
        this.hourBounds = new Rect();
        this.minuteBounds = new Rect();
        this.colonBounds = new Rect();
        this.dateBounds = new Rect();
        this.amPmBounds = new Rect();
        this.secondBounds = new Rect();
        timeTextSize = Delegates.INSTANCE.notNull();
        amPmTextSize = Delegates.INSTANCE.notNull();
        halfWidth = Delegates.INSTANCE.notNull();
        halfHeight = Delegates.INSTANCE.notNull();
        commonSpace = Delegates.INSTANCE.notNull();
    }

    /**
     * Draws the fixed part of the face into bitmap, with every measure scaled from size. With size =
     * 400, the gap is 16, the ring radius 190, the time text 92 and the am/pm text 20. The centers
     * come from the bitmap's own width and height, so size and the bitmap's size may differ. It
     * also sets the sizes and the colon and minute bounds that renderSeconds reads, so it must run
     * before renderSeconds.
     */
    public final void renderFace(Bitmap bitmap, int size) {
        if (bitmap != null) {
            try {
                // A recycled bitmap cannot be drawn into, so the pass ends without touching it.
                Bitmap unrecycled = bitmap.isRecycled() ? null : bitmap;
                if (unrecycled == null) {
                    return;
                }
                bitmap = unrecycled;
                BatteryRenderer batteryRenderer = drawer;
                // The whole static layer is redrawn each call, so clearing to transparent first
                // removes the pixels of the previous frame.
                bitmap.eraseColor(Color.TRANSPARENT);
                commonSpace.setValue(this, properties[4], size * 0.04f);
                // The ring radius is 95% of half the size, leaving a 5% margin inside the drawn
                // area.
                float radius = size / 2.0F * 0.95F;
                float centerX = bitmap.getWidth() / 2.0F;
                float centerY = bitmap.getHeight() / 2.0F;
                this.halfWidth.setValue(this, properties[2], centerX);
                this.halfHeight.setValue(this, properties[3], centerY);
                timeTextSize.setValue(this, properties[0], 0.23F * size);
                amPmTextSize.setValue(this, properties[1], 0.05F * size);
                Canvas canvas = new Canvas(bitmap);

                // Setup errors above and drawing errors below are each caught and passed to
                // Exceptions.report, so a failing face does not propagate to the caller.
                try {
                    paint.setTypeface(fontLoader.getTypeface(settings.fontIndex));
                    paint.setColor(settings.ringColor);
                    paint.setStyle(Paint.Style.STROKE);
                    // The shadow blur is 3% of size, which is 12 px at 400. A value of 0 turns the
                    // shadow off.
                    paint.setShadowLayer(settings.shadowEnabled ? size * 0.03f : 0f, 0f, 0f, settings.shadowColor);
                    batteryRenderer.drawIndicator(paint, size, canvas, radius, getHalfWidth(), getHalfHeight());
                    paint.setColor(settings.shadowColor);
                    paint.setStyle(Paint.Style.FILL);
                    // Hours, minutes and colon share the time text size. The colon is only
                    // measured here; renderSeconds draws it.
                    paint.setTextSize(((Number) this.timeTextSize.getValue(this, properties[0])).floatValue());
                    // One Date feeds the hour, minute, am/pm and date text, so all of them come
                    // from the same instant.
                    Date date = new Date();
                    paint.getTextBounds(":", 0, 1, this.colonBounds);
                    paint.setColor(settings.timeColor);
                    TextFormatter formatter = Formatters.textFormatter;
                    String hourText = formatter.format(settings, drawer.formatDate(settings.dateFormat, settings.use24Hour ? "HH" : "hh", date));
                    paint.getTextBounds(hourText, 0, hourText.length(), this.hourBounds);

                    // The hour's right edge ends one gap left of center. At size 400 with a 200 px
                    // center and an 80 px wide hour, x = 200 - 80 - 16 = 104. y is the center plus
                    // half the measured height.
                    batteryRenderer.drawLabel(canvas, hourText,
                            getHalfWidth() - hourBounds.width() - ((Number) this.commonSpace.getValue(this, properties[4])).floatValue(),
                            getHalfHeight() + this.hourBounds.height() / 2.0F,
                            paint);
                    String minuteText = formatter.format(settings, drawer.formatDate(settings.dateFormat, "mm", date));
                    paint.getTextBounds(minuteText, 0, minuteText.length(), this.minuteBounds);

                    // The minutes mirror the hours and start one gap right of center. That leaves
                    // two gaps, 32 px at size 400, for the colon drawn later.
                    batteryRenderer.drawLabel(canvas,
                            minuteText,
                            getHalfWidth() + ((Number) this.commonSpace.getValue(this, properties[4])).floatValue(),
                            getHalfHeight() + this.minuteBounds.height() / 2F,
                            paint);

                    // The smaller am/pm size stays on the paint for the date and the label below.
                    paint.setTextSize(((Number) this.amPmTextSize.getValue(this, properties[1])).floatValue());
                    String amPm = drawer.formatDate(settings.dateFormat, "a", date);
                    paint.getTextBounds(amPm, 0, amPm.length(), this.amPmBounds);
                    // x is the center plus the colon and minute widths plus half the am/pm width.
                    // y is the minutes' top plus one am/pm height, which tucks the text beside the
                    // top of the minutes.
                    batteryRenderer.drawLabel(canvas,
                            amPm, getHalfWidth() + colonBounds.width() + minuteBounds.width() + amPmBounds.width() / 2.0f,
                            getHalfHeight() - this.minuteBounds.height() / 2.0F + this.amPmBounds.height(),
                            paint);
                    if (settings.showDate) {
                        paint.setColor(settings.dateColor);
                        String dateText = formatter.format(settings, drawer.formatDate(settings.dateFormat, settings.datePattern, date));
                        paint.getTextBounds(dateText, 0, dateText.length(), this.dateBounds);
                        // dateBounds.width() / 2 is integer division, so a 101 px date shifts by
                        // 50. The date sits one date height above the top of the hour digits.
                        batteryRenderer.drawLabel(canvas, dateText,
                                getHalfWidth() - dateBounds.width() / 2,
                                getHalfHeight() - this.hourBounds.height() / 2F - dateBounds.height(),
                                paint);
                    }
                    paint.setColor(settings.labelColor);
                    paint.getTextBounds(settings.label, 0, settings.label.length(), this.messageBounds);
                    // The label is centered horizontally and sits one hour-text height below
                    // center, which is half a height below the digits.
                    batteryRenderer.drawLabel(canvas,
                            settings.label,
                            getHalfWidth() - messageBounds.width() / 2,
                            getHalfHeight() + this.hourBounds.height(),
                            paint);
                    // The battery x starts half of 0.12 * size left of center, which is 24 px at
                    // size = 400.
                    batteryRenderer.drawBattery(paint, size, canvas, getHalfWidth() - size * 0.12f / 2,
                            getHalfHeight() + this.hourBounds.height() + this.dateBounds.height());
                    return;
                } catch (Throwable e) {
                    Exceptions.report(e);
                }
            } catch (Throwable exception) {
                Exceptions.report(exception);
            }
        }
    }

    /**
     * Draws the per-second layer onto canvas. It re-reads the centers from this canvas but takes
     * the text sizes and the colon and minute bounds from the last renderFace. Called before any
     * renderFace, the timeTextSize read throws and the error is reported. A null canvas is
     * ignored.
     */
    public final void renderSeconds(Canvas canvas) {
        if (canvas != null) {
            try {
                this.halfWidth.setValue(this, properties[2], canvas.getWidth() / 2.0F);
                this.halfHeight.setValue(this, properties[3], canvas.getHeight() / 2.0F);
                Paint paint = this.paint;
                BatteryRenderer batteryRenderer = drawer;
                paint.setTypeface(fontLoader.getTypeface(this.settings.fontIndex));
                paint.setTextSize(((Number) this.timeTextSize.getValue(this, properties[0])).floatValue());
                paint.setStyle(Paint.Style.FILL);

                Calendar calendar = Calendar.getInstance();

                // The colon blinks: it is drawn on even seconds only
                if (calendar.get(Calendar.SECOND) % 2 == 0) {
                    paint.setColor(settings.secondsColor);
                    batteryRenderer.drawLabel(canvas, ":",
                            getHalfWidth() - this.colonBounds.width() / 2.0F,
                            getHalfHeight() + this.colonBounds.height() / 2.0F,
                            paint);
                }

                paint.setTextSize(((Number) this.amPmTextSize.getValue(this, properties[1])).floatValue());
                // Seconds are drawn at the small am/pm size. Their x is the same as the am/pm x
                // from renderFace, and their y matches the minutes' y, so they sit under the am/pm
                // text.
                paint.setColor(settings.secondsColor);
                String seconds = Formatters.textFormatter.format(
                        settings,
                        drawer.formatDate(
                                settings.dateFormat,
                                "ss",
                                calendar.getTime()));
                paint.getTextBounds(seconds, 0, seconds.length(), this.secondBounds);

                batteryRenderer.drawLabel(canvas,
                        seconds,
                        getHalfWidth() + colonBounds.width() + minuteBounds.width() + this.amPmBounds.width() / 2.0F,
                        getHalfHeight() + this.minuteBounds.height() / 2.0F,
                        paint);
                // Leaves the paint at the time text size once the small seconds text is drawn.
                paint.setTextSize(((Number) this.timeTextSize.getValue(this, properties[0])).floatValue());

                return;
            } catch (Throwable e) {
                Exceptions.report(e);
            }
        }
    }

}
