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
    public fun drawBattery(p: Paint, w: Int, canvas: Canvas, x: Float, y: Float) {
        // The body is 0.12·w wide and half that tall. With w = 400 it is 48 by 24.
        val rx = x + w * 0.12f // Scale relative to face size
        val ry = y + w * 0.12f * 0.5f

        // Set shadow
        if (settings.shadowEnabled) {
            // The Paint is shared between calls, so the shadow is reset explicitly when disabled.
            p.setShadowLayer(w * 0.03f, 0f, 0f, settings.shadowColor)
        } else p.setShadowLayer(0f, 0f, 0f, settings.shadowColor)

        p.setColor(settings.batteryColor)

        p.setStyle(Paint.Style.STROKE)
        p.setStrokeWidth(10f)

        canvas.drawRoundRect(RectF(x, y, rx, ry), 3f, 3f, p)
        p.setStyle(Paint.Style.FILL_AND_STROKE)
        // battery top
        canvas.drawRoundRect(RectF(rx, y + w * 0.12f * 0.5f * 0.2f, 0.8f * (w * 0.12f * 0.5f * 0.2f) + x + w * 0.12f, y + w * 0.12f * 0.5f - w * 0.12f * 0.5f * 0.2f), 3f, 3f, p)
        val bm = settings.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // The fill width scales with the charge percentage: 50% at w = 400 fills 24 of 48.
        val rx2FloatING = x + level.toFloat() * (w * 0.12f) / 100f
        canvas.drawRoundRect(RectF(x, y, rx2FloatING, ry), 3f, 3f, p)
        p.setStyle(Paint.Style.FILL)
        p.setColor(settings.batteryTextColor)
        p.setTextSize(w * 0.05f)

        val rect = Rect()
        p.getTextBounds(level.toString(), 0, level.toString().length, rect)
        canvas.drawText(
            Formatters.formatText(settings, level.toString()),
            x + w * 0.12f * 0.5f - rect.width().toFloat() * 0.5f,
            y + w * 0.12f * 0.5f - rect.height().toFloat() * 0.5f,
            p
        )
    }

    @Synchronized
    public fun drawIndicator(p: Paint, w: Int, canvas: Canvas, rr: Float, cx: Float, cy: Float) {
        // Set shadow
        if (settings.shadowEnabled) {
            p.setShadowLayer(w * 0.03f, 0f, 0f, settings.accentColor)
        } else p.setShadowLayer(0f, 0f, 0f, settings.accentColor)

        p.setAntiAlias(true)

        p.setTypeface(fontProvider.getTypeface(settings.fontName))
        p.setColor(settings.fillColor)
        p.setStyle(Paint.Style.FILL)
        canvas.drawCircle(cx, cy, rr * 0.95f, p)
        p.setColor(settings.accentColor)

        p.setStyle(Paint.Style.STROKE)
        p.setStrokeWidth(10f)
        canvas.drawCircle(cx, cy, rr * 0.9f, p)
    }

    @Synchronized
    public fun drawLabel(canvas: Canvas, text: String, rr: Float, y: Float, p: Paint) {
        canvas.drawText(text, rr, y, p)
    }

    @Synchronized
    public fun formatDate(sdf: SimpleDateFormat, format: String, currentDate: Date): String {
        // The pattern is read with the standard letters its callers write. Because this mutates
        // the shared formatter, the call is kept under the instance lock.
        sdf.applyPattern(format)
        val output = sdf.format(currentDate)
        return output
    }
}
