package listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.prilavex.digitalclock.ui.MainActivity;

/** The clock pager's page transformer: a page fades as it slides away from the centre. */
public final class PageFadeTransformer implements ViewPager2.PageTransformer {
    /** Both arguments are unused. */
    public PageFadeTransformer(MainActivity activity, int id) {
    }

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
