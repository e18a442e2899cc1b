/*
 * Tests WidgetAndScreenSaverService. An update broadcast to a placed clock widget starts the
 * service, and its background loop keeps putting an image into the widget until the service is
 * destroyed. With no widget placed the loop stops the service itself, and while the service runs
 * it follows the phone's call state. Because the loop runs on another thread, await alternates
 * between advancing the main looper and sleeping until a condition holds.
 */
package com.prilavex.digitalclock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.R;
import com.prilavex.digitalclock.widgets.DigitalClockOneWidget;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import events.CallEvent;

@RunWith(RobolectricTestRunner.class)
public class WidgetAndScreenSaverServiceTest {
    private final AppDigitalClocks app = (AppDigitalClocks) RuntimeEnvironment.getApplication();

    public static class CallEvents {
        final List<CallEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(CallEvent event) {
            seen.add(event);
        }
    }

    /** The loop runs on a background thread: run the main looper (its clock too) until done, bounded. */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // Each of the 150 rounds advances the main looper's clock 500 ms and then sleeps 100 ms.
        // That bounds the wait to about 15 seconds of real time, or 75 seconds of looper time.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (done.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void aPlacedWidgetStartsTheServiceWhoseLoopKeepsItUpdated() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget's view is the ImageView of R.layout.widget; its drawable stays null until an
        // update puts a picture in it.
        ImageView clock = (ImageView) widgets.getViewFor(widgets.createWidget(DigitalClockOneWidget.class, R.layout.widget));
        // lastUpdateTime is static, so it is reset here to keep an earlier test's value out of
        // this one.
        DigitalClockOneWidget.lastUpdateTime = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.sendBroadcast(new Intent(app, DigitalClockOneWidget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
        // The widget's handling of the broadcast shows up as a recorded service start. The service
        // is then built from that same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WidgetAndScreenSaverService.class.getName(), started.getComponent().getClassName());

        ServiceController<WidgetAndScreenSaverService> controller =
                Robolectric.buildService(WidgetAndScreenSaverService.class, started).create().startCommand(0, 1);
        WidgetAndScreenSaverService service = controller.get();
        assertSame(app.getRepository(), service.getCommonRepository());
        assertTrue(await(() -> clock.getDrawable() != null));
        // Clearing the drawable and waiting for a new one proves a later update from the loop, not
        // only the first.
        clock.setImageDrawable(null);
        assertTrue("the loop sends the next update", await(() -> clock.getDrawable() != null));
        assertTrue(service.getJobActive());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Destroying must end the loop: jobActive becomes false and the update job is cancelled.
        controller.destroy();
        assertFalse(service.getJobActive());
        assertTrue(service.getUpdateJob().isCancelled());
    }

    @Test
    public void withNoWidgetPlacedTheLoopStopsTheService() throws Exception {
        WidgetAndScreenSaverService service =
                Robolectric.buildService(WidgetAndScreenSaverService.class).create().startCommand(0, 1).get();
        // The service stops itself here; no destroy call is involved.
        assertTrue(await(() -> shadowOf(service).isStoppedBySelf()));
        assertFalse(service.getJobActive());
    }

    @Test
    public void aRingingCallSetsPendingStartAndIsPostedUntilTheServiceGoes() {
        // READ_PHONE_STATE is granted before the service is created, so call state can be read
        // when it starts listening.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        CallEvents calls = new CallEvents();
        EventBus.getDefault().register(calls);
        ServiceController<WidgetAndScreenSaverService> controller =
                Robolectric.buildService(WidgetAndScreenSaverService.class).create().startCommand(0, 1);
        WidgetAndScreenSaverService service = controller.get();

        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idle();
        // Ringing sets pendingStart and posts exactly one CallEvent.RINGING. Off-hook keeps
        // pendingStart and idle clears it.
        assertTrue(service.pendingStart);
        assertEquals(List.of(CallEvent.RINGING), calls.seen);
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.pendingStart);
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.pendingStart);

        controller.destroy();
        // After destroy, a new ringing state changes nothing: pendingStart stays false and no
        // second event arrives.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("unregistered when destroyed", service.pendingStart);
        assertEquals(1, calls.seen.size());
        // The default EventBus outlives the test, so the recorder is removed here.
        EventBus.getDefault().unregister(calls);
    }
}
