/*
 * Handles a tap on one receiver avatar from RedPacketUserAdapter: onClick builds a join point from
 * the class-load static part and hands a UserClickClosure, built from this listener, the view and
 * that join point, to the AspectDoubleClick aspect. dispatchClick takes the same three values and
 * passes the stored user id, possibly "def", to the adapter's UserSelectCallback when one is set.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import p.a.y.e.a.s.e.net.UserClickClosure;

public class UserItemClickListener implements View.OnClickListener{

    public final RedPacketUserAdapter adapter;
    public final String userId;
    public static JoinPoint.StaticPart joinPoint;

    public UserItemClickListener(RedPacketUserAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }


    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(UserItemClickListener.joinPoint, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new UserClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable leaves onClick, which declares none,
        // unchanged; the RuntimeException return type only lets callers write throw and is never
        // reached.
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RedPacketUserAdapter.java", UserItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvenex.legou.adapter.RedPacketUserAdapter$1", "android.view.View", "v", "", "void"), 60);

    }
    public static final void dispatchClick(UserItemClickListener userItemClickListener, View view, JoinPoint joinPoint) {
        if (userItemClickListener.adapter.listener != null) {
            userItemClickListener.adapter.listener.onUserSelected(userItemClickListener.userId);
        }
    }
}
