package app.digitalclock.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.SurfaceHolder
import app.digitalclock.ticker.awaitNextTick
import app.digitalclock.util.ClockUtils
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

internal object FiveClockRenderJob {
    /** The engine's launch block: runs the loop below for that engine. */
    @JvmStatic
    fun block(engine: DigitalClockFiveEngine): suspend CoroutineScope.() -> Unit = { run(engine) }

    internal suspend fun run(engine: DigitalClockFiveEngine) {
        // Visibility is read once per tick; the loop ends at the first check after the engine is
        // hidden.
        while (engine.visible) {
            val calendar = Calendar.getInstance()
            val holder: SurfaceHolder = engine.surfaceHolder
            val service = engine.service
            var canvas: Canvas? = null
            // A frame is drawn under the engine's lock, which onDestroy takes to recycle the
            // bitmap, so the bitmap is never freed in the middle of a frame.
            synchronized(engine) {
                try {
                    canvas = holder.lockCanvas()
                    if (canvas != null) {
                        // The square side is the shorter edge: 1080x2340 gives 1080.
                        var dimen = canvas.width
                        if (dimen > canvas.height) dimen = canvas.height
                        val size = ClockUtils.clockSize(dimen, service.components().settings)
                        val x = ClockUtils.clockLeft(canvas, size, service.components().settings)
                        val y = ClockUtils.clockTop(canvas, size, service.components().settings)
                        // The bitmap is made on the first frame with a canvas, then reused at that
                        // size.
                        if (engine.bitmap == null) {
                            engine.bitmap = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888)
                        }
                        // The face is re-rendered only when the minute changes; other ticks reuse the
                        // bitmap.
                        if (calendar.get(Calendar.MINUTE) != service.lastMinute) {
                            service.lastMinute = calendar.get(Calendar.MINUTE)
                            service.components().clockFiveRenderer.renderFace(engine.bitmap, size)
                        }
                        // Background first, then bitmap, then overlay, so each layer covers the one
                        // below.
                        canvas.drawColor(service.components().settings.backgroundColor)
                        service.components().clockDrawer.draw(canvas, engine.bitmap, x, y)
                        if (service.components().settings.showSeconds) {
                            service.components().clockFiveRenderer.renderSeconds(canvas)
                        }
                    }
                } catch (e: Throwable) {
                    // a failed frame is dropped; finally still releases the canvas it locked
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas)
                    }
                }
            }
            // Outside the try, so a failing frame still waits a tick rather than spinning.
            awaitNextTick()
        }
    }
}
