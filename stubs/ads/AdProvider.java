/*
 * Stand-in for the ad network: the banner and native ads the screens ask for. Ads are not rebuilt
 * here: it is never enabled and shows no ad, so the containers stay empty.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import adconfig.AdConfig;

public class AdProvider {
    public enum AdNetwork { PRIMARY, SECONDARY }

    public final AtomicBoolean isEnabled = new AtomicBoolean(false);
    public final AdNetwork adNetwork = AdNetwork.PRIMARY;

    public AdProvider(Context context, AdConfig config, ConsentManager consentManager) {
    }

    public void showPrimaryAd(FrameLayout container) {
    }

    public void showSecondaryAd(FrameLayout container) {
    }

    public void showBanner(FrameLayout container) {
    }

    public void preload(Activity activity) {
    }
}
