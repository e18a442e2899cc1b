/*
 * Base for bottom-sheet dialogs that hold a view binding. onCreateView builds the binding through
 * createBinding and returns its root. Once the view exists, the sheet is expanded and the subclass
 * hooks run, and onDestroyView clears the binding again.
 */
package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prilavex.digitalclock.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBottomSheetFragment<B extends ViewBinding> extends BottomSheetDialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; the three hooks run in that span, so
     * they can use it.
     */
    public B binding;

    /**
     * Sets the style to STYLE_NORMAL and the theme to BottomSheetDialogTheme on every create.
     */
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    /**
     * If createBinding returns null, no view is returned, and the fragment framework then does not
     * call onViewCreated.
     */
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = createBinding(layoutInflater, viewGroup);
        B current = this.binding;
        if (current != null) {
            return current.getRoot();
        }
        return null;
    }

    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * getBehavior() creates the behavior when the dialog has none yet, so one exists before
     * setState. The three hooks then run in a fixed order.
     */
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BottomSheetBehavior bottomSheetBehavior = null;
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        // A null dialog, or one that is not a BottomSheetDialog, leaves the behavior null, so the
        // sheet is not expanded but the hooks still run.
        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            bottomSheetBehavior = bottomSheetDialog.getBehavior();
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        initViews();
        setupListeners();
        setupObservers();
    }

    public abstract B createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void initViews();

    public abstract void setupListeners();

    public abstract void setupObservers();
}
