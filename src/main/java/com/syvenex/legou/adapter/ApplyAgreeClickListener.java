/*
 * Handles a tap on the agree button of an apply row. onClick wraps the call in an AspectJ join
 * point and a closure carrying this listener, the view and that join point, then passes it to
 * AspectDoubleClick. onClickBody switches the row to its agreed view and then calls the adapter
 * listener's onAgree with the row's bean.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import com.syvenex.apilibrary.bean.ApplyBean;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ApplyAgreeClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApplyAgreeClickListener implements View.OnClickListener {

    /**
     * Static descriptor of the onClick method execution. The static block sets it once when the
     * class loads, and every click reuses it.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    public final ApplyAdapter adapter;
    public final ApplyAdapter.ApplyViewHolder holder;
    public final ApplyBean bean;

    static {
        initJoinPoint();
    }

    public ApplyAgreeClickListener(ApplyAdapter adapter, ApplyAdapter.ApplyViewHolder holder, ApplyBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    /**
     * makeSJP describes a public onClick(View v) that returns void. makeJP in onClick pairs this
     * static part with the live target and argument.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("ApplyAdapter.java", ApplyAgreeClickListener.class);
        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.adapter.ApplyAdapter$3", "android.view.View", "v", "", "void"),
                76
        );
    }

    // Click body run by the double-click aspect
    public static final void onClickBody(ApplyAgreeClickListener clickListener, View v, JoinPoint jp) {
        // The row is updated before the listener is called. If onAgree throws, the buttons are
        // already hidden.
        ApplyAdapter.showAgreedFor(clickListener.adapter, clickListener.holder);
        ApplyAdapter.getListener(clickListener.adapter).onAgree(clickListener.bean);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            // The click is not handled here directly. It is boxed with this listener, the view and
            // the join point and handed to the aspect's onClickListener.
            AspectDoubleClick.aspectOf().onClickListener(new ApplyAgreeClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Declared as throwing T, which is erased at runtime, so a checked Throwable leaves onClick
     * unwrapped even though onClick declares no exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
