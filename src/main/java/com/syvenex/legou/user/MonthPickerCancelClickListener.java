/*
 * Passes each click through the AspectDoubleClick aspect instead of acting on it directly. The
 * action itself, in logClick, only writes an info log line. onClick builds a join point from the
 * shared static part, packs {this, view, joinPoint} into a MonthPickerCancelClickClosure and hands
 * that to the aspect.
 */
package com.syvenex.legou.user;

import android.util.Log;
import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import p.a.y.e.a.s.e.net.MonthPickerCancelClickClosure;

/**
 * Click listener handed to the month picker. Each click is routed through AspectDoubleClick rather
 * than handled directly here.
 */
public class MonthPickerCancelClickListener implements View.OnClickListener {

    public final RevRpActivity activity;

    public MonthPickerCancelClickListener(RevRpActivity activity) {
        this.activity = activity;
    }

    /**
     * Must be declared above the static block. Static initializers run in text order, so moving
     * this null assignment below the block would wipe the built value.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {

        // Built once at class load, so every onClick reuses the same static join point.
        initStaticPart();
    }

    // Builds the static join point describing onClick
    public static void initStaticPart() {

        Factory factory = new Factory("RevRpActivity.java", MonthPickerCancelClickListener.class);
        staticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig("1", "onClick",
                        "com.syvenex.legou.user.RevRpActivity$1", "android.view.View",
                        "view", "", "void"), 241);
    }

    /**
     * Static, with its parameters in the same {listener, view, joinPoint} order as the array built
     * in onClick.
     */
    public static final void logClick(MonthPickerCancelClickListener listener, View view, JoinPoint joinPoint) {
        Log.i("pvTime", "onCancelClickListener");
    }


    @Override
    public void onClick(View view) {

        try {

            // A new runtime join point per click; the listener is both this and target, and the
            // view is the argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);

            // Passes the click through the double-click guard aspect
            AspectDoubleClick.aspectOf()
                    .onClickListener(
                            new MonthPickerCancelClickClosure(new Object[]{this, view, joinPoint})
                                    .linkClosureAndJoinPoint(69648));

        } catch (Throwable throwable) {
            // Rethrows whatever the aspect threw without wrapping, so checked exceptions surface
            // unchanged from onClick.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
