/*
 * Provides logging helpers under the FirebaseCrashlytics tag and two builders of process records.
 * buildProcessEntry makes one SessionInfo from explicit values, while getSameUidProcesses turns
 * the running processes that share the app's uid into SessionInfo entries. Every log method goes
 * through isLoggable.
 */
package app.crashlytics;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import builders.SessionBuilder;

import core.SessionInfo;

import java.util.ArrayList;
import java.util.List;

import lang.Checks;
import lang.EmptyLists;
import lang.Iterables;
import lang.ListUtils;

public final class CrashlyticsLogger {
    /**
     * The class has no other fields, so this shared instance carries no state.
     */
    public static final CrashlyticsLogger instance = new CrashlyticsLogger();

    public static final SessionInfo buildProcessEntry(String processName, int processId, int descriptionRes, int flags) {
        // Bits in flags reset arguments to 0: bit value 2 clears processId and bit value 4 clears
        // descriptionRes. With flags 6 both become 0, and with flags 2 only processId does,
        // whatever values were passed.
        if ((flags & 2) != 0) {
            processId = 0;
        }
        if ((flags & 4) != 0) {
            descriptionRes = 0;
        }
        SessionBuilder builder = new SessionBuilder(27);
        builder.processName = processName;
        builder.pid = processId;
        builder.importance = descriptionRes;
        builder.defaultProcess = false;
        return builder.build();
    }

    public static final ArrayList getSameUidProcesses(Context context) {
        Checks.requireParameter(context, "context");
        int uid = context.getApplicationInfo().uid;
        String pkg = context.getApplicationInfo().processName;
        Object obj = context.getSystemService("activity");
        ActivityManager activityManager;
        if (obj instanceof ActivityManager) {
            activityManager = (ActivityManager) obj;
        } else {
            activityManager = null;
        }
        List runningAppProcesses;
        if (activityManager != null) {
            runningAppProcesses = activityManager.getRunningAppProcesses();
        }
        else {
            runningAppProcesses = null;
        }
        // A missing ActivityManager or a null process list both fall back to EmptyLists.instance,
        // so the method returns an empty list instead of throwing.
        if (runningAppProcesses == null) {
            runningAppProcesses = EmptyLists.instance;
        }
        ArrayList filtered = new ArrayList();
        for (Object element : ListUtils.toArrayList((Iterable) runningAppProcesses)) {
            if (((ActivityManager.RunningAppProcessInfo) element).uid == uid) {
                filtered.add(element);
            }
        }
        ArrayList result = new ArrayList(Iterables.sizeOrDefault(filtered));
        for (ActivityManager.RunningAppProcessInfo process : (ArrayList<ActivityManager.RunningAppProcessInfo>) filtered) {
            SessionBuilder builder = new SessionBuilder(27);
            String pname = process.processName;
            // A matching process without a name aborts the whole call with NullPointerException
            // rather than being skipped.
            if (pname == null) {
                throw new NullPointerException("Null processName");
            }
            builder.processName = pname;
            builder.pid = process.pid;
            builder.importance = process.importance;
            // This is true only for the process whose name equals the application's processName. A
            // main process and one with a suffixed name therefore give true and false.
            builder.defaultProcess = Checks.areEqual(process.processName, pkg);
            result.add(builder.build());
        }
        return result;
    }

    public final boolean isLoggable(int level) {
        // Levels 4 and above (info, warn, error) pass without asking the platform, while debug (3)
        // and verbose (2) pass only if Log.isLoggable enables them for the tag. So logWarning
        // always writes, and logDebug and logVerbose depend on the tag setting.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public final void logDebug(String message) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public final void logVerbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public final void logWarning(String message, Exception e) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, e);
        }
    }
}
