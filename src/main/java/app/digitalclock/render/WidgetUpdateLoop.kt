/*
 * Keeps refreshing the clock widgets for as long as the service's jobActive flag stays true. On
 * each pass it asks ClockUtils.canUpdateWidgets whether widgets may be refreshed. If they may, it
 * checks each of six widget provider classes for placed instances, broadcasts an update only to
 * those that have one, and then stops speech when speaking is enabled. Otherwise it either only
 * stops speech, or clears jobActive and cancels updateJob, and in the last case also stops the
 * service. jobActive and updateJob are shared with the service, and awaitNextTick paces the
 * passes.
 */
package app.digitalclock.render

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.digitalclock.ticker.awaitNextTick
import app.digitalclock.util.ClockUtils
import com.prilavex.digitalclock.service.WidgetAndScreenSaverService
import com.prilavex.digitalclock.widgets.DigitalClockFiveWidget
import com.prilavex.digitalclock.widgets.DigitalClockFourWidget
import com.prilavex.digitalclock.widgets.DigitalClockOneWidget
import com.prilavex.digitalclock.widgets.DigitalClockSixWidget
import com.prilavex.digitalclock.widgets.DigitalClockThreeWidget
import com.prilavex.digitalclock.widgets.DigitalClockTwoWidget

internal object WidgetUpdateLoop {
    /**
     * Returns only once jobActive reads false at the top of a pass, so if the flag is already
     * false on entry, run returns at once without any update.
     */
    internal suspend fun run(service: WidgetAndScreenSaverService) {
        while (service.jobActive) {
            if (ClockUtils.canUpdateWidgets(service)) {
                val speakManager = service.getCommonRepository().speakManager
                val settings = service.getCommonRepository().settings
                val manager = AppWidgetManager.getInstance(service)
                // An empty array means no instance of that provider is placed, so no broadcast is
                // sent for it; the same variable is reused for all six providers.
                var widgetIds = manager.getAppWidgetIds(
                    ComponentName(service, DigitalClockOneWidget::class.java)
                )
                if (widgetIds.isNotEmpty()) {
                    // The intent names the provider class, so only that receiver gets the update
                    // action rather than every widget provider.
                    val intent = Intent(service, DigitalClockOneWidget::class.java)
                    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    service.sendBroadcast(intent)
                }
                widgetIds = manager.getAppWidgetIds(
                    ComponentName(service, DigitalClockTwoWidget::class.java)
                )
                if (widgetIds.isNotEmpty()) {
                    val intent = Intent(service, DigitalClockTwoWidget::class.java)
                    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    service.sendBroadcast(intent)
                }
                widgetIds = manager.getAppWidgetIds(
                    ComponentName(service, DigitalClockThreeWidget::class.java)
                )
                if (widgetIds.isNotEmpty()) {
                    val intent = Intent(service, DigitalClockThreeWidget::class.java)
                    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    service.sendBroadcast(intent)
                }
                widgetIds = manager.getAppWidgetIds(
                    ComponentName(service, DigitalClockFourWidget::class.java)
                )
                if (widgetIds.isNotEmpty()) {
                    val intent = Intent(service, DigitalClockFourWidget::class.java)
                    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    service.sendBroadcast(intent)
                }
                widgetIds = manager.getAppWidgetIds(
                    ComponentName(service, DigitalClockFiveWidget::class.java)
                )
                if (widgetIds.isNotEmpty()) {
                    val intent = Intent(service, DigitalClockFiveWidget::class.java)
                    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    service.sendBroadcast(intent)
                }
                widgetIds = manager.getAppWidgetIds(
                    ComponentName(service, DigitalClockSixWidget::class.java)
                )
                if (widgetIds.isNotEmpty()) {
                    val intent = Intent(service, DigitalClockSixWidget::class.java)
                    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    service.sendBroadcast(intent)
                }
                if (settings.speakEnabled) {
                    speakManager.stop()
                }
            } else if (service.getCommonRepository().settings.speakEnabled) {
                // Speech is stopped but the loop keeps running and waits for the next tick, so a
                // later pass can still update widgets once canUpdateWidgets allows it.
                service.getCommonRepository().speakManager.stop()
            } else if (service.getCommonRepository().settings.stopWhenDone) {
                // This ends the loop and cancels updateJob but leaves the service running; the next
                // branch also stops the service.
                service.jobActive = false
                service.updateJob?.cancel()
                // Skipping awaitNextTick sends control straight back to the loop test, which now
                // fails, so run returns without waiting another tick.
                continue
            } else {
                service.jobActive = false
                service.updateJob?.cancel()
                service.stopSelf()
                continue
            }
            awaitNextTick()
        }
    }
}
