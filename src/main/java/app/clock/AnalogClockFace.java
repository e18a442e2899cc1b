/*
 * Draws a clock face into a bitmap, with every measure scaled from a pixel face size: sixty ring
 * ticks, the renderer's indicator, hour and minute digits on either side of the centre, an AM/PM
 * marker, an optional date, a footer label and a battery figure. renderTo must run first. It
 * clears the bitmap, stores the text sizes, gap and centre in not-null delegates, and measures the
 * colon, hour, minute and date bounds. drawSeconds later reads those values to place the blinking
 * colon and the seconds on a canvas. Both methods share one Paint, so its colour, text size,
 * typeface and shadow carry from one call into the next.
 */
package app.clock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import config.FaceSettings;

import errors.Exceptions;

import text.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import helpers.FontLoader;
import text.Formatters;

public final class AnalogClockFace {
   /**
    * Kotlin's notNull delegate uses the passed reference only for its name, which appears in the
    * IllegalStateException it throws when a value is read before it is set.
    */
   public static final KProperty[] properties;
   public final FaceSettings settings;
   public final FontLoader fontProvider;
   /**
    * Does all text, indicator and battery drawing for this face, and formats each date field from
    * a pattern string.
    */
   public final BatteryRenderer textDrawer;
   /**
    * One Paint shared by renderTo and drawSeconds. Each call sets only what it needs, so the
    * colour, shadow layer and text size a call leaves behind are what the next call starts from.
    */
   public final Paint paint;
   /**
    * These Rects are refilled by getTextBounds on each render and kept afterwards. drawSeconds
    * positions text from the colonBounds and minuteBounds left by the last renderTo.
    */
   public final Rect customBounds;
   public final Rect hourBounds;
   public final Rect minuteBounds;
   public final Rect colonBounds;
   public final Rect dateBounds;
   public final Rect amPmBounds;
   public final Rect secondsBounds;
   /**
    * Reading any of these before renderTo has set it throws IllegalStateException. drawSeconds
    * sets only the two half sizes itself, so called first it fails on timeTextSize and draws
    * nothing.
    */
   public final ReadWriteProperty<Object, Float> timeTextSize;
   public final ReadWriteProperty<Object, Float> amPmTextSize;
   public final ReadWriteProperty<Object, Float> halfWidth;
   public final ReadWriteProperty<Object, Float> halfHeight;
   public final ReadWriteProperty<Object, Float> commonSpace;

   static {
      // Index order must match every setValue and getValue below: 0 time size, 1 AM/PM size, 2
      // half width, 3 half height, 4 gap.
      KProperty[] refs = new KProperty[5];
      refs[0] = new MutablePropertyReference1Impl(AnalogClockFace.class, "timeTextSize", "getTimeTextSize()F", 0);
      refs[1] = new MutablePropertyReference1Impl(AnalogClockFace.class, "amPmTextSize", "getAmPmTextSize()F", 0);
      refs[2] = new MutablePropertyReference1Impl(AnalogClockFace.class, "halfWidth", "getHalfWidth()F", 0);
      refs[3] = new MutablePropertyReference1Impl(AnalogClockFace.class, "halfHeight", "getHalfHeight()F", 0);
      refs[4] = new MutablePropertyReference1Impl(AnalogClockFace.class, "commonSpace", "getCommonSpace()F", 0);
      properties = refs;
   }

   public AnalogClockFace(FaceSettings settings, FontLoader fontProvider, BatteryRenderer textDrawer) {
      this.settings = settings;
      this.fontProvider = fontProvider;
      this.textDrawer = textDrawer;
      this.paint = new Paint();
      this.customBounds = new Rect();
      this.hourBounds = new Rect();
      this.minuteBounds = new Rect();
      this.colonBounds = new Rect();
      this.dateBounds = new Rect();
      this.amPmBounds = new Rect();
      this.secondsBounds = new Rect();
      this.timeTextSize = Delegates.INSTANCE.notNull();
      this.amPmTextSize = Delegates.INSTANCE.notNull();
      this.halfWidth = Delegates.INSTANCE.notNull();
      this.halfHeight = Delegates.INSTANCE.notNull();
      this.commonSpace = Delegates.INSTANCE.notNull();
   }

   /**
    * faceSize is in pixels. At 400 the ticks run from radius 174.8 out to 190, and
    * the indicator uses 174.8.
    */
   public final void renderTo(Bitmap bitmap, int faceSize) {
      // A null or recycled bitmap is skipped without drawing or reporting anything.
      if (bitmap == null) {
         return;
      }

      try {
         if (bitmap.isRecycled()) {
            return;
         }

         // Clearing first keeps the previous frame's digits from showing under the new ones.
         bitmap.eraseColor(Color.TRANSPARENT);
         float size = (float)faceSize;
         // For faceSize 400 the gap is 16, the time text 92 and the AM/PM text 20.
         this.commonSpace.setValue(this, properties[4], 0.04F * size);
         float radius = size / 2.0F * 0.95F;
         // The centre comes from the bitmap's size, not from faceSize, so measures scale with
         // faceSize while positions follow the bitmap.
         this.halfWidth.setValue(this, properties[2], (float)bitmap.getWidth() / 2.0F);
         this.halfHeight.setValue(this, properties[3], (float)bitmap.getHeight() / 2.0F);
         this.timeTextSize.setValue(this, properties[0], 0.23F * size);
         this.amPmTextSize.setValue(this, properties[1], 0.05F * size);
         Canvas canvas = new Canvas(bitmap);
         Paint paint = this.paint;
         paint.setTypeface(this.fontProvider.getTypeface(this.settings.fontIndex));
         float shadowRadius;
         // At faceSize 400 the shadow radius is 12. A radius of 0 makes setShadowLayer remove the
         // shadow entirely.
         if (this.settings.shadowEnabled) {
            shadowRadius = 0.03F * size;
         } else {
            shadowRadius = 0.0F;
         }

         paint.setShadowLayer(shadowRadius, 0.0F, 0.0F, this.settings.shadowColor);
         paint.setColor(this.settings.ringColor);
         // The outer tip lies at the full radius on the -93 degree line, where the inner arc ends.
         // At radius 190 that is about 9.94 left of centre and 189.74 above it.
         float sinAngle = (float)Math.toRadians(-3.0);
         float tickEndX = (float)Math.sin(sinAngle) * radius + this.getHalfHeight();
         float cosAngle = (float)Math.toRadians(-3.0);
         float tickEndY = this.getHalfHeight() - (float)Math.cos(cosAngle) * radius;
         // 60 tick marks, each rotated by 6 degrees around the centre
         for (int tick = 0; tick < 60; tick++) {
            // Each tick gets a new Matrix and Path, so every rotation is exactly tick*6 degrees
            // rather than accumulated. Tick 15 turns the top wedge by 90 degrees to the three
            // o'clock position.
            Matrix matrix = new Matrix();
            // Every tick point, oval and pivot uses halfHeight for both coordinates, so the ring
            // is centred on (halfHeight, halfHeight).
            matrix.postRotate(tick * 6, this.getHalfHeight(), this.getHalfHeight());
            Path path = new Path();
            float ovalSize = 0.92F * radius;
            // With forceMoveTo true, the arc from -87 to -93 degrees (just either side of straight
            // up) starts a new contour at its first point.
            path.arcTo(
               new RectF(
                  this.getHalfHeight() - ovalSize,
                  this.getHalfHeight() - ovalSize,
                  this.getHalfHeight() + ovalSize,
                  this.getHalfHeight() + ovalSize
               ),
               -87.0F,
               -6.0F,
               true
            );
            path.lineTo(tickEndX, tickEndY);
            path.transform(matrix);
            // The paint style is not set before this loop. It is FILL on a new Paint and after any
            // earlier render, so each arc-and-line outline is drawn as a filled wedge.
            canvas.drawPath(path, paint);
         }

         // The indicator uses the ticks' inner radius but is centred on (halfWidth, halfHeight).
         this.textDrawer.drawIndicator(paint, faceSize, canvas, 0.92F * radius, this.getHalfWidth(), this.getHalfHeight());
         paint.setColor(this.settings.shadowColor);
         paint.setStyle(Paint.Style.FILL);
         paint.setTextSize(((Number)this.timeTextSize.getValue(this, properties[0])).floatValue());
         Date date = new Date();
         // The colon is measured at the time size but not drawn here. drawSeconds draws it from
         // this colonBounds.
         paint.getTextBounds(":", 0, 1, this.colonBounds);
         paint.setColor(this.settings.timeColor);
         TextFormatter formatter = Formatters.textFormatter;
         // The 24-hour pattern HH or the 12-hour pattern hh is chosen from use24Hour, and the
         // result goes through the shared text formatter.
         String hours = formatter.format(
            this.settings, this.textDrawer.formatDate(this.settings.dateFormat, this.settings.use24Hour ? "HH" : "hh", date)
         );
         paint.getTextBounds(hours, 0, hours.length(), this.hourBounds);
         // The hour's right edge sits one gap left of the centre. With halfWidth 200, gap 16 and a
         // 100-wide hour, hourX = 200 - 100 - 16 = 84, and minutes start at 216.
         float hourX = this.getHalfWidth()
            - (float)this.hourBounds.width()
            - ((Number)this.commonSpace.getValue(this, properties[4])).floatValue();
         // The baseline y is half the measured digit height below the centre.
         this.textDrawer.drawLabel(canvas, hours, hourX, (float)this.hourBounds.height() / 2.0F + this.getHalfHeight(), paint);
         String minutes = formatter.format(this.settings, this.textDrawer.formatDate(this.settings.dateFormat, "mm", date));
         paint.getTextBounds(minutes, 0, minutes.length(), this.minuteBounds);
         float minuteX = this.getHalfWidth() + ((Number)this.commonSpace.getValue(this, properties[4])).floatValue();
         this.textDrawer.drawLabel(canvas, minutes, minuteX, (float)this.minuteBounds.height() / 2.0F + this.getHalfHeight(), paint);
         paint.setTextSize(((Number)this.amPmTextSize.getValue(this, properties[1])).floatValue());
         // Unlike the digits, AM/PM skips the text formatter, and it is measured at the smaller
         // size set just above.
         String amPm = this.textDrawer.formatDate(this.settings.dateFormat, "a", date);
         paint.getTextBounds(amPm, 0, amPm.length(), this.amPmBounds);
         // This x adds the colon and minute widths to the centre, without the gap that offsets the
         // minutes. The y is the top of the minutes plus the marker's own height.
         float amPmX = this.getHalfWidth() + (float)this.colonBounds.width() + (float)this.minuteBounds.width();
         this.textDrawer.drawLabel(
            canvas,
            amPm,
            (float)this.amPmBounds.width() / 2.0F + amPmX,
            this.getHalfHeight() - (float)this.minuteBounds.height() / 2.0F + (float)this.amPmBounds.height(),
            paint
         );
         // When showDate is false, dateBounds keeps the size from the last render that drew a
         // date, or stays empty. The battery y below uses it either way.
         if (this.settings.showDate) {
            paint.setColor(this.settings.dateColor);
            String dateLabel = formatter.format(
               this.settings, this.textDrawer.formatDate(this.settings.dateFormat, this.settings.datePattern, date)
            );
            paint.getTextBounds(dateLabel, 0, dateLabel.length(), this.dateBounds);
            this.textDrawer.drawLabel(
               canvas,
               dateLabel,
               this.getHalfWidth() - (float)(this.dateBounds.width() / 2),
               this.getHalfHeight() - (float)this.hourBounds.height() / 2.0F - (float)this.dateBounds.height(),
               paint
            );
         }

         paint.setColor(this.settings.labelColor);
         // A null label throws on length(), so nothing after this point, including the battery, is
         // drawn.
         String footerText = this.settings.label;
         paint.getTextBounds(footerText, 0, footerText.length(), this.customBounds);
         // The footer is centred horizontally, one hour height below the centre.
         float footerX = this.getHalfWidth() - (float)(this.customBounds.width() / 2);
         float footerY = this.getHalfHeight() + (float)this.hourBounds.height();
         this.textDrawer.drawLabel(canvas, this.settings.label, footerX, footerY, paint);
         // For faceSize 400 the battery x is 24 left of centre. Its y is one hour height plus one
         // date height below the centre.
         this.textDrawer.drawBattery(
            paint,
            faceSize,
            canvas,
            this.getHalfWidth() - size * 0.12F / 2.0F,
            this.getHalfHeight() + (float)this.hourBounds.height() + (float)this.dateBounds.height()
         );
      } catch (Throwable ex) {
         // Any Throwable, a delegate read before it is set included, is reported and swallowed,
         // and the bitmap keeps whatever was drawn so far.
         Exceptions.report(ex);
      }
   }

   /**
    * Draws the colon and seconds over the face from renderTo. Only the centre is recomputed, from
    * this canvas, so a canvas of a different size shifts these labels away from the rendered
    * digits.
    */
   public final void drawSeconds(Canvas canvas) {
      if (canvas == null) {
         return;
      }

      try {
         this.halfWidth.setValue(this, properties[2], (float)canvas.getWidth() / 2.0F);
         this.halfHeight.setValue(this, properties[3], (float)canvas.getHeight() / 2.0F);
         Paint paint = this.paint;
         paint.setTypeface(this.fontProvider.getTypeface(this.settings.fontIndex));
         paint.setTextSize(((Number)this.timeTextSize.getValue(this, properties[0])).floatValue());
         paint.setStyle(Paint.Style.FILL);
         // One Calendar read feeds both the parity test and the seconds text, so the colon and the
         // digits describe the same instant.
         Calendar calendar = Calendar.getInstance();
         int secondParity = calendar.get(Calendar.SECOND) % 2;
         // the colon blinks: it is drawn on even seconds only
         if (secondParity == 0) {
            paint.setColor(this.settings.secondsColor);
            this.textDrawer.drawLabel(
               canvas,
               ":",
               this.getHalfWidth() - (float)this.colonBounds.width() / 2.0F,
               (float)this.colonBounds.height() / 2.0F + this.getHalfHeight(),
               paint
            );
         }

         paint.setTextSize(((Number)this.amPmTextSize.getValue(this, properties[1])).floatValue());
         paint.setColor(this.settings.secondsColor);
         TextFormatter formatter = Formatters.textFormatter;
         SimpleDateFormat dateFormat = this.settings.dateFormat;
         Date time = calendar.getTime();
         String seconds = formatter.format(this.settings, this.textDrawer.formatDate(dateFormat, "ss", time));
         paint.getTextBounds(seconds, 0, seconds.length(), this.secondsBounds);
         // Seconds start one gap past the colon and minute widths. With halfWidth 200, a colon 20
         // wide, minutes 100 wide and gap 16, x = 336.
         float secondsX = this.getHalfWidth() + (float)this.colonBounds.width() + (float)this.minuteBounds.width();
         this.textDrawer.drawLabel(
            canvas,
            seconds,
            secondsX + ((Number)this.commonSpace.getValue(this, properties[4])).floatValue(),
            (float)this.minuteBounds.height() / 2.0F + this.getHalfHeight(),
            paint
         );
         // Leaves the shared Paint at the time size rather than the smaller seconds size.
         paint.setTextSize(((Number)this.timeTextSize.getValue(this, properties[0])).floatValue());
      } catch (Throwable ex) {
         Exceptions.report(ex);
      }
   }

   /**
    * Throws IllegalStateException until renderTo or drawSeconds has set the centre.
    */
   public final float getHalfHeight() {
      return ((Number)this.halfHeight.getValue(this, properties[3])).floatValue();
   }

   public final float getHalfWidth() {
      return ((Number)this.halfWidth.getValue(this, properties[2])).floatValue();
   }
}
