package com.prilavex.digitalclock.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import events.UpdateUI;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import repository.CommonRepository;

import widgetupdate.BaseClockWidget;
import widgetupdate.TwoWidgetUpdater;

/**
 * Provider for the second clock widget. The bitmaps, canvas, drawn minute and throttle time are
 * static and shared by every instance of this class.
 */
public final class DigitalClockTwoWidget extends BaseClockWidget {

    public static int drawnMinute = -1;

    public static Bitmap widgetBitmap;

    public static Canvas widgetCanvas;

    public static Bitmap faceBitmap;

    public static long lastUpdateTime = 0;
    public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    public CommonRepository repository;
    public static Job updateJob;

    public DigitalClockTwoWidget() {
        // Each widget class in this package passes a different value to BaseClockWidget.
        super(5);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class sees every broadcast. Only the handling below is throttled.
        super.onReceive(context, intent);
        // A broadcast within 1000 ms of the last handled one is dropped, except DELETED.
        if (SystemClock.elapsedRealtime() - lastUpdateTime < 1000
                && (intent == null || !AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction()))) {
            return;
        }
        lastUpdateTime = SystemClock.elapsedRealtime();
        final String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                    // Update your widget
                    if (context != null) {
                        EventBus eventBus = EventBus.getDefault();
                        // Android makes a new receiver for every broadcast, so only the first one
                        // of this class is registered; its reset of the static minute serves all.
                        if (!subscribed.containsKey(getClass())) {
                            subscribed.put(getClass(), this);
                            eventBus.register(this);
                        }
                        ComponentName thisWidget = new ComponentName(context, DigitalClockTwoWidget.class);
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        // Find the widget ids from the appWidgetManager
                        final int[] widgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
                        Intrinsics.checkNotNullExpressionValue(widgetIds, "widgetIds");
                        // True only when at least one widget of this class is placed. With no ids,
                        // no update job starts.
                        if (widgetIds.length != 0) {
                            updateJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TwoWidgetUpdater(this, context, appWidgetManager, thisWidget));
                        }
                    }
                    break;
                case AppWidgetManager.ACTION_APPWIDGET_DELETED:
                    // Needs no context. A new receiver takes each broadcast: this unregisters the
                    // one the class registered, and cancels the class's last update job.
                    EventBus.getDefault().unregister(subscribed.containsKey(getClass()) ? subscribed.remove(getClass()) : this);
                    if (updateJob != null) {
                        updateJob.cancel(null);
                    }
                    break;
            }
        }
    }

    @Subscribe
    public final void updateSetting(UpdateUI changeEvent) {
        Intrinsics.checkNotNullParameter(changeEvent, "changeEvent");
        // Puts the drawn minute back to its initial -1, so the next update draws the face again
        // with the changed settings.
        drawnMinute = -1;
    }
}
