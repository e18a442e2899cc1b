package app.base;

import common.ApplicationComponent;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import b3.z_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.prilavex.digitalclock.R;
import com.prilavex.digitalclock.dotindicator.DotIndicator;
import com.prilavex.digitalclock.ui.MainActivity;

import dc.g_2;

import gesture.TouchHandler;

import h.b1_2;
import h.j0_2;
import h.o_2;
import h.w0_2;

import listeners.SessionListener;

import java.util.ArrayList;
import java.util.Locale;

import util.ActivityUtils;

import callbacks.ActivityCallback;
import callbacks.ActivityFunction;

/**
 * Base for the main screen. Every hook casts this to MainActivity, so any other subclass fails
 * with ClassCastException on first use. onCreate builds the whole view tree by hand and wires it
 * to that subclass.
 */
public abstract class BaseActivity extends o_2 {

    /**
     * Created in onCreate and set back to null in onDestroy. While it is null, touches are
     * dispatched without it.
     */
    public TouchHandler touchListener;

    /**
     * Null until onCreate assigns it, just before setContentView.
     */
    public k2.a_2 binding;

    /**
     * For code that runs after onCreate. Before then the field is null and the call ends in
     * g_2.O("binding"); the throw after it only runs if that call returns.
     */
    public final k2.a_2 getBinding() {
        k2.a_2 current = this.binding;
        if (current != null) {
            return current;
        }
        g_2.O("binding");
        throw null;
    }

    public long startTime;

    /**
     * Every touch event goes to the handler first and is then dispatched normally. The handler's
     * own result is ignored, so it can watch gestures but never consume one. The return value is
     * always the one super gives.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        g_2.k(ev, "ev");
        TouchHandler touchHandler = this.touchListener;
        if (touchHandler != null) {
            touchHandler.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Locale locale = ActivityUtils.toLocale(((MainActivity) this).getPreferences().language.getValue());
        Configuration configuration = getResources().getConfiguration();
        // Both the process default and this activity's resource configuration are set. Code that
        // formats with Locale.getDefault() then agrees with the inflated text.
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= 24) {
            createConfigurationContext(configuration);
        }
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // Any one of the three conditions is enough to keep the screen awake.
        if (ActivityUtils.shouldKeepAwake(this) || ((MainActivity) this).getPreferences().settings.keepScreenOn || ((MainActivity) this).getPreferences().settings.screenSaverMode) {
            ActivityUtils.keepAwake(this);
        }
        // Built before the layout, so the first touch on the new content already reaches the
        // handler.
        this.touchListener = new TouchHandler(this, new ActivityCallback(this, 8));
        // Inflated without a parent; its root becomes the content view below.
        View inflate = ((MainActivity) this).getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId always holds the id of the lookup in progress. A null result breaks out to the
        // throw at the end, which names that view.
        int missingId = R.id_2.btnClockLanguage;
        MaterialButton materialButton2 = (MaterialButton) z_2.z(R.id_2.btnClockLanguage, inflate);
        // Any missing view breaks out here and is reported with its resource name below.
        missingView:
        if (materialButton2 != null) {
            missingId = R.id_2.btnClockSettings;
            MaterialButton materialButton3 = (MaterialButton) z_2.z(R.id_2.btnClockSettings, inflate);
            if (materialButton3 != null) {
                missingId = R.id_2.btnContactUs;
                MaterialButton materialButton4 = (MaterialButton) z_2.z(R.id_2.btnContactUs, inflate);
                if (materialButton4 != null) {
                    missingId = R.id_2.btnFeedback;
                    MaterialButton materialButton5 = (MaterialButton) z_2.z(R.id_2.btnFeedback, inflate);
                    if (materialButton5 != null) {
                        missingId = R.id_2.btnMainScreenSaver;
                        MaterialButton materialButton6 = (MaterialButton) z_2.z(R.id_2.btnMainScreenSaver, inflate);
                        if (materialButton6 != null) {
                            missingId = R.id_2.btnMainSetWallpaper;
                            MaterialButton materialButton7 = (MaterialButton) z_2.z(R.id_2.btnMainSetWallpaper, inflate);
                            if (materialButton7 != null) {
                                missingId = R.id_2.btnSettings;
                                MaterialButton materialButton8 = (MaterialButton) z_2.z(R.id_2.btnSettings, inflate);
                                if (materialButton8 != null) {
                                    missingId = R.id_2.btnShareOnSocialMedia;
                                    MaterialButton materialButton9 = (MaterialButton) z_2.z(R.id_2.btnShareOnSocialMedia, inflate);
                                    if (materialButton9 != null) {
                                        missingId = R.id_2.btnUpgradeToPro;
                                        MaterialButton materialButton10 = (MaterialButton) z_2.z(R.id_2.btnUpgradeToPro, inflate);
                                        if (materialButton10 != null) {
                                            // The root is cast, not looked up. activity_main must
                                            // have a CoordinatorLayout at its root, or this throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                            missingId = R.id_2.dotsIndicator;
                                            DotIndicator dotIndicator = (DotIndicator) z_2.z(R.id_2.dotsIndicator, inflate);
                                            if (dotIndicator != null) {
                                                missingId = R.id_2.drawerLayout;
                                                DrawerLayout drawerLayout = (DrawerLayout) z_2.z(R.id_2.drawerLayout, inflate);
                                                if (drawerLayout != null) {
                                                    missingId = R.id_2.frHomeBanner;
                                                    FrameLayout frameLayout = (FrameLayout) z_2.z(R.id_2.frHomeBanner, inflate);
                                                    if (frameLayout != null) {
                                                        missingId = R.id_2.guideline;
                                                        Guideline guideline = (Guideline) z_2.z(R.id_2.guideline, inflate);
                                                        if (guideline != null) {
                                                            missingId = R.id_2.ivHeader;
                                                            AppCompatImageView appCompatImageView = (AppCompatImageView) z_2.z(R.id_2.ivHeader, inflate);
                                                            if (appCompatImageView != null) {
                                                                missingId = R.id_2.toolbarLayout;
                                                                View toolbarView = z_2.z(R.id_2.toolbarLayout, inflate);
                                                                if (toolbarView != null) {
                                                                    // Toolbar children are searched inside the toolbar
                                                                    // view, not the whole tree. A miss there is tracked
                                                                    // in toolbarMissingId and thrown after this branch.
                                                                    int toolbarMissingId = R.id_2.btnMenu;
                                                                    ImageButton imageButton = (ImageButton) z_2.z(toolbarMissingId, toolbarView);
                                                                    if (imageButton != null) {
                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                                                                        toolbarMissingId = R.id_2.tvTitle;
                                                                        MaterialTextView materialTextView = (MaterialTextView) z_2.z(toolbarMissingId, toolbarView);
                                                                        if (materialTextView != null) {
                                                                            databinding.ToolbarBinding toolbarBinding = new databinding.ToolbarBinding(materialToolbar, imageButton, materialToolbar, materialTextView, 1);
                                                                            // From here on missingId is set in the else branches
                                                                            // rather than before each lookup. The break still
                                                                            // names the view that failed.
                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) z_2.z(R.id_2.tvLove, inflate);
                                                                            if (appCompatTextView != null) {
                                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) z_2.z(R.id_2.tvMadeWith, inflate);
                                                                                if (appCompatTextView2 != null) {
                                                                                    View menuView = z_2.z(R.id_2.viewMenu, inflate);
                                                                                    if (menuView != null) {
                                                                                        ViewPager2 viewPager2 = (ViewPager2) z_2.z(R.id_2.vpClocks, inflate);
                                                                                        if (viewPager2 != null) {
                                                                                            // Reached only when every required view was found.
                                                                                            // The root CoordinatorLayout is passed twice.
                                                                                            databinding.ActivityMainBinding mainBinding = new databinding.ActivityMainBinding(coordinatorLayout, materialButton2, materialButton3, materialButton4, materialButton5, materialButton6, materialButton7, materialButton8, materialButton9, materialButton10, coordinatorLayout, dotIndicator, drawerLayout, frameLayout, toolbarBinding, menuView, viewPager2);
                                                                                            this.binding = mainBinding;
                                                                                            // The binding must be assigned first, because the
                                                                                            // content view is read back through getBinding.
                                                                                            setContentView(getBinding().a());
                                                                                            MaterialToolbar materialToolbar2 = (MaterialToolbar) ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).toolbarLayout.toolbar;
                                                                                            // Install the toolbar as the support action bar.
                                                                                            j0_2 delegate = (j0_2) ((MainActivity) this).q();
                                                                                            // The toolbar is installed only when the delegate's
                                                                                            // host is an Activity. Otherwise the current action
                                                                                            // bar is left as it is.
                                                                                            if (delegate.l instanceof Activity) {
                                                                                                delegate.B();
                                                                                                hc.a_2 actionBar = delegate.q;
                                                                                                // A window-decor action bar cannot be replaced by a
                                                                                                // toolbar. The theme must turn it off, as the
                                                                                                // message says.
                                                                                                if (actionBar instanceof b1_2) {
                                                                                                    throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                                                                                                }
                                                                                                // The old action bar, if any, is detached before the
                                                                                                // toolbar one is made, so at most one is active.
                                                                                                delegate.r = null;
                                                                                                if (actionBar != null) {
                                                                                                    actionBar.x();
                                                                                                }
                                                                                                delegate.q = null;
                                                                                                if (materialToolbar2 != null) {
                                                                                                    Object obj = delegate.l;
                                                                                                    // The title comes from the activity when the host is
                                                                                                    // one, and otherwise from the delegate's stored
                                                                                                    // title.
                                                                                                    w0_2 toolbarActionBar = new w0_2(materialToolbar2, obj instanceof Activity ? ((Activity) obj).getTitle() : delegate.s, delegate.o);
                                                                                                    delegate.q = toolbarActionBar;
                                                                                                    delegate.o.c = toolbarActionBar.g;
                                                                                                    materialToolbar2.setBackInvokedCallbackEnabled(true);
                                                                                                } else {
                                                                                                    // A null toolbar leaves the delegate with no action
                                                                                                    // bar and clears the value it held.
                                                                                                    delegate.o.c = null;
                                                                                                }
                                                                                                delegate.b();
                                                                                            }
                                                                                            DrawerLayout drawer = ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).drawerLayout;
                                                                                            // The listener list is created lazily, so it may
                                                                                            // still be null on a fresh drawer.
                                                                                            if (drawer.v == null) {
                                                                                                drawer.v = new ArrayList();
                                                                                            }
                                                                                            // After the listener is added, the drawer is locked
                                                                                            // closed (lock mode 1), so a swipe cannot open it.
                                                                                            // The upgrade button is VISIBLE (0) only for non-pro
                                                                                            // users and GONE (8) otherwise.
                                                                                            drawer.v.add(new ApplicationComponent(((MainActivity) this)));
                                                                                            ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).drawerLayout.setDrawerLockMode(1);
                                                                                            ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnUpgradeToPro.setVisibility(!((MainActivity) this).getPreferences().isPro() ? 0 : 8);
                                                                                            // MainActivity must set pagerAdapter before this
                                                                                            // point. A null adapter ends in
                                                                                            // g_2.O("pagerAdapter") below rather than leaving
                                                                                            // the pager empty.
                                                                                            ViewPager2 clockPager = ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).vpClocks;
                                                                                            adapter.ClockPagerAdapter pagerAdapter = ((MainActivity) this).pagerAdapter;
                                                                                            if (pagerAdapter != null) {
                                                                                                clockPager.setAdapter(pagerAdapter);
                                                                                                // The adapter is set before the page transformer and
                                                                                                // the dot indicator, so the indicator attaches to a
                                                                                                // pager that already has its adapter.
                                                                                                clockPager.setPageTransformer(new SessionListener(((MainActivity) this), 25));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).dotsIndicator.setViewPager(clockPager);
                                                                                                ((MainActivity) this).onNewIntent(((MainActivity) this).getIntent());
                                                                                                // The launch intent has just gone through
                                                                                                // onNewIntent, so it gets the same handling as
                                                                                                // intents that arrive later. Banner ads are shown
                                                                                                // and preloaded only for non-pro users.
                                                                                                if (!((MainActivity) this).getPreferences().isPro()) {
                                                                                                    prefs.AppPreferences preferences = ((MainActivity) this).getPreferences();
                                                                                                    FrameLayout bannerContainer = ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).frHomeBanner;
                                                                                                    preferences.ads.showBanner(bannerContainer);
                                                                                                    ((MainActivity) this).getPreferences().ads.preload(((MainActivity) this));
                                                                                                }
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnMainSetWallpaper.setOnClickListener(((MainActivity) this));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnMainScreenSaver.setOnClickListener(((MainActivity) this));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnUpgradeToPro.setOnClickListener(((MainActivity) this));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnSettings.setOnClickListener(((MainActivity) this));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnFeedback.setOnClickListener(((MainActivity) this));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnContactUs.setOnClickListener(((MainActivity) this));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnShareOnSocialMedia.setOnClickListener(((MainActivity) this));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnClockLanguage.setOnClickListener(((MainActivity) this));
                                                                                                ((ImageButton) ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).toolbarLayout.btnMenu).setOnClickListener(((MainActivity) this));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnClockSettings.setOnClickListener(((MainActivity) this));
                                                                                                ((viewmodel.MainViewModel) ((MainActivity) this).viewModel.getValue()).events.d(((MainActivity) this), new common.ObserverAdapter(1, new ActivityFunction(((MainActivity) this), 3)));
                                                                                                m().a(this, new k1.j0_2(this));
                                                                                                // Normal exit. Falling out of the labeled block
                                                                                                // means a view was missing.
                                                                                                return;
                                                                                            }
                                                                                            // Reached only when pagerAdapter is null.
                                                                                            g_2.O("pagerAdapter");
                                                                                            throw null;
                                                                                        }
                                                                                        missingId = R.id_2.vpClocks;
                                                                                        break missingView;
                                                                                    } else {
                                                                                        missingId = R.id_2.viewMenu;
                                                                                        break missingView;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id_2.tvMadeWith;
                                                                                    break missingView;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id_2.tvLove;
                                                                                break missingView;
                                                                            }
                                                                        }
                                                                    }
                                                                    // A miss inside the toolbar is named through the
                                                                    // toolbar view's resources.
                                                                    missingId = toolbarMissingId;
                                                                    String resourceName = toolbarView.getResources().getResourceName(missingId);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every missing view outside the toolbar lands here. The exception names the resource by
        // its full name.
        String resourceName2 = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }

    /**
     * Dropping touchListener stops dispatchTouchEvent from forwarding to it. Any Throwable goes to
     * r6.b_2.k instead of escaping onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.touchListener = null;
        } catch (Throwable th) {
            r6.b_2.k(th);
        }
    }

    /**
     * Runs after super on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) this).getPreferences().screenTracker.onResume(this);
    }

    /**
     * Final, so subclasses cannot skip the tracker call.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((MainActivity) this).getPreferences().screenTracker.onStart(this);
    }
}
