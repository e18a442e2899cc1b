package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prilavex.digitalclock.R;

import dc.g_2;

import u5.h_2;
import u5.i_2;

/**
 * Base for bottom-sheet dialogs. The binding is held only between view creation and view
 * destruction.
 */
public abstract class BaseBottomSheetFragment<B extends k2.a_2> extends i_2 {

    public k2.a_2 binding;

    /**
     * Resets the style to 0 and the theme to BottomSheetDialogTheme on every create. The log line
     * prints only when VERBOSE (2) logging is on.
     */
    public final void C(Bundle bundle) {
        super.C(bundle);
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2132017477");
        }
        this.e0 = 0;
        this.f0 = R.style.BottomSheetDialogTheme;
    }

    /**
     * When createBinding returns null, no view is returned.
     */
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        g_2.k(layoutInflater, "inflater");
        this.binding = createBinding(layoutInflater, viewGroup);
        k2.a_2 current = this.binding;
        if (current != null) {
            return current.a();
        }
        return null;
    }

    /**
     * Cleared after super, so the binding does not outlive its view.
     */
    public final void F() {
        super.F();
        this.binding = null;
    }

    /**
     * When the dialog is an h_2 with no behavior yet, k() is called so one exists before I(3). The
     * three hooks then run in a fixed order.
     */
    public final void N(View view) {
        BottomSheetBehavior bottomSheetBehavior = null;
        g_2.k(view, "view");
        Dialog dialog = this.l0;
        h_2 bottomSheetDialog = dialog instanceof h_2 ? (h_2) dialog : null;
        if (bottomSheetDialog != null) {
            BottomSheetBehavior bottomSheetBehavior2 = bottomSheetDialog.h;
            if (bottomSheetBehavior2 == null) {
                bottomSheetDialog.k();
            }
            bottomSheetBehavior = bottomSheetDialog.h;
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.I(3);
        }
        initViews();
        setupListeners();
        setupObservers();
    }

    public abstract k2.a_2 createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void initViews();

    public abstract void setupListeners();

    public abstract void setupObservers();
}
