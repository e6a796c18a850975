/*
 * Handles a tap on a bank card row. onClick builds an AspectJ join point from the static
 * descriptor made at class load and passes it, with this listener and the view, in a closure to
 * AspectDoubleClick. onClickBody forwards the card bean captured at bind time to the adapter
 * listener's onCardClick when a listener is set.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import com.syvenex.apilibrary.bean.BankCardBean;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.BankCardItemClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BankCardItemClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart joinPoint = null;
    public final BankCardAdapter adapter;
    /**
     * This is the bean the adapter read for this position at bind time. A rebind creates a new
     * listener rather than updating this one.
     */
    public final BankCardBean bean;

    static {
        initJoinPoint();
    }

    public BankCardItemClickListener(BankCardAdapter adapter, BankCardBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("BankCardAdapter.java", BankCardItemClickListener.class);
        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.adapter.BankCardAdapter$1", "android.view.View", "v", "", "void"),
                76
        );
    }

    // Click body run by the double-click aspect
    public static final void onClickBody(BankCardItemClickListener clickListener, View v, JoinPoint jp) {
        // The listener is looked up through the adapter each time, and the call is skipped when it
        // is null.
        if (BankCardAdapter.getListener(clickListener.adapter) != null) {
            BankCardAdapter.getListener(clickListener.adapter).onCardClick(clickListener.bean);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            // The aspect receives a closure holding this listener, the view and the join point,
            // not a direct call to onClickBody.
            AspectDoubleClick.aspectOf().onClickListener(new BankCardItemClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Lets a checked Throwable from the aspect call leave onClick as is, because the cast to the
     * erased type T is never checked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
