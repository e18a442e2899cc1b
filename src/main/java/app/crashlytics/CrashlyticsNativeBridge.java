/*
 * Forwards native-session calls to a delegate that may not exist yet. The constructor registers a
 * SessionListener with the dispatcher's whenReady. Until delegateRef holds a value, the query
 * methods answer with noOpSession or false. openSessionDeferred never calls the delegate directly;
 * it queues a NativeSessionEvent through the same whenReady hook.
 */
package app.crashlytics;

import android.util.Log;

import callbacks.SessionListener;

import com.google.android.gms.internal.ads.be;

import core.NativeSessionData;

import deferred.DeferredComponent;

import dispatch.AnalyticsDispatcher;

import events.NativeSessionEvent;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeBridge implements NativeSessionDelegate {
    public static final be noOpSession = new be((Object) null);
    public final DeferredComponent delegate;
    public final AtomicReference delegateRef;

    public CrashlyticsNativeBridge(DeferredComponent receiver) {
        // Both fields are set before the listener is registered, so they are already in place if
        // whenReady invokes it at once.
        this.delegateRef = new AtomicReference(null);
        this.delegate = receiver;
        SessionListener listener = new SessionListener(this, 12);
        ((AnalyticsDispatcher) receiver).whenReady(listener);
    }

    @Override
    public final be getDeferredValue(String context) {
        // The reference is read once into a local, so the null test and the call use the same
        // object even if another thread replaces it. A stored delegate that is not a
        // CrashlyticsNativeBridge fails the cast.
        NativeSessionDelegate refHolder = (NativeSessionDelegate) this.delegateRef.get();
        return refHolder == null ? noOpSession : ((CrashlyticsNativeBridge) refHolder).getDeferredValue(context);
    }

    @Override
    public final boolean isDeferredEnabled() {
        Object obj = this.delegateRef.get();
        return obj != null && ((CrashlyticsNativeBridge) obj).isDeferredEnabled();
    }

    @Override
    public final boolean hasDelegateFor(String context) {
        NativeSessionDelegate refHolder = (NativeSessionDelegate) this.delegateRef.get();
        return refHolder != null && ((CrashlyticsNativeBridge) refHolder).hasDelegateFor(context);
    }

    @Override
    public final void openSessionDeferred(String sessionData, String sessionId, long otherId, NativeSessionData sessionData2) {
        String message = android.support.v4.media.session.a_2.g("Deferring native open session: ", sessionData);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        DeferredComponent handler = this.delegate;
        // The argument order differs from the method's: otherId moves ahead of the two strings.
        // The event is queued whether or not verbose logging is enabled.
        NativeSessionEvent event = new NativeSessionEvent(3, otherId, sessionData, sessionId, sessionData2);
        ((AnalyticsDispatcher) handler).whenReady(event);
    }
}
