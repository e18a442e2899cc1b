/*
 * Exercises the home-screen clock widgets end to end. Each widget is placed, an update is
 * broadcast, the test waits for its coroutine to put a drawn bitmap into the widget's ImageView,
 * and then taps it. The time colour is set to OLD before each test; setTimeColour stores, reloads
 * and posts UpdateUI as the settings sheet does, so a later update redraws in NEW. Reflection
 * reaches each widget class's static lastUpdateTime, widgetBitmap and updateJob, and
 * BaseClockWidget.subscribed, to pass the update throttle and to wait for or inspect an update.
 * DigitalClockForWidget runs on its own alarm, whose saved intent the test sends directly.
 */
package widgetupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testing.Pixels.count;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.R;
import com.prilavex.digitalclock.ui.MainActivity;
import com.prilavex.digitalclock.widgets.DigitalClockFiveWidget;
import com.prilavex.digitalclock.widgets.DigitalClockForWidget;
import com.prilavex.digitalclock.widgets.DigitalClockFourWidget;
import com.prilavex.digitalclock.widgets.DigitalClockOneWidget;
import com.prilavex.digitalclock.widgets.DigitalClockSixWidget;
import com.prilavex.digitalclock.widgets.DigitalClockThreeWidget;
import com.prilavex.digitalclock.widgets.DigitalClockTwoWidget;

import events.UpdateUI;

import java.time.Duration;
import java.util.Arrays;

import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWidgetsTest {
    /**
     * Two distinct opaque colours; a face is recognised by counting pixels that match one of them
     * exactly.
     */
    private static final int OLD = 0xFFFF00FF, NEW = 0xFF00FF00;
    private final AppDigitalClocks app = (AppDigitalClocks) RuntimeEnvironment.getApplication();
    private final CommonRepository repository = app.getRepository();
    /**
     * The shadowed platform widget manager places widgets and returns the view each one shows.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void timeInAColourOfItsOwn() {
        // Glow is turned off before every test, and the time colour is set to OLD.
        repository.preference.sharedPreferences.edit().putBoolean(repository.preference.isShowGlow, false).apply();
        setTimeColour(OLD);
    }

    /** As the settings sheet does it: store, reload, tell everyone. */
    private void setTimeColour(int color) {
        repository.preference.saveColor(2, color);
        repository.settings.reload();
        EventBus.getDefault().post(UpdateUI.INSTANCE);
    }

    /** Sends what the service's loop sends, past the widget class's 1-second throttle. */
    private void sendUpdate(Class<? extends AppWidgetProvider> widget) throws Exception {
        // lastUpdateTime is static, so it is zeroed through reflection with a null receiver; the
        // looper is also moved on two seconds before the explicit update broadcast.
        widget.getField("lastUpdateTime").setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.sendBroadcast(new Intent(app, widget).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) for the widget's update coroutine to show a bitmap with the time in color. */
    private static Bitmap awaitClock(ImageView clock, int color) throws InterruptedException {
        // Polls every 100 ms for up to 300 tries, about 30 seconds, because a coroutine sets the
        // bitmap, not the idled looper. More than 30 matching pixels counts as a drawn time; null
        // means it never appeared.
        for (int i = 0; i < 300; i++) {
            Drawable shown = clock.getDrawable();
            if (shown instanceof BitmapDrawable && count(((BitmapDrawable) shown).getBitmap(), color) > 30) {
                return ((BitmapDrawable) shown).getBitmap();
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void eachPlacedWidgetShowsItsClockAfterAnUpdateAndATapOpensTheMainScreen() throws Exception {
        Class<?>[] classes = {DigitalClockOneWidget.class, DigitalClockTwoWidget.class, DigitalClockThreeWidget.class,
                DigitalClockFourWidget.class, DigitalClockFiveWidget.class, DigitalClockSixWidget.class};
        for (Class<?> widget : classes) {
            @SuppressWarnings("unchecked")
            Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) widget;
            // createWidget returns the new widget id, and getViewFor returns its root view, the
            // ImageView that shows the bitmap.
            ImageView clock = (ImageView) widgets.getViewFor(widgets.createWidget(provider, R.layout.widget));
            sendUpdate(provider);
            Bitmap shown = awaitClock(clock, OLD);
            assertNotNull(widget.getSimpleName() + " shows its clock", shown);
            // The shown bitmap must be the same object the class keeps in its static widgetBitmap.
            assertEquals(widget.getField("widgetBitmap").get(null), shown);
            // The bitmap shows before the same update sets the tap's intent: wait for the update to end.
            Job update = (Job) widget.getField("updateJob").get(null);
            // Waits up to 100 × 50 ms, about 5 seconds, for updateJob to finish.
            for (int i = 0; i < 100 && !update.isCompleted(); i++) {
                Thread.sleep(50);
            }

            clock.performClick();
            // The tap must start MainActivity with the action "widget_setting_action".
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("widget_setting_action", opened.getAction());
        }
    }

    @Test
    public void aWidgetRemovedRightAfterAnUpdateUnregistersItsListener() throws Exception {
        for (Class<? extends BaseClockWidget> widget : Arrays.asList(DigitalClockOneWidget.class, DigitalClockTwoWidget.class,
                DigitalClockThreeWidget.class, DigitalClockFourWidget.class, DigitalClockFiveWidget.class, DigitalClockSixWidget.class)) {
            widgets.createWidget(widget, R.layout.widget);
            sendUpdate(widget);
            // The listener the base class registered for this widget class, taken from its static
            // subscribed map.
            Object listener = BaseClockWidget.subscribed.get(widget);
            assertTrue(EventBus.getDefault().isRegistered(listener));
            // Within the update throttle's second: the platform hands DELETED to a new receiver.
            app.sendBroadcast(new Intent(app, widget).setAction(AppWidgetManager.ACTION_APPWIDGET_DELETED));
            shadowOf(Looper.getMainLooper()).idle();
            // The DELETED broadcast must unregister that listener even though the update ran less
            // than a second earlier.
            assertFalse(widget.getSimpleName() + " unregistered", EventBus.getDefault().isRegistered(listener));
        }
    }

    @Test
    public void aSettingsChangeRedrawsTheFaceWithinTheMinute() throws Exception {
        ImageView clock = (ImageView) widgets.getViewFor(widgets.createWidget(DigitalClockTwoWidget.class, R.layout.widget));
        sendUpdate(DigitalClockTwoWidget.class);
        assertNotNull(awaitClock(clock, OLD));

        setTimeColour(NEW);
        // The second update, after the colour change, must draw in NEW and leave no OLD pixel.
        sendUpdate(DigitalClockTwoWidget.class);
        Bitmap shown = awaitClock(clock, NEW);
        assertNotNull("the face was drawn again in the new colour", shown);
        assertEquals(0, count(shown, OLD));
    }

    @Test
    public void theStandaloneWidgetRunsOnItsAlarmAndStopsItWhenTheLastGoes() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ImageView clock = (ImageView) widgets.getViewFor(widgets.createWidget(DigitalClockForWidget.class, R.layout.widget));
        // ENABLED is expected to schedule the widget's alarm.
        app.sendBroadcast(new Intent(app, DigitalClockForWidget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);

        // Sending the alarm's saved intent runs one tick; unlike the other widgets, this face must
        // be shown after a looper idle, with no polling.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Drawable shown = clock.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        assertTrue("clock Four is drawn", count(((BitmapDrawable) shown).getBitmap(), OLD) > 30);

        // DISABLED, sent when the last one goes, must cancel the alarm.
        app.sendBroadcast(new Intent(app, DigitalClockForWidget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms.getNextScheduledAlarm());
    }
}
