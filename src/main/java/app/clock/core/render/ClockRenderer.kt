package app.clock.core.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.digitalclock.util.ClockUtils
import com.prilavex.digitalclock.AppDigitalClocks

/** Draws clock Four (the app's TickClockPainter) into a square bitmap, seconds included when shown. */
object ClockRenderer {
    fun render(context: Context, bitmap: Bitmap) {
        val repository = (context.applicationContext as AppDigitalClocks).repository
        val painter = repository.clockFourRenderer
        painter.renderFace(bitmap, ClockUtils.clockSize(bitmap.width, repository.settings))
        if (repository.settings.showSeconds) {
            painter.renderSeconds(Canvas(bitmap))
        }
    }
}
