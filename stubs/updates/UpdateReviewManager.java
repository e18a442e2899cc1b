/*
 * Stand-in for the app store's in-app review and update service. There is no store here: it
 * asks for nothing.
 */
package updates;

import android.content.Context;

public class UpdateReviewManager {
    public UpdateReviewManager(Context context) {
    }
}
