/*
 * Checks ThemeOverlays.wrapWithOverlay in three cases. A plain context is wrapped in a
 * ContextThemeWrapper that carries the overlay named by materialThemeOverlay. A context already
 * carrying that overlay comes back unchanged. Attributes that name no overlay leave the context
 * unwrapped.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.prilavex.digitalclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlaysTest {

    @Test
    public void wrapsOnlyWhenAnOverlayIsSetAndNotAlreadyApplied() {
        Context context = RuntimeEnvironment.getApplication();
        int overlay = R.style.ThemeOverlay_MaterialComponents_Dark;
        AttributeSet withOverlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .build();

        // The default style attribute and default style are both 0, so the overlay can come only
        // from the built attribute set.
        Context wrapped = ThemeOverlays.wrapWithOverlay(context, withOverlay, 0, 0);
        assertNotSame(context, wrapped);
        assertTrue(wrapped instanceof ContextThemeWrapper);
        assertEquals(overlay, ((ContextThemeWrapper) wrapped).getThemeResId());

        // Wrapping the wrapper again must return that same object, not a second layer of wrapping.
        assertSame(wrapped, ThemeOverlays.wrapWithOverlay(wrapped, withOverlay, 0, 0));
        assertSame(context, ThemeOverlays.wrapWithOverlay(context, Robolectric.buildAttributeSet().build(), 0, 0));
    }
}
