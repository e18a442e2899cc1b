/*
 * Base for a widget configuration screen. onCreate reads the widget ID from the launching intent,
 * sets a cancelled result, applies the saved language, and keeps the screen on when any of three
 * conditions holds. It then builds the binding through createBinding, shows it, and calls
 * initViews and setupListeners. Subclasses supply the binding and the preferences. observeEvent
 * hands a callback to the preferences' action controller, and showDialog replaces any open
 * SettingsFragment with a new one.
 */
package app.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import settings.SettingsFragment;

import dc.g_2;

import h.o_2;

import java.util.Locale;

import control.ActionController;

import util.ActivityUtils;

import callbacks.ActivityCallback;

public abstract class BaseWidgetConfigActivity extends o_2 {

    public static final int DEFAULT_ID = 0;

    public SettingsFragment dialogFragment;
    /**
     * Taken from the appWidgetId extra; it is 0 when the intent, its extras or the key are absent.
     */
    public Integer widgetId;

    public k2.a_2 binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        BaseBundle extras;
        int appWidgetId = 0;
        if (!(intent == null || (extras = intent.getExtras()) == null)) {
            appWidgetId = extras.getInt("appWidgetId", 0);
        }
        this.widgetId = Integer.valueOf(appWidgetId);
        // 0 is RESULT_CANCELED, so leaving before a later setResult reports a cancel.
        setResult(0);
        Locale locale = ActivityUtils.toLocale(getPreferences().language.getValue());
        Configuration configuration = getResources().getConfiguration();
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= 24) {
            createConfigurationContext(configuration);
        }
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // Unlike the main screen, the keepScreenOn setting alone is also enough here.
        if (ActivityUtils.shouldKeepAwake(this) || getPreferences().settings.keepScreenOn || getPreferences().settings.screenSaverMode) {
            ActivityUtils.keepAwake(this);
        }
        // The binding is stored before setContentView, because getBinding returns the field only
        // when it is non-null.
        k2.a_2 createBinding = createBinding();
        g_2.k(createBinding, "<set-?>");
        this.binding = createBinding;
        setContentView(getBinding().a());
        // The views exist once the content is set, so initViews runs first, then setupListeners.
        initViews();
        setupListeners();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getPreferences().screenTracker.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        getPreferences().screenTracker.onStart(this);
    }

    public final void observeEvent(ActivityCallback callback) {
        ActionController controller = getPreferences().actionController;
        controller.run(this, new tasks.PendingAction(controller, this, callback, 8));
    }

    public final k2.a_2 getBinding() {
        k2.a_2 current = this.binding;
        if (current != null) {
            return current;
        }
        g_2.O("binding");
        throw null;
    }

    public abstract k2.a_2 createBinding();

    public abstract prefs.AppPreferences getPreferences();

    public abstract void initViews();

    public abstract void setupListeners();

    /**
     * Any dialog of the previous fragment is dismissed before a new SettingsFragment replaces the
     * field; a Throwable anywhere in this block is caught and passed to r6.b_2.k.
     */
    public final void showDialog() {
        try {
            SettingsFragment current = this.dialogFragment;
            if (current != null) {
                Dialog dialog = current.l0;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            SettingsFragment created = new SettingsFragment();
            created.b0(v.z(), SettingsFragment.class.getSimpleName());
            this.dialogFragment = created;
        } catch (Throwable th) {
            r6.b_2.k(th);
        }
    }
}
