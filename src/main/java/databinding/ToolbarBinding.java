/*
 * Holds the toolbar's views as final references. rootView and toolbar are separate fields of the
 * same type, and the constructor's trailing int is dropped.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/** The views of layout toolbar, the main screen's action bar. */
public final class ToolbarBinding implements ViewBinding {
    /**
     * Returned by getRoot, which widens its type to View.
     */
    public final MaterialToolbar rootView;
    public final ImageButton btnMenu;
    public final MaterialToolbar toolbar;
    public final MaterialTextView tvTitle;

    /** The last argument is unused. */
    public ToolbarBinding(MaterialToolbar rootView, ImageButton btnMenu, MaterialToolbar toolbar, MaterialTextView tvTitle, int unused) {
        this.rootView = rootView;
        this.btnMenu = btnMenu;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    /**
     * Declared as View, so a caller needs a cast to use MaterialToolbar methods on the result.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
