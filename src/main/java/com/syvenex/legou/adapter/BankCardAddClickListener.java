/*
 * Handles a tap on the add-card entry of the bank card list. onClick builds an AspectJ join point
 * from the static descriptor set when the class loads, then hands AspectDoubleClick a closure
 * holding this listener, the view and that join point. onClickBody calls onAddClick on the
 * adapter's listener when one is set.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.BankCardAddClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BankCardAddClickListener implements View.OnClickListener {

    /**
     * Assigned once by the static block. Every click pairs it with the current target and view in
     * makeJP.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    public final BankCardAdapter adapter;

    static {
        initJoinPoint();
    }

    public BankCardAddClickListener(BankCardAdapter adapter) {
        this.adapter = adapter;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("BankCardAdapter.java", BankCardAddClickListener.class);
        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.adapter.BankCardAdapter$2", "android.view.View", "v", "", "void"),
                82
        );
    }

    // Click body run by the double-click aspect
    public static final void onClickBody(BankCardAddClickListener clickListener, View v, JoinPoint jp) {
        // With no listener set, the tap is dropped without error.
        if (BankCardAdapter.getListener(clickListener.adapter) != null) {
            BankCardAdapter.getListener(clickListener.adapter).onAddClick();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            // The closure packs this listener, the view and the join point, and the aspect's
            // onClickListener decides how the click is run.
            AspectDoubleClick.aspectOf().onClickListener(new BankCardAddClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged. Because T is erased, checked exceptions escape
     * onClick without being wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
