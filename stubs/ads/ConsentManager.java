/*
 * Stand-in for the ad consent service. Ads are not rebuilt here: no consent is asked.
 */
package ads;

import android.content.Context;

public class ConsentManager {
    public ConsentManager(Context context) {
    }
}
