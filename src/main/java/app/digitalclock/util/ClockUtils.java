package app.digitalclock.util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Canvas;

import com.prilavex.digitalclock.widgets.DigitalClockFiveWidget;
import com.prilavex.digitalclock.widgets.DigitalClockFourWidget;
import com.prilavex.digitalclock.widgets.DigitalClockOneWidget;
import com.prilavex.digitalclock.widgets.DigitalClockSixWidget;
import com.prilavex.digitalclock.widgets.DigitalClockThreeWidget;
import com.prilavex.digitalclock.widgets.DigitalClockTwoWidget;

import config.FaceSettings;

/** Size and place of the clock on a canvas, from the size setting and the X/Y offsets. */
public final class ClockUtils {
    private ClockUtils() {
    }

    /** The clock side for a square of the given side: the size setting in percent, less a pixel each side. */
    public static int clockSize(int dimen, FaceSettings settings) {
        return (dimen - 2) * settings.intClockSize / 100;
    }

    /** The clock's centre x: offsets -100 to 100 move it up to the canvas edge. */
    public static float clockLeft(Canvas canvas, int size, FaceSettings settings) {
        return (float) (canvas.getWidth() / 2) + (canvas.getWidth() - size) * settings.clockOffsetX / 200f;
    }

    public static float clockTop(Canvas canvas, int size, FaceSettings settings) {
        return (float) (canvas.getHeight() / 2) + (canvas.getHeight() - size) * settings.clockOffsetY / 200f;
    }

    /** True while a widget of any of the six clock classes is placed. */
    public static boolean canUpdateWidgets(Context service) {
        Class<?>[] widgets = {DigitalClockOneWidget.class, DigitalClockTwoWidget.class, DigitalClockThreeWidget.class,
                DigitalClockFourWidget.class, DigitalClockFiveWidget.class, DigitalClockSixWidget.class};
        AppWidgetManager manager = AppWidgetManager.getInstance(service);
        for (Class<?> widget : widgets) {
            if (manager.getAppWidgetIds(new ComponentName(service, widget)).length > 0) {
                return true;
            }
        }
        return false;
    }
}
