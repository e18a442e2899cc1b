/*
 * Holds the main screen's views as final public references. The constructor only stores what it is
 * given: it does no lookup and no null check. DrawerLockListener reaches drawerLayout through this
 * class, and the toolbar's own views sit in the nested ToolbarBinding.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.prilavex.digitalclock.dotindicator.DotIndicator;

/** The views of layout activity_main, the main screen; BaseActivity looks them up. */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is public, unlike the root field of the dialog bindings.
     */
    public final CoordinatorLayout rootView;
    public final MaterialButton btnClockLanguage;
    public final MaterialButton btnClockSettings;
    public final MaterialButton btnContactUs;
    public final MaterialButton btnFeedback;
    public final MaterialButton btnMainScreenSaver;
    public final MaterialButton btnMainSetWallpaper;
    public final MaterialButton btnSettings;
    public final MaterialButton btnShareOnSocialMedia;
    public final MaterialButton btnUpgradeToPro;
    public final CoordinatorLayout main;
    public final DotIndicator dotsIndicator;
    public final DrawerLayout drawerLayout;
    public final FrameLayout frHomeBanner;
    /**
     * Binding of the included toolbar layout; btnMenu and tvTitle are reached through it.
     */
    public final ToolbarBinding toolbarLayout;
    public final View viewMenu;
    public final ViewPager2 vpClocks;

    /**
     * Nine MaterialButton parameters come in a row, so passing two of them in the wrong order
     * still compiles and silently swaps the fields.
     */
    public ActivityMainBinding(CoordinatorLayout rootView, MaterialButton btnClockLanguage, MaterialButton btnClockSettings,
                               MaterialButton btnContactUs, MaterialButton btnFeedback, MaterialButton btnMainScreenSaver,
                               MaterialButton btnMainSetWallpaper, MaterialButton btnSettings,
                               MaterialButton btnShareOnSocialMedia, MaterialButton btnUpgradeToPro, CoordinatorLayout main,
                               DotIndicator dotsIndicator, DrawerLayout drawerLayout, FrameLayout frHomeBanner,
                               ToolbarBinding toolbarLayout, View viewMenu, ViewPager2 vpClocks) {
        this.rootView = rootView;
        this.btnClockLanguage = btnClockLanguage;
        this.btnClockSettings = btnClockSettings;
        this.btnContactUs = btnContactUs;
        this.btnFeedback = btnFeedback;
        this.btnMainScreenSaver = btnMainScreenSaver;
        this.btnMainSetWallpaper = btnMainSetWallpaper;
        this.btnSettings = btnSettings;
        this.btnShareOnSocialMedia = btnShareOnSocialMedia;
        this.btnUpgradeToPro = btnUpgradeToPro;
        this.main = main;
        this.dotsIndicator = dotsIndicator;
        this.drawerLayout = drawerLayout;
        this.frHomeBanner = frHomeBanner;
        this.toolbarLayout = toolbarLayout;
        this.viewMenu = viewMenu;
        this.vpClocks = vpClocks;
    }

    /**
     * Declared as returning View, although the field is a CoordinatorLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
