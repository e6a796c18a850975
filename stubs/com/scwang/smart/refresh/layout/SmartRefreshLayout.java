// Stands in for SmartRefreshLayout (com.scwang.smart.refresh.layout; the served AAR is pre-AndroidX
// bytecode): wraps one scrolling child; dragging up once that child is at its end asks the
// load-more listener (with auto load-more on, reaching the end is enough), at most once per drag
// and not again before finishLoadMore. It has no pull-down refresh.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public static final float PULL_DP = 48f;
    public OnLoadMoreListener loadMoreListener;
    public boolean autoLoadMore = true;
    public boolean loading;
    public boolean firedThisDrag;
    public float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no pull-down refresh in the stand-in, so it stays off either way. */
    public RefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Clears the flag at once, whereas the library also animates the footer back out.
        loading = false;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Load-more is checked only on a touch move, so a fling that reaches the end of the list
        // does not trigger it, unlike the library.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            firedThisDrag = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !loading && !firedThisDrag
                && loadMoreListener != null && getChildCount() > 0 && !getChildAt(0).canScrollVertically(1)
                && (autoLoadMore || downY - event.getY() > PULL_DP * getResources().getDisplayMetrics().density)) {
            loading = true;
            firedThisDrag = true;
            loadMoreListener.onLoadMore(this);
        }
        return super.dispatchTouchEvent(event);
    }
}
