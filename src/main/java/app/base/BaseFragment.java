/*
 * Base for fragments built on a view binding: onCreateView gets it from createBinding and returns
 * its root, onViewCreated then runs initViews and setupListeners in that order, and onDestroyView
 * clears it.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<B extends ViewBinding> extends Fragment {

    /**
     * Set in onCreateView and null after onDestroyView; hooks should read it only between the two.
     */
    public ViewBinding binding;

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = createBinding(layoutInflater, viewGroup);
        ViewBinding current = this.binding;
        if (current != null) {
            return current.getRoot();
        }
        return null;
    }

    /**
     * Calls super, then drops the binding so it does not hold the destroyed view.
     */
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Final, so subclasses add behavior only through initViews and setupListeners, which run after
     * the view exists.
     */
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        initViews();
        setupListeners();
    }

    public abstract ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void initViews();

    public abstract void setupListeners();
}
