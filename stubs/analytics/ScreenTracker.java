/*
 * Stand-in for the screen analytics: notes the screen last started or resumed and sends nothing.
 */
package analytics;

import android.app.Activity;

public class ScreenTracker {
    public String screen;

    public void onStart(Activity activity) {
        screen = activity.getClass().getSimpleName();
    }

    public void onResume(Activity activity) {
        screen = activity.getClass().getSimpleName();
    }
}
