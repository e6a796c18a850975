// Stands in for the XBanner library (com.stx.xhb.xbanner, not served here): a carousel that
// inflates one item view per model, lets the adapter fill it, and shows them in turn.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public static final long PAGE_MS = 3000L;
    public XBannerAdapter adapter;
    public int current;
    public final Runnable next = () -> showItem(current + 1);

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setBannerData(int layoutResId, List<?> models) {
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            if (adapter != null) {
                adapter.loadBanner(this, models.get(i), item, i);
            }
            addView(item);
        }
        showItem(0);
    }

    /**
     * Items only swap visibility on the timer here, whereas the library pages them in a ViewPager
     * that the user can also swipe.
     */
    public void showItem(int position) {
        removeCallbacks(next);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        current = position % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
        if (count > 1) {
            postDelayed(next, PAGE_MS);
        }
    }
}
