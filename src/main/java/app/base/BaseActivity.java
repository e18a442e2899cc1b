/*
 * Builds the main clock screen and routes its touches. onCreate first applies the saved language
 * to the default locale and the resources, keeps the screen on when asked, and creates the gesture
 * detector. It then inflates activity_main and looks up each required view, throwing with the
 * view's resource name if one is absent. With every view found it builds the binding, sets it as
 * content, and wires the toolbar, drawer, clock pager, dot indicator, ads, click handlers, clock
 * title observer and back handling. onCreate, onStart and onResume all cast this to MainActivity,
 * so any other subclass fails there with a ClassCastException.
 */
package app.base;

import common.DrawerLockListener;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.prilavex.digitalclock.R;
import com.prilavex.digitalclock.dotindicator.DotIndicator;
import com.prilavex.digitalclock.ui.MainActivity;

import errors.Exceptions;


import listeners.PageFadeTransformer;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import util.ActivityUtils;

import callbacks.TouchDownListener;
import callbacks.ClockTitleSetter;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate and cleared in onDestroy; dispatchTouchEvent checks it for null, so
     * touches arriving outside that span skip the detector rather than throwing.
     */
    public GestureDetector gestureDetector;

    /**
     * Null until onCreate assigns the fully built ActivityMainBinding; code outside onCreate
     * should read it through getBinding, which throws instead of returning null.
     */
    public ViewBinding binding;

    /**
     * For code that runs after onCreate. Before then the field is null and the call ends in
     * throwUninitializedPropertyAccessException("binding"); the throw after it only runs if that
     * call returns.
     */
    public final ViewBinding getBinding() {
        ViewBinding current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public long startTime;

    /**
     * Every touch event goes to the gesture detector first and is then dispatched normally. The
     * detector's own result is ignored, so it can watch gestures but never consume one. The return value is
     * always the one super gives.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A null event is rejected here with an exception before anything is dispatched.
        Intrinsics.checkNotNullParameter(ev, "ev");
        GestureDetector gestureDetector = this.gestureDetector;
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Order matters here: the locale is applied before the layout is inflated, and the binding
     * must exist before anything reads it through getBinding. This returns normally only on the
     * path where every required view and the pager adapter are present; every other path throws.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The saved language preference becomes a Locale through ActivityUtils.toLocale; the cast
        // means only a MainActivity can run this.
        Locale locale = ActivityUtils.toLocale(((MainActivity) this).getPreferences().language.getValue());
        Configuration configuration = getResources().getConfiguration();
        // Locale.setDefault changes the JVM-wide default, so locale-sensitive formatting anywhere
        // in the process also follows the chosen language, not just this activity's resources.
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigurationContext(configuration);
        }
        // Pushing the changed configuration into the resources makes strings loaded afterwards use
        // the chosen language, including those in the layout inflated below.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // Either condition is enough to keep the screen awake.
        if (ActivityUtils.shouldKeepAwake(this) || ((MainActivity) this).getPreferences().settings.screenSaverMode) {
            ActivityUtils.keepAwake(this);
        }
        // Built before the layout, so the first touch on the new content already reaches the
        // gesture detector.
        this.gestureDetector = new GestureDetector(this, new TouchDownListener(this, 8));
        // Inflated without a parent; it becomes the content view below.
        View rootView = ((MainActivity) this).getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId holds the ID of the lookup in progress and is set before each one. When a
        // lookup returns null and control falls out of the nesting, the shared throw names exactly
        // that view. For example, if btnFeedback is absent, missingId is R.id.btnFeedback at that
        // point.
        int missingId = R.id.btnClockLanguage;
        // findChildViewById returns null when no view with that ID is in the inflated tree; each
        // null ends the nested chain at that view.
        MaterialButton btnClockLanguage = ViewBindings.findChildViewById(rootView, R.id.btnClockLanguage);
        // Any missing view breaks out here and is reported with its resource name below.
        missingView:
        if (btnClockLanguage != null) {
            missingId = R.id.btnClockSettings;
            MaterialButton btnClockSettings = ViewBindings.findChildViewById(rootView, R.id.btnClockSettings);
            if (btnClockSettings != null) {
                missingId = R.id.btnContactUs;
                MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, R.id.btnContactUs);
                if (btnContactUs != null) {
                    missingId = R.id.btnFeedback;
                    MaterialButton btnFeedback = ViewBindings.findChildViewById(rootView, R.id.btnFeedback);
                    if (btnFeedback != null) {
                        missingId = R.id.btnMainScreenSaver;
                        MaterialButton btnMainScreenSaver = ViewBindings.findChildViewById(rootView, R.id.btnMainScreenSaver);
                        if (btnMainScreenSaver != null) {
                            missingId = R.id.btnMainSetWallpaper;
                            MaterialButton btnMainSetWallpaper = ViewBindings.findChildViewById(rootView, R.id.btnMainSetWallpaper);
                            if (btnMainSetWallpaper != null) {
                                missingId = R.id.btnSettings;
                                MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, R.id.btnSettings);
                                if (btnSettings != null) {
                                    missingId = R.id.btnShareOnSocialMedia;
                                    MaterialButton btnShareOnSocialMedia = ViewBindings.findChildViewById(rootView, R.id.btnShareOnSocialMedia);
                                    if (btnShareOnSocialMedia != null) {
                                        missingId = R.id.btnUpgradeToPro;
                                        MaterialButton btnUpgradeToPro = ViewBindings.findChildViewById(rootView, R.id.btnUpgradeToPro);
                                        if (btnUpgradeToPro != null) {
                                            // The inflated root itself must be a CoordinatorLayout
                                            // or this cast throws; it is later passed to the
                                            // binding twice, as the root and as a named field.
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                            missingId = R.id.dotsIndicator;
                                            DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, R.id.dotsIndicator);
                                            if (dotIndicator != null) {
                                                missingId = R.id.drawerLayout;
                                                DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawerLayout);
                                                if (drawerLayout != null) {
                                                    missingId = R.id.frHomeBanner;
                                                    FrameLayout frHomeBanner = ViewBindings.findChildViewById(rootView, R.id.frHomeBanner);
                                                    if (frHomeBanner != null) {
                                                        missingId = R.id.guideline;
                                                        Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
                                                        if (guideline != null) {
                                                            missingId = R.id.ivHeader;
                                                            AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, R.id.ivHeader);
                                                            if (ivHeader != null) {
                                                                missingId = R.id.toolbarLayout;
                                                                // toolbarLayout is an included layout. Its children
                                                                // are searched inside toolbarView, not rootView, and
                                                                // tracked in their own toolbarMissingId, so a
                                                                // toolbar error is named through the toolbar view's
                                                                // resources.
                                                                View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
                                                                if (toolbarView != null) {
                                                                    int toolbarMissingId = R.id.btnMenu;
                                                                    ImageButton btnMenu = ViewBindings.findChildViewById(toolbarView, toolbarMissingId);
                                                                    if (btnMenu != null) {
                                                                        // The toolbar view is cast to MaterialToolbar and
                                                                        // passed twice to ToolbarBinding.
                                                                        MaterialToolbar toolbarRoot = (MaterialToolbar) toolbarView;
                                                                        toolbarMissingId = R.id.tvTitle;
                                                                        MaterialTextView tvTitle = ViewBindings.findChildViewById(toolbarView, toolbarMissingId);
                                                                        if (tvTitle != null) {
                                                                            // ToolbarBinding is built only once both btnMenu and
                                                                            // tvTitle have been found.
                                                                            databinding.ToolbarBinding toolbarBinding = new databinding.ToolbarBinding(toolbarRoot, btnMenu, toolbarRoot, tvTitle, 1);
                                                                            // From tvLove on, missingId is not set before the
                                                                            // lookup; each failing branch sets it in its else
                                                                            // and breaks to the shared throw. tvLove and
                                                                            // tvMadeWith are required too: a missing one aborts
                                                                            // onCreate like any other.
                                                                            AppCompatTextView tvLove = ViewBindings.findChildViewById(rootView, R.id.tvLove);
                                                                            if (tvLove != null) {
                                                                                AppCompatTextView tvMadeWith = ViewBindings.findChildViewById(rootView, R.id.tvMadeWith);
                                                                                if (tvMadeWith != null) {
                                                                                    View viewMenu = ViewBindings.findChildViewById(rootView, R.id.viewMenu);
                                                                                    if (viewMenu != null) {
                                                                                        ViewPager2 vpClocks = ViewBindings.findChildViewById(rootView, R.id.vpClocks);
                                                                                        if (vpClocks != null) {
                                                                                            // This is the only place that sets binding, so from
                                                                                            // here on getBinding returns it instead of throwing;
                                                                                            // the content view is that same binding's root.
                                                                                            this.binding = new databinding.ActivityMainBinding(coordinatorLayout, btnClockLanguage, btnClockSettings, btnContactUs, btnFeedback, btnMainScreenSaver, btnMainSetWallpaper, btnSettings, btnShareOnSocialMedia, btnUpgradeToPro, coordinatorLayout, dotIndicator, drawerLayout, frHomeBanner, toolbarBinding, viewMenu, vpClocks);
                                                                                            setContentView(getBinding().getRoot());
                                                                                            // getBinding is final here, so the call through
                                                                                            // MainActivity returns the binding just stored, and
                                                                                            // the cast to ActivityMainBinding holds.
                                                                                            MaterialToolbar toolbar = ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).toolbarLayout.toolbar;
                                                                                            // Install the toolbar as the support action bar.
                                                                                            setSupportActionBar(toolbar);
                                                                                            DrawerLayout drawer = ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).drawerLayout;
                                                                                            // After the listener is added, the drawer is locked
                                                                                            // closed, so a swipe cannot open it. The upgrade
                                                                                            // button is shown only to non-pro users.
                                                                                            drawer.addDrawerListener(new DrawerLockListener(((MainActivity) this)));
                                                                                            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                                                                            ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnUpgradeToPro.setVisibility(!((MainActivity) this).getPreferences().isPro() ? View.VISIBLE : View.GONE);
                                                                                            // MainActivity must set pagerAdapter before this
                                                                                            // point. A null adapter ends in
                                                                                            // throwUninitializedPropertyAccessException("pagerAdapter")
                                                                                            // below rather than leaving the pager empty.
                                                                                            ViewPager2 clockPager = ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).vpClocks;
                                                                                            adapter.ClockPagerAdapter pagerAdapter = ((MainActivity) this).pagerAdapter;
                                                                                            if (pagerAdapter != null) {
                                                                                                // The pager gets its adapter and fade transformer
                                                                                                // before the dot indicator is attached to it.
                                                                                                clockPager.setAdapter(pagerAdapter);
                                                                                                // After the indicator is attached, the launching
                                                                                                // intent is passed to MainActivity's onNewIntent.
                                                                                                // The framework otherwise calls that only for
                                                                                                // intents that arrive after the activity exists, so
                                                                                                // the first intent goes through the same handling.
                                                                                                clockPager.setPageTransformer(new PageFadeTransformer(((MainActivity) this), 25));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).dotsIndicator.setViewPager(clockPager);
                                                                                                ((MainActivity) this).onNewIntent(((MainActivity) this).getIntent());
                                                                                                // Free users get a banner in frHomeBanner and an ad
                                                                                                // preload; pro users skip both. After that, ten
                                                                                                // clickable views, including the toolbar's menu
                                                                                                // button, all get the activity itself as click
                                                                                                // listener, so MainActivity must implement
                                                                                                // View.OnClickListener and handle each of them.
                                                                                                // currentClock is then observed with the activity as
                                                                                                // owner, feeding ClockTitleSetter.
                                                                                                if (!((MainActivity) this).getPreferences().isPro()) {
                                                                                                    ((MainActivity) this).getPreferences().ads.showBanner(((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).frHomeBanner);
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
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).toolbarLayout.btnMenu.setOnClickListener(((MainActivity) this));
                                                                                                ((databinding.ActivityMainBinding) ((MainActivity) this).getBinding()).btnClockSettings.setOnClickListener(((MainActivity) this));
                                                                                                ((MainActivity) this).viewModel.getValue().currentClock.observe(((MainActivity) this), new common.ObserverAdapter(1, new ClockTitleSetter(((MainActivity) this), 3)));
                                                                                                // Registering with the activity as LifecycleOwner
                                                                                                // ties the back callback to this activity's
                                                                                                // lifecycle, so the dispatcher drops it when the
                                                                                                // activity is destroyed.
                                                                                                getOnBackPressedDispatcher().addCallback(this, new callbacks.BackPressedHandler(this));
                                                                                                return;
                                                                                            }
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                                                                                            throw null;
                                                                                        }
                                                                                        // Reached when vpClocks is missing; the labelled
                                                                                        // break skips every remaining step and lands on the
                                                                                        // shared throw.
                                                                                        missingId = R.id.vpClocks;
                                                                                        break missingView;
                                                                                    } else {
                                                                                        missingId = R.id.viewMenu;
                                                                                        break missingView;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.tvMadeWith;
                                                                                    break missingView;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.tvLove;
                                                                                break missingView;
                                                                            }
                                                                        }
                                                                    }
                                                                    // Toolbar child failures land here, with
                                                                    // toolbarMissingId naming btnMenu or tvTitle,
                                                                    // whichever lookup returned null.
                                                                    missingId = toolbarMissingId;
                                                                    // getResourceName gives the full package:type/entry
                                                                    // form of the ID, so the message is "Missing
                                                                    // required view with ID: " followed by that name.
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
        // Shared failure for every root-level view, reached by falling out of the nested ifs or
        // through break missingView. Example: if drawerLayout is absent, missingId was set to
        // R.id.drawerLayout just before its lookup, so that resource name ends the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Dropping gestureDetector stops dispatchTouchEvent from forwarding to it. Any Throwable goes to
     * Exceptions.failure instead of escaping onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.gestureDetector = null;
        } catch (Throwable th) {
            Exceptions.report(th);
        }
    }

    /**
     * Each resume is reported to the preferences' screenTracker after the framework's own
     * onResume; unlike onStart, this method is not final, so a subclass can override it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) this).getPreferences().screenTracker.onResume(this);
    }

    /**
     * Final, so subclasses cannot change this reporting; screenTracker.onStart runs after
     * super.onStart.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((MainActivity) this).getPreferences().screenTracker.onStart(this);
    }
}
