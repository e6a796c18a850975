/*
 * Handles a tap on an apply row's action area. onClick builds an AspectJ join point from the
 * static descriptor made at class load and passes it, together with this listener and the view, in
 * a closure to AspectDoubleClick. onClickBody forwards the row's bean to the adapter listener's
 * onItemClick, but only when a listener is set.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import com.syvenex.apilibrary.bean.ApplyBean;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ApplyItemClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApplyItemClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart joinPoint = null;
    public final ApplyAdapter adapter;
    public final ApplyBean bean;

    static {
        initJoinPoint();
    }

    public ApplyItemClickListener(ApplyAdapter adapter, ApplyBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ApplyAdapter.java", ApplyItemClickListener.class);
        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.adapter.ApplyAdapter$2", "android.view.View", "v", "", "void"),
                68
        );
    }

    // Click body run by the double-click aspect
    public static final void onClickBody(ApplyItemClickListener clickListener, View v, JoinPoint jp) {
        // The listener is read through the adapter on every tap, so it reflects the latest
        // setListener call. When no listener is set, the tap does nothing.
        if (ApplyAdapter.getListener(clickListener.adapter) != null) {
            ApplyAdapter.getListener(clickListener.adapter).onItemClick(clickListener.bean);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            // The same pattern as the agree tap: the closure carries this listener, the view and
            // the join point, and the aspect's onClickListener receives it.
            AspectDoubleClick.aspectOf().onClickListener(new ApplyItemClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the aspect call unchanged. Erasure of T lets checked exceptions
     * pass through without wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
