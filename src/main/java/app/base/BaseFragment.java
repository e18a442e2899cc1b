package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dc.g_2;

import k1.z_2;

public abstract class BaseFragment<B extends k2.a_2> extends z_2 {

    public k2.a_2 binding;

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
     * Sets H without calling super, then drops the binding so it does not hold the destroyed view.
     */
    public final void F() {
        this.H = true;
        this.binding = null;
    }

    /**
     * Like the bottom-sheet base but with no observers hook: initViews runs first, then
     * setupListeners.
     */
    public final void N(View view) {
        g_2.k(view, "view");
        initViews();
        setupListeners();
    }

    public abstract k2.a_2 createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void initViews();

    public abstract void setupListeners();
}
