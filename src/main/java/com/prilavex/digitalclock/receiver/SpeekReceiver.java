/*
 * Speaks the current time through the app instance on each received broadcast, but only while the
 * periodic-speaking preference is set, which defaults to off.
 */
package com.prilavex.digitalclock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilavex.digitalclock.AppDigitalClocks;

import app.clock.core.prefs.PreferenceStore;

public final class SpeekReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PreferenceStore.prefs.getBoolean("speektimeperiodically", false)) {
            AppDigitalClocks.Companion.getInstance().speakTime();
        }
    }
}
