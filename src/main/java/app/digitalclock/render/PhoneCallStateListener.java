package app.digitalclock.render;

import android.telephony.PhoneStateListener;

import com.prilavex.digitalclock.service.WidgetAndScreenSaverService;

import org.greenrobot.eventbus.EventBus;

import events.CallEvent;

/**
 * Same branches as TelephonyCallStateCallback; the phone number argument str is ignored.
 */
public final class PhoneCallStateListener extends PhoneStateListener {

    public final WidgetAndScreenSaverService service;
    
    public PhoneCallStateListener(WidgetAndScreenSaverService widgetAndScreenSaverService) {
        service = widgetAndScreenSaverService;
    }

    @Override
    public void onCallStateChanged(int i, String str) {
        final WidgetAndScreenSaverService service = this.service;
        // 0 is idle, 1 ringing and 2 off-hook. Only ringing posts CallEvent.RINGING, and any other
        // value leaves pendingStart unchanged.
        if (i != 0) {
            if (i == 1) {
                service.pendingStart = true;
                EventBus.getDefault().post(CallEvent.RINGING);
            } else if (i != 2) {
                service.getClass();
            } else {
                service.pendingStart = true;
            }
        } else {
            service.pendingStart = false;
        }
    }
}
