/*
 * Handles clicks on the button of the one-button dialog that LoginActivity.showMessageDialog
 * opens. Each click is not handled directly: it is wrapped with its join point into a
 * ConfirmClickClosure and handed to the AspectDoubleClick aspect. The static join point that
 * describes this onClick execution is built once, when the class loads. rethrow lets any Throwable
 * raised inside the aspect leave onClick unchanged.
 */
package com.syvenex.legou.login;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import common.net.ConfirmClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfirmClickListener implements View.OnClickListener {
    /**
     * The null initializer comes before the static block in source order, so initJoinPoint's value
     * is the one that remains; if the block came first, this initializer would reset the field to
     * null.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    public final LoginActivity loginActivity;

    // 点击经 AspectDoubleClick 切面转发到 handleClick
    @Override
    public void onClick(View v) {
        try {
            // A fresh JoinPoint is made for every click from the shared static part, with this
            // listener as both this and target and the view as the only argument.
            JoinPoint point = Factory.makeJP(ConfirmClickListener.joinPoint, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new ConfirmClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public ConfirmClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    static {
        initJoinPoint();
    }

    /**
     * JoinPoint 数据
     */
    public static void initJoinPoint() {
        Factory joinPointFactory = new Factory("LoginActivity.java", ConfirmClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.syvenex.legou.login.LoginActivity$3", "android.view.View", "v", "", "void"), 456);
    }

    public static final void handleClick(ConfirmClickListener confirmClickListener, View view, JoinPoint point) {

    }

    /**
     * The unchecked cast to T makes the compiler treat any Throwable as unchecked, so checked ones
     * pass through onClick without being declared. The RuntimeException return type is never
     * produced; it only allows callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
