package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.prilavex.digitalclock.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {
  // theme attribute of view and material
  public static final int[] themeAttrs =
      new int[] {android.R.attr.theme, R.attr.theme};

  public static final int[] materialThemeOverlayAttrs =
      new int[] {R.attr.materialThemeOverlay};

  /**
   * Wraps context with the theme overlay from the attributes if one is set and context is not
   * already wrapped with it.
   *
   * @param context The Context that is inflating the View.
   * @return The wrap-overlayed context instance, prev context if not existed.
   */
  public static Context wrapWithOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Only the overlay attribute is read, so the default style attribute and style resource can
    // supply it when the layout does not.
    TypedArray a =
        context.obtainStyledAttributes(attrs, materialThemeOverlayAttrs, defStyleAttr, defStyleRes);
    // Check if we're already wrapped with an overlay
    int themeOverlayId = a.getResourceId(0, 0);
    // Comparing resource ids stops nested views from wrapping the same overlay again at each
    // inflation level.
    boolean isAlreadyWrapped = context instanceof ContextThemeWrapper
        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
    a.recycle();
    // An id of 0 means no overlay is set, and the caller's context is returned unchanged.
    if (themeOverlayId != 0 && !isAlreadyWrapped) {
      // Wrap the context with the theme overlay
      Context themeOverlaidContext = new ContextThemeWrapper(context, themeOverlayId);
      // theme from view and material
      a = context.obtainStyledAttributes(attrs, themeAttrs);
      // Indexes follow themeAttrs: 0 is android:theme and 1 is the app-level theme attribute.
      int viewTheme = a.getResourceId(0, 0);
      int materialTheme = a.getResourceId(1, 0);
      a.recycle();
      // prefer the view theme over the material theme
      int themeId = viewTheme != 0 ? viewTheme : materialTheme;
      if (themeId != 0) {
        // Applied with force=true after the overlay, so an explicit view or material theme
        // overrides values the overlay set.
        themeOverlaidContext.getTheme().applyStyle(themeId, true);
      }
      // wrapped context
      return themeOverlaidContext;
    }
    return context;
  }
}
