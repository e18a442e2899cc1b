/*
 * Applies call-state changes from the TelephonyCallback listener interface to the service's
 * pendingStart flag, branch for branch like PhoneCallStateListener. Idle clears the flag, ringing
 * or off-hook sets it, and ringing also posts CallEvent.RINGING on the default EventBus.
 */
package app.digitalclock.render;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import com.prilavex.digitalclock.service.WidgetAndScreenSaverService;

import org.greenrobot.eventbus.EventBus;

import events.CallEvent;

public final class TelephonyCallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

    public final WidgetAndScreenSaverService service;

    public TelephonyCallStateCallback(WidgetAndScreenSaverService widgetAndScreenSaverService) {
        service = widgetAndScreenSaverService;
    }

    @Override
    public void onCallStateChanged(int state) {
        // Only ringing posts CallEvent.RINGING, and a state other than these three leaves
        // pendingStart unchanged.
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            // Setting the flag before posting means it is already true when RINGING subscribers
            // receive the event.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                service.pendingStart = true;
                EventBus.getDefault().post(CallEvent.RINGING);
            } else if (state != TelephonyManager.CALL_STATE_OFFHOOK) {
                service.getClass();
            } else {
                service.pendingStart = true;
            }
        } else {
            // Idle is the only state that resets the flag to false.
            service.pendingStart = false;
        }
    }
}
