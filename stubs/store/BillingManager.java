/*
 * Stand-in for the app store's billing service. There is no store here: a purchase flow buys
 * nothing, so the user stays unpaid. Only a test's own call to recordPurchase marks a purchase.
 */
package store;

import android.app.Activity;
import android.content.Context;

import purchases.BillingConfig;

public class BillingManager {
    public final BillingConfig config;
    private boolean purchased;

    public BillingManager(Context context, BillingConfig config) {
        this.config = config;
    }

    public void launchPurchase(Activity activity) {
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void recordPurchase() {
        purchased = true;
    }
}
