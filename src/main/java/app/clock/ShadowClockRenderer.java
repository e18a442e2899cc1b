/*
 * Renders a digital clock face onto a bitmap: a stroked indicator drawn by BatteryRenderer at 95%
 * of half the size, hours left of center and minutes right of it, a small AM/PM marker, an
 * optional date above the time, a label below it, and the battery drawing above the date. draw
 * must run before drawSeconds. draw stores the text sizes in not-null delegates and fills the
 * hour, minute, colon and AM/PM bounds that drawSeconds reads to place the blinking colon and the
 * seconds. Both methods share one Paint and the Rect fields. Any Throwable goes to
 * Exceptions.report and is not rethrown.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import config.FaceSettings;

import errors.Exceptions;

public final class ShadowClockRenderer {
   /**
    * References passed to the delegates' getValue and setValue, paired by index: 0 timeTextSize, 1
    * amPmTextSize, 2 halfWidth, 3 halfHeight, 4 commonSpace. A wrong index reads or writes another
    * field. A not-null delegate names the property in the exception it throws when read before
    * being set.
    */
   public static final KProperty[] PROPERTIES = new KProperty[]{
      new MutablePropertyReference1Impl(ShadowClockRenderer.class, "timeTextSize", "getTimeTextSize()F", 0),
      new MutablePropertyReference1Impl(ShadowClockRenderer.class, "amPmTextSize", "getAmPmTextSize()F", 0),
      new MutablePropertyReference1Impl(ShadowClockRenderer.class, "halfWidth", "getHalfWidth()F", 0),
      new MutablePropertyReference1Impl(ShadowClockRenderer.class, "halfHeight", "getHalfHeight()F", 0),
      new MutablePropertyReference1Impl(ShadowClockRenderer.class, "commonSpace", "getCommonSpace()F", 0)
   };
   public final FaceSettings settings;
   public final FontLoader fontLoader;
   public final BatteryRenderer renderer;
   public final Paint paint;
   /**
    * Measurement rectangles that getTextBounds refills on each draw. drawSeconds reuses the colon,
    * minute and AM/PM bounds from the latest draw. dateBounds keeps its previous value (empty at
    * first) when the date is hidden, and the battery position still reads it.
    */
   public final Rect labelBounds;
   public final Rect hourBounds;
   public final Rect minuteBounds;
   public final Rect colonBounds;
   public final Rect dateBounds;
   public final Rect amPmBounds;
   public final Rect secondsBounds;
   /**
    * Layout values set on every draw. Reading one before it is first set throws
    * IllegalStateException.
    */
   public final ReadWriteProperty<Object, Float> timeTextSize;
   public final ReadWriteProperty<Object, Float> amPmTextSize;
   public final ReadWriteProperty<Object, Float> halfWidth;
   public final ReadWriteProperty<Object, Float> halfHeight;
   public final ReadWriteProperty<Object, Float> commonSpace;

   public ShadowClockRenderer(FaceSettings settings, FontLoader fontLoader, BatteryRenderer renderer) {
      this.settings = settings;
      this.fontLoader = fontLoader;
      this.renderer = renderer;
      this.paint = new Paint();
      this.labelBounds = new Rect();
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

   public final void draw(Bitmap bitmap, int size) {
      if (bitmap == null) {
         return;
      }

      // A failure anywhere below is caught and reported, so the caller can be left with a partly
      // drawn bitmap rather than an exception.
      try {
         if (bitmap.isRecycled()) {
            return;
         }

         BatteryRenderer renderer = this.renderer;
         // Clears the previous frame so the new one is not drawn on top of it.
         bitmap.eraseColor(Color.TRANSPARENT);
         float sizeF = (float)size;
         // All sizes scale from size. For size 400 this gives spacing 16, indicator radius 190,
         // time text 92 and AM/PM text 20. The center comes from the bitmap's own width and
         // height, not from size.
         this.commonSpace.setValue(this, PROPERTIES[4], 0.04F * sizeF);
         float radius = sizeF / 2.0F * 0.95F;
         this.halfWidth.setValue(this, PROPERTIES[2], (float)bitmap.getWidth() / 2.0F);
         this.halfHeight.setValue(this, PROPERTIES[3], (float)bitmap.getHeight() / 2.0F);
         this.timeTextSize.setValue(this, PROPERTIES[0], 0.23F * sizeF);
         this.amPmTextSize.setValue(this, PROPERTIES[1], 0.05F * sizeF);
         Canvas canvas = new Canvas(bitmap);
         Paint paint = this.paint;
         paint.setTypeface(this.fontLoader.getTypeface(this.settings.fontIndex));
         paint.setColor(this.settings.ringColor);
         paint.setStyle(Paint.Style.STROKE);
         // With shadows on, a size of 400 gives a 12-pixel glow; a radius of 0 removes the shadow
         // layer. The layer stays on the shared paint, so all text drawn later in this call, and
         // in drawSeconds, carries it too.
         float shadowRadius;
         if (this.settings.shadowEnabled) {
            shadowRadius = 0.03F * sizeF;
         } else {
            shadowRadius = 0.0F;
         }

         paint.setShadowLayer(shadowRadius, 0.0F, 0.0F, this.settings.shadowColor);
         renderer.drawIndicator(paint, size, canvas, radius, this.getHalfWidth(), this.getHalfHeight());
         paint.setColor(this.settings.shadowColor);
         paint.setStyle(Paint.Style.FILL);
         paint.setTextSize(((Number)this.timeTextSize.getValue(this, PROPERTIES[0])).floatValue());
         Date date = new Date();
         // The colon is only measured here. drawSeconds draws it in the gap between hours and
         // minutes using these bounds.
         paint.getTextBounds(":", 0, 1, this.colonBounds);
         paint.setColor(this.settings.timeColor);
         TextFormatter formatter = Formatters.textFormatter;
         FaceSettings settings = this.settings;
         SimpleDateFormat dateFormat = this.settings.dateFormat;
         String hourPattern;
         if (this.settings.use24Hour) {
            hourPattern = "HH";
         } else {
            hourPattern = "hh";
         }

         // Hours end commonSpace left of center, and minutes start commonSpace right of it. With
         // size 400 and an hour text 100 wide, x = 200 - 100 - 16 = 84. The baseline sits half the
         // text height below center, so the digits appear vertically centered.
         String text = formatter.format(settings, renderer.formatDate(dateFormat, hourPattern, date));
         paint.getTextBounds(text, 0, text.length(), this.hourBounds);
         float x = this.getHalfWidth() - (float)this.hourBounds.width() - ((Number)this.commonSpace.getValue(this, PROPERTIES[4])).floatValue();
         float centerY = this.getHalfHeight();
         renderer.drawLabel(canvas, text, x, (float)this.hourBounds.height() / 2.0F + centerY, paint);
         text = formatter.format(settings, renderer.formatDate(this.settings.dateFormat, "mm", date));
         paint.getTextBounds(text, 0, text.length(), this.minuteBounds);
         x = this.getHalfWidth() + ((Number)this.commonSpace.getValue(this, PROPERTIES[4])).floatValue();
         centerY = this.getHalfHeight();
         renderer.drawLabel(canvas, text, x, (float)this.minuteBounds.height() / 2.0F + centerY, paint);
         // AM/PM uses the small size and skips the text formatter. Its center is colonWidth +
         // minuteWidth + half its own width right of center. Its baseline is the top of the
         // minutes plus its own height, so its top lines up with the top of the minute digits.
         paint.setTextSize(((Number)this.amPmTextSize.getValue(this, PROPERTIES[1])).floatValue());
         text = renderer.formatDate(this.settings.dateFormat, "a", date);
         paint.getTextBounds(text, 0, text.length(), this.amPmBounds);
         x = this.getHalfWidth() + (float)this.colonBounds.width() + (float)this.minuteBounds.width();
         float amPmWidth = this.amPmBounds.width();
         renderer.drawLabel(canvas, text, x + amPmWidth / 2.0F, this.getHalfHeight() - (float)this.minuteBounds.height() / 2.0F + (float)this.amPmBounds.height(), paint);
         // The date keeps the small text size and is centered horizontally, with its half-width
         // truncated by integer division. Its baseline is one date-height above the top of the
         // hour digits.
         if (this.settings.showDate) {
            paint.setColor(this.settings.dateColor);
            String dateText = formatter.format(this.settings, renderer.formatDate(this.settings.dateFormat, this.settings.datePattern, date));
            paint.getTextBounds(dateText, 0, dateText.length(), this.dateBounds);
            x = this.getHalfWidth();
            int dateWidth = this.dateBounds.width();
            renderer.drawLabel(canvas, dateText, x - dateWidth / 2, this.getHalfHeight() - (float)this.hourBounds.height() / 2.0F - (float)this.dateBounds.height(), paint);
         }

         // The label, also at the small size, is centered horizontally, with its baseline one
         // hour-height below center, under the time.
         paint.setColor(this.settings.labelColor);
         String label = this.settings.label;
         paint.getTextBounds(label, 0, label.length(), this.labelBounds);
         x = this.getHalfWidth();
         int labelWidth = this.labelBounds.width();
         x = x - labelWidth / 2;
         float y = this.getHalfHeight() + (float)this.hourBounds.height();
         renderer.drawLabel(canvas, this.settings.label, x, y, paint);
         // The battery is placed 0.06 × size left of center (24 for size 400). It is raised the
         // same amount above the date's top edge, which is computed from dateBounds even when
         // showDate is off.
         float centerX = this.getHalfWidth();
         float batteryOffset = sizeF * 0.12F / 2.0F;
         renderer.drawBattery(paint, size, canvas, centerX - batteryOffset, this.getHalfHeight() - (float)this.hourBounds.height() - (float)this.dateBounds.height() - batteryOffset);
      } catch (Throwable e) {
         Exceptions.report(e);
      }

   }

   /**
    * Draws the per-second overlay onto the given canvas using the sizes and bounds from the latest
    * draw. If draw has never run, reading timeTextSize throws, and the error is only reported.
    */
   public final void drawSeconds(Canvas canvas) {
      if (canvas == null) {
         return;
      }

      try {
         // The center is recomputed from this canvas and overwrites what draw stored. The overlay
         // lines up with the digits only when both surfaces have the same size.
         this.halfWidth.setValue(this, PROPERTIES[2], (float)canvas.getWidth() / 2.0F);
         this.halfHeight.setValue(this, PROPERTIES[3], (float)canvas.getHeight() / 2.0F);
         Paint paint = this.paint;
         BatteryRenderer renderer = this.renderer;
         paint.setTypeface(this.fontLoader.getTypeface(this.settings.fontIndex));
         paint.setTextSize(((Number)this.timeTextSize.getValue(this, PROPERTIES[0])).floatValue());
         paint.setStyle(Paint.Style.FILL);
         Calendar calendar = Calendar.getInstance();
         // The colon is only drawn on even seconds, so it blinks.
         if (calendar.get(Calendar.SECOND) % 2 == 0) {
            paint.setColor(this.settings.secondsColor);
            float centerX = this.getHalfWidth();
            float colonHalfWidth = (float)this.colonBounds.width() / 2.0F;
            float centerY = this.getHalfHeight();
            float colonHalfHeight = (float)this.colonBounds.height() / 2.0F;
            // The colon is centered on the face center, in the gap left between hours and minutes.
            renderer.drawLabel(canvas, ":", centerX - colonHalfWidth, centerY + colonHalfHeight, paint);
         }

         paint.setTextSize(((Number)this.amPmTextSize.getValue(this, PROPERTIES[1])).floatValue());
         paint.setColor(this.settings.secondsColor);
         TextFormatter formatter = Formatters.textFormatter;
         FaceSettings settings = this.settings;
         SimpleDateFormat dateFormat = this.settings.dateFormat;
         Date time = calendar.getTime();
         // The seconds share the AM/PM marker's center x. Their baseline matches the minutes'
         // baseline at center + minuteHeight/2, so they sit under the marker.
         String seconds = formatter.format(settings, renderer.formatDate(dateFormat, "ss", time));
         paint.getTextBounds(seconds, 0, seconds.length(), this.secondsBounds);
         float x = this.getHalfWidth() + (float)this.colonBounds.width() + (float)this.minuteBounds.width();
         x += (float)this.amPmBounds.width() / 2.0F;
         float centerY = this.getHalfHeight();
         float minuteHeight = (float)this.minuteBounds.height();
         renderer.drawLabel(canvas, seconds, x, centerY + minuteHeight / 2.0F, paint);
         // Puts the shared paint back to the time size after the small-size drawing.
         paint.setTextSize(((Number)this.timeTextSize.getValue(this, PROPERTIES[0])).floatValue());
      } catch (Throwable e) {
         Exceptions.report(e);
      }
   }

   /**
    * Throws until draw or drawSeconds has stored a half height.
    */
   public final float getHalfHeight() {
      return ((Number)this.halfHeight.getValue(this, PROPERTIES[3])).floatValue();
   }

   public final float getHalfWidth() {
      return ((Number)this.halfWidth.getValue(this, PROPERTIES[2])).floatValue();
   }
}
