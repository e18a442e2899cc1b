/*
 * Draws parts of a watch face onto a caller's Canvas: a battery gauge whose fill and centered
 * label follow the device's current charge, a filled disc with a ring, and plain text. It also
 * formats dates. Every method is synchronized on the instance. The draw methods change the passed
 * Paint's shadow, color, style, stroke width, text size or typeface and leave it that way, so a
 * later draw inherits whatever the previous call set.
 */
package app.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.BatteryManager
import config.FaceSettings
import helpers.FontLoader
import text.Formatters
import java.text.SimpleDateFormat
import java.util.Date

public class BatteryRenderer(
    val settings: FaceSettings,
    val fontProvider: FontLoader
) {
    @Synchronized
    public fun drawBattery(paint: Paint, size: Int, canvas: Canvas, x: Float, y: Float) {
        // The body is 0.12·size wide and half that tall. With size = 400 it is 48 by 24.
        val right = x + size * 0.12f // Scale relative to face size
        val bottom = y + size * 0.12f * 0.5f

        // Set shadow
        if (settings.shadowEnabled) {
            // Shadow blur is 3% of size, 12 at size 400. The else branch sets radius 0 so a shadow
            // from an earlier call does not carry over.
            paint.setShadowLayer(size * 0.03f, 0f, 0f, settings.shadowColor)
        } else paint.setShadowLayer(0f, 0f, 0f, settings.shadowColor)

        paint.setColor(settings.batteryColor)

        paint.setStyle(Paint.Style.STROKE)
        // The stroke width is fixed, not scaled, so at size 400 a 10-pixel stroke outlines a body
        // only 24 tall.
        paint.setStrokeWidth(10f)

        canvas.drawRoundRect(RectF(x, y, right, bottom), 3f, 3f, paint)
        // The terminal nub starts at the body's right edge and is inset by 20% of the body height
        // at top and bottom. Its width is 0.8 of that inset, so at size 400 it spans y+4.8 to
        // y+19.2 and is 3.84 wide.
        paint.setStyle(Paint.Style.FILL_AND_STROKE)
        // battery top
        canvas.drawRoundRect(RectF(right, y + size * 0.12f * 0.5f * 0.2f, 0.8f * (size * 0.12f * 0.5f * 0.2f) + x + size * 0.12f, y + size * 0.12f * 0.5f - size * 0.12f * 0.5f * 0.2f), 3f, 3f, paint)
        val batteryManager = settings.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // The fill width scales with the charge percentage: 50% at size = 400 fills 24 of 48.
        val fillRight = x + level.toFloat() * (size * 0.12f) / 100f
        // FILL_AND_STROKE with the 10-pixel width still set makes the fill extend past fillRight
        // and the body edges.
        canvas.drawRoundRect(RectF(x, y, fillRight, bottom), 3f, 3f, paint)
        paint.setStyle(Paint.Style.FILL)
        paint.setColor(settings.batteryTextColor)
        paint.setTextSize(size * 0.05f)

        val rect = Rect()
        paint.getTextBounds(level.toString(), 0, level.toString().length, rect)
        // The label is centered horizontally on the body using the bounds of the raw digits, not
        // the formatted text. The baseline sits half the text height above the body's middle.
        canvas.drawText(
            Formatters.formatText(settings, level.toString()),
            x + size * 0.12f * 0.5f - rect.width().toFloat() * 0.5f,
            y + size * 0.12f * 0.5f - rect.height().toFloat() * 0.5f,
            paint
        )
    }

    @Synchronized
    public fun drawIndicator(paint: Paint, size: Int, canvas: Canvas, radius: Float, cx: Float, cy: Float) {
        // Set shadow
        if (settings.shadowEnabled) {
            paint.setShadowLayer(size * 0.03f, 0f, 0f, settings.ringColor)
        } else paint.setShadowLayer(0f, 0f, 0f, settings.ringColor)

        paint.setAntiAlias(true)

        paint.setTypeface(fontProvider.getTypeface(settings.fontIndex))
        paint.setColor(settings.fillColor)
        paint.setStyle(Paint.Style.FILL)
        canvas.drawCircle(cx, cy, radius * 0.95f, paint)
        paint.setColor(settings.ringColor)

        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(10f)
        canvas.drawCircle(cx, cy, radius * 0.9f, paint)
    }

    @Synchronized
    public fun drawLabel(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        canvas.drawText(text, x, y, paint)
    }

    @Synchronized
    public fun formatDate(sdf: SimpleDateFormat, format: String, currentDate: Date): String {
        // The pattern is read with the standard letters its callers write. Because this mutates
        // the shared formatter, the call is kept under the instance lock.
        sdf.applyPattern(format)
        return sdf.format(currentDate)
    }
}
