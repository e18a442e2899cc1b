/*
 * Supplies a fixed six pages to a RecyclerView pager, each page a full-size ClockView whose clock
 * index is set on bind. The view renders the chosen clock's face into a square bitmap through that
 * clock's renderer in the shared repository. It then fills a page-sized bitmap with the
 * background, has clockDrawer place the face at the offset position and adds the seconds when
 * enabled. Finally it copies that bitmap to the screen and asks for another draw a second later.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.digitalclock.util.ClockUtils;

import config.FaceSettings;

import repository.CommonRepository;

/** The main screen's pages: one per clock, drawn by that clock's renderer. */
public class ClockPagerAdapter extends RecyclerView.Adapter<ClockPagerAdapter.Page> {
    /**
     * Pages 0 to 4 each pick their own renderer in onDraw; page 5, and any index past it, falls to
     * the default case, the sixth renderer.
     */
    public static final int CLOCKS = 6;

    private final CommonRepository repository;

    public ClockPagerAdapter(CommonRepository repository) {
        this.repository = repository;
    }

    @Override
    public Page onCreateViewHolder(ViewGroup parent, int viewType) {
        ClockView view = new ClockView(parent.getContext(), repository);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Page(view);
    }

    @Override
    public void onBindViewHolder(Page page, int position) {
        ((ClockView) page.itemView).clock = position;
        // A recycled view keeps its old bitmaps and index, so it must be redrawn for the new
        // clock.
        page.itemView.invalidate();
    }

    @Override
    public int getItemCount() {
        return CLOCKS;
    }

    public static final class Page extends RecyclerView.ViewHolder {
        Page(View view) {
            super(view);
        }
    }

    /**
     * One clock as its wallpaper draws it: the background, the face at the stored size and
     * offsets, then the seconds; drawn again every second while shown.
     */
    static final class ClockView extends View {
        private final CommonRepository repository;
        int clock;
        private Bitmap frame, face;

        ClockView(Context context, CommonRepository repository) {
            super(context);
            this.repository = repository;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The shorter side, which sizes the square face; it is zero before layout, when there
            // is nothing to draw.
            int dimen = Math.min(getWidth(), getHeight());
            if (dimen <= 0) {
                return;
            }
            // Drawn on a canvas of the page's own size, as the renderers take the centre from it.
            if (frame == null || frame.getWidth() != getWidth() || frame.getHeight() != getHeight()) {
                // Both bitmaps are rebuilt together whenever the page size changes; for example,
                // 1080x1920 gives a 1080x1920 frame and a 1080x1080 face.
                frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                face = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888);
            }
            CommonRepository r = repository;
            FaceSettings settings = r.settings;
            // With dimen 1080 and a size setting of 80, integer arithmetic gives (1080 - 2) * 80 /
            // 100 = 862.
            int size = ClockUtils.clockSize(dimen, settings);
            switch (clock) {
                case 0: r.clockOneRenderer.draw(face, size); break;
                case 1: r.clockTwoRenderer.renderTo(face, size); break;
                case 2: r.clockThreeRenderer.renderTo(face, size); break;
                case 3: r.clockFourRenderer.renderFace(face, size); break;
                case 4: r.clockFiveRenderer.renderFace(face, size); break;
                default: r.clockSixRenderer.draw(face, size); break;
            }
            Canvas page = new Canvas(frame);
            page.drawColor(settings.backgroundColor);
            // With width 1080, size 862 and offset X 100, the x is 540 + (1080 - 862) * 100 / 200
            // = 649.
            r.clockDrawer.draw(page, face, ClockUtils.clockLeft(page, size, settings), ClockUtils.clockTop(page, size, settings));
            if (settings.showSeconds) {
                switch (clock) {
                    case 0: r.clockOneRenderer.drawSeconds(page); break;
                    case 1: r.clockTwoRenderer.drawSeconds(page); break;
                    case 2: r.clockThreeRenderer.drawSeconds(page); break;
                    case 3: r.clockFourRenderer.renderSeconds(page); break;
                    case 4: r.clockFiveRenderer.renderSeconds(page); break;
                    default: r.clockSixRenderer.drawSeconds(page); break;
                }
            }
            canvas.drawBitmap(frame, 0, 0, null);
            // Schedules the next onDraw about a second on, so each draw re-arms the one-second
            // tick.
            postInvalidateDelayed(1000);
        }
    }
}
