package com.prilavex.digitalclock.dotindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.prilavex.digitalclock.R;

/** A dot per page of a pager; the current page's dot is the selected one. */
public class DotIndicator extends LinearLayout {
    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Call once the pager has its adapter: one dot per page, then the dots follow the paging. */
    public void setViewPager(ViewPager2 pager) {
        removeAllViews();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int page = 0; page < pager.getAdapter().getItemCount(); page++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(pager.getCurrentItem());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == page);
        }
    }
}
