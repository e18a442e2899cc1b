/*
 * Draws clock widgets and pushes them to the launcher: a widget class's updater is built with its
 * ids and runs as a suspend function. The six subclasses differ only in which renderer they call
 * and which widget class's statics back their properties through delegation, so bitmaps and
 * drawnMinute carry over from one updater instance to the next. Their init blocks hand the widget
 * the repository, which the base class has already read because superclass initializers run first.
 * The first takes its ids from the caller; the other five ask the manager for the ids placed under
 * the given component name.
 */
package widgetupdate

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.RemoteViews
import app.digitalclock.util.ClockUtils
import com.prilavex.digitalclock.AppDigitalClocks
import com.prilavex.digitalclock.R
import com.prilavex.digitalclock.ui.MainActivity
import com.prilavex.digitalclock.widgets.DigitalClockFiveWidget
import com.prilavex.digitalclock.widgets.DigitalClockFourWidget
import com.prilavex.digitalclock.widgets.DigitalClockOneWidget
import com.prilavex.digitalclock.widgets.DigitalClockSixWidget
import com.prilavex.digitalclock.widgets.DigitalClockThreeWidget
import com.prilavex.digitalclock.widgets.DigitalClockTwoWidget
import kotlinx.coroutines.CoroutineScope
import repository.CommonRepository
import java.util.Calendar

/**
 * One update of a clock widget, run as the widget's coroutine: draws the clock's face (again when
 * the minute changed, or a settings change put the widget's drawnMinute back to -1) and its
 * seconds into the widget class's bitmap, and shows that on the placed ids; a tap opens the main
 * screen. Each updater below names its widget's statics and its renderer.
 */
abstract class ClockWidgetUpdater(
    private val context: Context,
    private val manager: AppWidgetManager,
    private val ids: IntArray
) : suspend (CoroutineScope) -> Unit {
    /**
     * Read from the application on each construction; the cast holds only while the application
     * object is an AppDigitalClocks.
     */
    protected val repository: CommonRepository = (context.applicationContext as AppDigitalClocks).repository

    /** The minute the face was drawn for. */
    protected abstract var drawnMinute: Int
    /**
     * face keeps the drawn clock and is reused for every update within a minute; frame is what the
     * widget shows, and canvas draws into frame.
     */
    protected abstract var face: Bitmap?
    protected abstract var frame: Bitmap?
    protected abstract var canvas: Canvas?
    protected abstract fun renderFace(bitmap: Bitmap, size: Int)
    /**
     * Draws onto the frame's canvas after the face has been placed there, so the seconds sit on
     * top of it.
     */
    protected abstract fun renderSeconds(canvas: Canvas)

    override suspend fun invoke(scope: CoroutineScope) {
        // The three are made together, so checking frame alone stands for all of them; a 1080 by
        // 2340 screen gives two 1080-pixel squares of 1080 × 1080 × 4 = 4,665,600 bytes each.
        if (frame == null) {
            // A square of the shorter screen side, as the wallpapers draw it.
            val metrics = context.resources.displayMetrics
            val side = minOf(metrics.widthPixels, metrics.heightPixels)
            face = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
            val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap)
            frame = bitmap
        }
        val face = face!!
        val frame = frame!!
        val canvas = canvas!!
        // MINUTE runs 0 to 59 in the device's default time zone, so any negative drawnMinute
        // always forces a redraw.
        val minute = Calendar.getInstance()[Calendar.MINUTE]
        if (minute != drawnMinute) {
            drawnMinute = minute
            // The drawn size comes from the bitmap width and the current settings through
            // ClockUtils.clockSize, so a settings change reaches the size only once the face is
            // redrawn.
            renderFace(face, ClockUtils.clockSize(face.width, repository.settings))
        }
        // Clearing to transparent keeps the last update's seconds from showing through; the face
        // is then placed at the frame's centre, (540, 540) for a 1080 side.
        frame.eraseColor(0)
        repository.clockDrawer.draw(canvas, face, frame.width / 2f, frame.height / 2f)
        if (repository.settings.showSeconds) {
            renderSeconds(canvas)
        }
        // A fresh RemoteViews on each update carries the bitmap itself, so the launcher receives
        // the whole frame every time.
        val views = RemoteViews(context.packageName, R.layout.widget)
        views.setImageViewBitmap(R.id.clock, frame)
        // The action tells MainActivity the launch came from a widget; with request code 0 and an
        // identical intent, every widget shares one PendingIntent.
        val open = Intent(context, MainActivity::class.java).setAction("widget_setting_action")
        views.setOnClickPendingIntent(
            R.id.clock, PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE)
        )
        // Sends the same views to every placed id of the class; an empty ids array updates
        // nothing.
        manager.updateAppWidget(ids, views)
    }
}

/**
 * Takes its ids as given, unlike the other five, and its parameters run context, ids, manager.
 */
class OneWidgetUpdater(
    widget: DigitalClockOneWidget,
    context: Context,
    ids: IntArray,
    manager: AppWidgetManager
) : ClockWidgetUpdater(context, manager, ids) {
    init { widget.repository = repository }
    /**
     * Unbound references to the widget class's statics, so every updater of this class reads and
     * writes the same values.
     */
    override var drawnMinute: Int by DigitalClockOneWidget::drawnMinute
    override var face: Bitmap? by DigitalClockOneWidget::faceBitmap
    override var frame: Bitmap? by DigitalClockOneWidget::widgetBitmap
    override var canvas: Canvas? by DigitalClockOneWidget::widgetCanvas
    override fun renderFace(bitmap: Bitmap, size: Int) = repository.clockOneRenderer.draw(bitmap, size)
    override fun renderSeconds(canvas: Canvas) = repository.clockOneRenderer.drawSeconds(canvas)
}

/**
 * The ids are looked up once here, so a widget placed after construction is reached only by a
 * later updater.
 */
class TwoWidgetUpdater(
    widget: DigitalClockTwoWidget,
    context: Context,
    manager: AppWidgetManager,
    name: ComponentName
) : ClockWidgetUpdater(context, manager, manager.getAppWidgetIds(name)) {
    init { widget.repository = repository }
    override var drawnMinute: Int by DigitalClockTwoWidget::drawnMinute
    override var face: Bitmap? by DigitalClockTwoWidget::faceBitmap
    override var frame: Bitmap? by DigitalClockTwoWidget::widgetBitmap
    override var canvas: Canvas? by DigitalClockTwoWidget::widgetCanvas
    override fun renderFace(bitmap: Bitmap, size: Int) = repository.clockTwoRenderer.renderTo(bitmap, size)
    override fun renderSeconds(canvas: Canvas) = repository.clockTwoRenderer.drawSeconds(canvas)
}

class ThreeWidgetUpdater(
    widget: DigitalClockThreeWidget,
    context: Context,
    manager: AppWidgetManager,
    name: ComponentName
) : ClockWidgetUpdater(context, manager, manager.getAppWidgetIds(name)) {
    init { widget.repository = repository }
    override var drawnMinute: Int by DigitalClockThreeWidget::drawnMinute
    override var face: Bitmap? by DigitalClockThreeWidget::faceBitmap
    override var frame: Bitmap? by DigitalClockThreeWidget::widgetBitmap
    override var canvas: Canvas? by DigitalClockThreeWidget::widgetCanvas
    override fun renderFace(bitmap: Bitmap, size: Int) = repository.clockThreeRenderer.renderTo(bitmap, size)
    override fun renderSeconds(canvas: Canvas) = repository.clockThreeRenderer.drawSeconds(canvas)
}

class FourWidgetUpdater(
    widget: DigitalClockFourWidget,
    context: Context,
    manager: AppWidgetManager,
    name: ComponentName
) : ClockWidgetUpdater(context, manager, manager.getAppWidgetIds(name)) {
    init { widget.repository = repository }
    override var drawnMinute: Int by DigitalClockFourWidget::drawnMinute
    override var face: Bitmap? by DigitalClockFourWidget::faceBitmap
    override var frame: Bitmap? by DigitalClockFourWidget::widgetBitmap
    override var canvas: Canvas? by DigitalClockFourWidget::widgetCanvas
    /**
     * Faces four and five name their methods renderFace and renderSeconds; the other faces map
     * draw or renderTo onto the same roles.
     */
    override fun renderFace(bitmap: Bitmap, size: Int) = repository.clockFourRenderer.renderFace(bitmap, size)
    override fun renderSeconds(canvas: Canvas) = repository.clockFourRenderer.renderSeconds(canvas)
}

class FiveWidgetUpdater(
    widget: DigitalClockFiveWidget,
    context: Context,
    manager: AppWidgetManager,
    name: ComponentName
) : ClockWidgetUpdater(context, manager, manager.getAppWidgetIds(name)) {
    init { widget.repository = repository }
    override var drawnMinute: Int by DigitalClockFiveWidget::drawnMinute
    override var face: Bitmap? by DigitalClockFiveWidget::faceBitmap
    override var frame: Bitmap? by DigitalClockFiveWidget::widgetBitmap
    override var canvas: Canvas? by DigitalClockFiveWidget::widgetCanvas
    override fun renderFace(bitmap: Bitmap, size: Int) = repository.clockFiveRenderer.renderFace(bitmap, size)
    override fun renderSeconds(canvas: Canvas) = repository.clockFiveRenderer.renderSeconds(canvas)
}

class SixWidgetUpdater(
    widget: DigitalClockSixWidget,
    context: Context,
    manager: AppWidgetManager,
    name: ComponentName
) : ClockWidgetUpdater(context, manager, manager.getAppWidgetIds(name)) {
    init { widget.repository = repository }
    override var drawnMinute: Int by DigitalClockSixWidget::drawnMinute
    override var face: Bitmap? by DigitalClockSixWidget::faceBitmap
    override var frame: Bitmap? by DigitalClockSixWidget::widgetBitmap
    override var canvas: Canvas? by DigitalClockSixWidget::widgetCanvas
    override fun renderFace(bitmap: Bitmap, size: Int) = repository.clockSixRenderer.draw(bitmap, size)
    override fun renderSeconds(canvas: Canvas) = repository.clockSixRenderer.drawSeconds(canvas)
}
