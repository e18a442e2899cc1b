/*
 * Stand-in for the ad library's configuration (ad-unit ids, colours, drawables). Ads are not
 * rebuilt here: the app shows none.
 */
package adconfig;

import android.graphics.drawable.Drawable;

public class AdConfig {
    public final String[] adUnitIds;
    public final int textColor, backgroundColor;
    public final Drawable buttonBackground, emblem;

    public AdConfig(String bannerId, String interstitialId, String nativeId, String openId, int textColor,
                    int backgroundColor, Drawable buttonBackground, Drawable emblem, String appId1,
                    String appId2, String appId3) {
        this.adUnitIds = new String[]{bannerId, interstitialId, nativeId, openId, appId1, appId2, appId3};
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.buttonBackground = buttonBackground;
        this.emblem = emblem;
    }
}
