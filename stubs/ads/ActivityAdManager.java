/*
 * Stand-in for the ad network's full-screen ads between activities. Ads are not rebuilt here: it
 * shows none.
 */
package ads;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;

import adconfig.AdConfig;

public class ActivityAdManager {
    public ActivityAdManager(Application application, AdConfig config, SharedPreferences preferences,
                             ArrayList<String> excludedActivities) {
    }
}
