/*
 * Checks BaseFragment's lifecycle under Robolectric with a fragment that records each hook: the
 * binding's root must become the fragment's view, the hooks must run once in the order
 * createBinding, initViews, setupListeners, and binding must be null after the fragment is
 * removed.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class HookFragment extends BaseFragment<ViewBinding> {
        final List<String> hooks = new ArrayList<>();
        View root;

        @Override
        public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            hooks.add("createBinding");
            root = new FrameLayout(layoutInflater.getContext());
            // ViewBinding's single method is getRoot, so a lambda returning the same FrameLayout
            // lets the test compare by identity.
            return () -> root;
        }

        @Override public void initViews() { hooks.add("initViews"); }

        @Override public void setupListeners() { hooks.add("setupListeners"); }
    }

    @Test
    public void bindingRootIsTheViewHooksRunInOrderAndBindingIsDroppedOnDestroy() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        HookFragment fragment = new HookFragment();
        // commitNow runs the add at once, so the view already exists when the asserts below run.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        assertSame(fragment.root, fragment.getView());
        assertSame(fragment.root, fragment.binding.getRoot());
        assertEquals(List.of("createBinding", "initViews", "setupListeners"), fragment.hooks);

        // The removal likewise runs at once, so the fragment's view is gone before binding is
        // checked.
        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(fragment.binding);
    }
}
