/*
 * Draws a digital clock face into a bitmap: a stroked indicator at the full dial radius, hour and
 * minute digits on either side of the centre, an AM/PM marker, an optional date, and a footer
 * label with the battery figure to its right. renderTo must run first. It clears the bitmap,
 * stores sizes, gap and centre in not-null delegates, and measures the colon, minute and AM/PM
 * bounds. drawSeconds reads those values later to place the blinking colon and the seconds on a
 * canvas. One Paint is shared by both calls, so state set in one is seen by the next.
 */
package app.clock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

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

public final class DigitalClockFace {
   /**
    * The index order is fixed: 0 timeTextSize, 1 amPmTextSize, 2 halfWidth, 3 halfHeight, 4
    * commonSpace. Every setValue and getValue must pass the ref at the matching index.
    */
   public static final KProperty[] properties;
   public final FaceSettings settings;
   public final FontLoader fontProvider;
   public final BatteryRenderer textDrawer;
   /**
    * Each call sets only the attributes it needs on this shared Paint, and whatever it leaves is
    * where the next call starts.
    */
   public final Paint paint;
   /**
    * These Rects are refilled by getTextBounds on each render. drawSeconds reuses the colon,
    * minute and AM/PM bounds from the last renderTo.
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
    * called first therefore fails on timeTextSize and draws nothing.
    */
   public final ReadWriteProperty<Object, Float> timeTextSize;
   public final ReadWriteProperty<Object, Float> amPmTextSize;
   public final ReadWriteProperty<Object, Float> halfWidth;
   public final ReadWriteProperty<Object, Float> halfHeight;
   public final ReadWriteProperty<Object, Float> commonSpace;

   static {
      KProperty[] refs = new KProperty[5];
      refs[0] = new MutablePropertyReference1Impl(DigitalClockFace.class, "timeTextSize", "getTimeTextSize()F", 0);
      refs[1] = new MutablePropertyReference1Impl(DigitalClockFace.class, "amPmTextSize", "getAmPmTextSize()F", 0);
      refs[2] = new MutablePropertyReference1Impl(DigitalClockFace.class, "halfWidth", "getHalfWidth()F", 0);
      refs[3] = new MutablePropertyReference1Impl(DigitalClockFace.class, "halfHeight", "getHalfHeight()F", 0);
      refs[4] = new MutablePropertyReference1Impl(DigitalClockFace.class, "commonSpace", "getCommonSpace()F", 0);
      properties = refs;
   }

   public DigitalClockFace(FaceSettings settings, FontLoader fontProvider, BatteryRenderer textDrawer) {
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
    * faceSize is in pixels and scales every measure, while the centre comes from the bitmap's own
    * size. For faceSize = 400 the gap is 16, the dial radius 190, the time text 92, the AM/PM text
    * 20 and the shadow radius 12.
    */
   public final void renderTo(Bitmap bitmap, int faceSize) {
      // A null or recycled bitmap is skipped without drawing or reporting anything.
      if (bitmap == null) {
         return;
      }

      // Any Throwable, including one from a null label, is reported and swallowed. The bitmap
      // then keeps whatever was drawn up to that point.
      try {
         if (bitmap.isRecycled()) {
            return;
         }

         // Clearing first keeps the previous frame's digits from showing under the new ones.
         bitmap.eraseColor(Color.TRANSPARENT);
         float size = (float)faceSize;
         this.commonSpace.setValue(this, properties[4], 0.04F * size);
         float radius = size / 2.0F * 0.95F;
         this.halfWidth.setValue(this, properties[2], (float)bitmap.getWidth() / 2.0F);
         this.halfHeight.setValue(this, properties[3], (float)bitmap.getHeight() / 2.0F);
         this.timeTextSize.setValue(this, properties[0], 0.23F * size);
         this.amPmTextSize.setValue(this, properties[1], 0.05F * size);
         Canvas canvas = new Canvas(bitmap);
         Paint paint = this.paint;
         paint.setTypeface(this.fontProvider.getTypeface(this.settings.fontIndex));
         paint.setColor(this.settings.ringColor);
         // STROKE applies only to the indicator call. The style switches to FILL before any text
         // is drawn.
         paint.setStyle(Paint.Style.STROKE);
         float shadowRadius;
         if (this.settings.shadowEnabled) {
            shadowRadius = 0.03F * size;
         } else {
            shadowRadius = 0.0F;
         }

         // A radius of 0 makes setShadowLayer remove the shadow, so shadowEnabled false draws with
         // no shadow.
         paint.setShadowLayer(shadowRadius, 0.0F, 0.0F, this.settings.shadowColor);
         // The indicator gets the full dial radius and is centred on (halfWidth, halfHeight).
         this.textDrawer.drawIndicator(paint, faceSize, canvas, radius, this.getHalfWidth(), this.getHalfHeight());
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
         // The hour ends one gap left of centre. With halfWidth 200 and a 100-wide hour, hourX =
         // 200 - 100 - 16 = 84, and minutes start at 216.
         float hourX = this.getHalfWidth() - (float)this.hourBounds.width() - this.getCommonSpace();
         this.textDrawer.drawLabel(canvas, hours, hourX, (float)this.hourBounds.height() / 2.0F + this.getHalfHeight(), paint);
         String minutes = formatter.format(this.settings, this.textDrawer.formatDate(this.settings.dateFormat, "mm", date));
         paint.getTextBounds(minutes, 0, minutes.length(), this.minuteBounds);
         float minuteX = this.getHalfWidth() + this.getCommonSpace();
         this.textDrawer.drawLabel(canvas, minutes, minuteX, (float)this.minuteBounds.height() / 2.0F + this.getHalfHeight(), paint);
         paint.setTextSize(((Number)this.amPmTextSize.getValue(this, properties[1])).floatValue());
         // Unlike the digits, AM/PM skips the text formatter and is measured at the smaller size
         // set just above.
         String amPm = this.textDrawer.formatDate(this.settings.dateFormat, "a", date);
         paint.getTextBounds(amPm, 0, amPm.length(), this.amPmBounds);
         // This x adds the colon and minute widths to the centre, without the gap. The y is the
         // top of the minutes plus the marker's height.
         float amPmX = this.getHalfWidth() + (float)this.colonBounds.width() + (float)this.minuteBounds.width();
         this.textDrawer.drawLabel(
            canvas,
            amPm,
            (float)this.amPmBounds.width() / 2.0F + amPmX,
            this.getHalfHeight() - (float)this.minuteBounds.height() / 2.0F + (float)this.amPmBounds.height(),
            paint
         );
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
         String footerText = this.settings.label;
         paint.getTextBounds(footerText, 0, footerText.length(), this.customBounds);
         // hourX from above is reused here, so the footer lines up under the hour digits rather
         // than being centred.
         float footerY = this.getHalfHeight() + (float)this.hourBounds.height();
         // The label starts a tenth of its width left of the hour. With hourX 84 and a 100-wide
         // label, x = 74.
         this.textDrawer.drawLabel(canvas, this.settings.label, hourX - (float)this.customBounds.width() * 0.1F, footerY, paint);
         // The battery sits one gap right of the label's end. With a label 100 by 30, hourX 84,
         // footerY 270 and faceSize 400, x = 74 + 100 + 16 = 190 and y = 270 - 24 + 30 - 6.4 =
         // 269.6.
         this.textDrawer.drawBattery(
            paint,
            faceSize,
            canvas,
            hourX - (float)this.customBounds.width() * 0.1F + (float)this.customBounds.width() + this.getCommonSpace(),
            footerY - size * 0.12F / 2.0F + (float)this.customBounds.height() - this.getCommonSpace() / 2.5F
         );
      } catch (Throwable ex) {
         Exceptions.report(ex);
      }
   }

   /**
    * Draws the colon and seconds over the face from renderTo. Only the centre is recomputed, from
    * this canvas, so the canvas should match the rendered bitmap's size.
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
         // digits agree.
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
         float secondsX = this.getHalfWidth() + (float)this.colonBounds.width() + (float)this.minuteBounds.width();
         this.textDrawer.drawLabel(
            canvas,
            seconds,
            (float)this.amPmBounds.width() / 2.0F + secondsX,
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
    * Throws IllegalStateException until renderTo has stored the gap.
    */
   public final float getCommonSpace() {
      return ((Number)this.commonSpace.getValue(this, properties[4])).floatValue();
   }

   public final float getHalfHeight() {
      return ((Number)this.halfHeight.getValue(this, properties[3])).floatValue();
   }

   public final float getHalfWidth() {
      return ((Number)this.halfWidth.getValue(this, properties[2])).floatValue();
   }
}
