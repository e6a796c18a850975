/*
 * Drops repeat clicks: the advice remembers the last clicked view and the time, and skips a click
 * on that same view within INTERVAL ms.
 */
package com.syvenex.apilibrary.util;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.ref.WeakReference;

/**
 * Around advice for click handlers: a click goes through unless the same view was clicked less
 * than INTERVAL ms before (the view is the join point's argument).
 */
public class AspectDoubleClick {
    public static final long INTERVAL = 500L;
    public static final AspectDoubleClick INSTANCE = new AspectDoubleClick();
    /**
     * Weak so the view of a closed screen can still be collected.
     */
    public WeakReference<View> lastView = new WeakReference<>(null);
    public long lastTime;

    public static AspectDoubleClick aspectOf() {
        return INSTANCE;
    }

    public void onClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        View view = args.length > 0 && args[0] instanceof View ? (View) args[0] : null;
        long now = SystemClock.uptimeMillis();
        // With clicks at 1000 and 1300 on one view, 300 < 500, so the second is dropped and
        // lastTime is not reset; a different or null view always proceeds.
        if (view != null && view == lastView.get() && now - lastTime < INTERVAL) {
            return;
        }
        lastView = new WeakReference<>(view);
        lastTime = now;
        joinPoint.proceed();
    }
}
