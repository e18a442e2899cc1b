/*
 * App widget that renders the clock into a bitmap and pushes it to every placed instance when it
 * receives the custom update broadcast. Periodic updates are scheduled through a helper when the
 * first instance is enabled and are cancelled when the last is removed. Two square bitmaps and a
 * canvas live in static fields. They are created on the first update and then reused. The renderer
 * fills clockBitmap, which is copied centred onto widgetBitmap for the RemoteViews.
 */
package com.prilavex.digitalclock.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.R;
import com.prilavex.digitalclock.ui.MainActivity;

import app.clock.core.prefs.PreferenceStore;
import app.clock.core.render.ClockRenderer;
import app.schedule.WidgetAlarmHelper;

import kotlin.text.StringsKt;

import java.util.Calendar;

public final class DigitalClockForWidget extends AppWidgetProvider {

    /**
     * Minute of the hour at the last full redraw. Since -1 matches no real minute, the first
     * update always takes the full-redraw branch. This static state is shared by all instances and
     * broadcasts.
     */
    public static int lastMinute = -1;

    /**
     * Side of both square bitmaps in pixels, taken as the smaller display dimension, e.g. 1080 on
     * a 1080×2340 screen.
     */
    public static int bitmapSize;
    public static Bitmap clockBitmap;
    public static Bitmap widgetBitmap;
    public static Canvas widgetCanvas;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance is placed and starts the periodic updates that onReceive
        // handles.
        WidgetAlarmHelper.scheduleUpdates(context, this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base call dispatches the standard widget broadcasts, including those that lead to
        // onEnabled and onDisabled.
        super.onReceive(context, intent);

        String action = intent.getAction();

        if (action == null) {
            throw new NullPointerException();
        }
        // The match ignores case, and any other action is left to the base class alone.
        if (StringsKt.equals(action, "widget_update_action", true)) {
            String packageName = context.getPackageName();
            String widgetName = DigitalClockForWidget.class.getName();
            ComponentName currentWidget = new ComponentName(packageName, widgetName);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] ids = appWidgetManager.getAppWidgetIds(currentWidget);
            for (int widgetId : ids) {
                // Created once per process on the first update for any widget and reused
                // afterwards; the canvas draws into widgetBitmap.
                if (clockBitmap == null) {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    bitmapSize = Math.min(metrics.widthPixels, metrics.heightPixels);

                    clockBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
                    widgetBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
                    widgetCanvas = new Canvas(widgetBitmap);
                }

                // Full redraw once per minute; in between only when seconds are shown
                Calendar now = Calendar.getInstance();
                // Because lastMinute is static, only the first widget in a broadcast sees a new
                // minute, and the rest fall through to the seconds check.
                if (now.get(Calendar.MINUTE) != lastMinute) {
                    lastMinute = now.get(Calendar.MINUTE);
                    Bitmap bitmap = clockBitmap;

                    if (bitmap != null) {
                        ClockRenderer.INSTANCE.render(context, bitmap);
                    }
                } else if (PreferenceStore.prefs.getBoolean("showsecond", true)) {
                    Bitmap bitmap = clockBitmap;
                    if (bitmap != null) {
                        AppDigitalClocks appDigitalClocks = AppDigitalClocks.Companion.getInstance();

                        ClockRenderer.INSTANCE.render(appDigitalClocks, bitmap);
                    }

                }

                Bitmap widgetBitmap = DigitalClockForWidget.widgetBitmap;
                if (widgetBitmap == null) {
                    throw new NullPointerException();
                }
                // Clearing to fully transparent keeps the previous frame from showing under the
                // new copy.
                widgetBitmap.eraseColor(0);

                Canvas widgetCanvas = DigitalClockForWidget.widgetCanvas;
                if (widgetCanvas != null) {
                    Bitmap clockBitmap = DigitalClockForWidget.clockBitmap;
                    if (clockBitmap != null) {
                        int height = clockBitmap.getHeight();
                        // Centres the square clock image. Both bitmaps are bitmapSize wide, so the
                        // offsets are normally 0, e.g. (1080 - 1080) / 2.
                        int xOffset = (widgetCanvas.getWidth() - height) / 2;
                        int yOffset = (widgetCanvas.getHeight() - height) / 2;
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        widgetCanvas.drawBitmap(clockBitmap, new Rect(0, 0, height, height),
                                new Rect(xOffset,
                                        yOffset,
                                        height + xOffset,
                                        height + yOffset),
                                paint);
                    }
                }

                String widgetPackage = context.getPackageName();

                RemoteViews views = new RemoteViews(widgetPackage, R.layout.widget);

                views.setImageViewBitmap(R.id.clock, DigitalClockForWidget.widgetBitmap);

                Intent configIntent = new Intent(context, MainActivity.class);


                configIntent.setAction("widget_setting_action");
                // With request code 0 and the same intent, every widget shares one immutable
                // PendingIntent that opens MainActivity with the settings action.
                PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, configIntent, PendingIntent.FLAG_IMMUTABLE);

                views.setOnClickPendingIntent(R.id.clock, configPendingIntent);

                appWidgetManager.updateAppWidget(widgetId, views);
            }

        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Runs when the last instance is removed and stops the scheduled updates.
        WidgetAlarmHelper.cancelUpdates(context, this);
    }
}
