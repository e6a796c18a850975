/*
 * Handles a tap on a search-result group's add button: onClick builds an AspectJ join point from
 * the static part prepared at class load and hands a GroupAddClickClosure, built from this
 * listener, the view and that join point, to the AspectDoubleClick aspect. dispatchClick takes the
 * same three values and forwards the bound group to the adapter's GroupAddCallback.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import com.syvenex.apilibrary.bean.GroupBean;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.GroupAddClickClosure;
import org.aspectj.runtime.reflect.Factory;

public class GroupAddClickListener implements View.OnClickListener{

    public final SearchGroupAdapter adapter;
    public final GroupBean group;
    public static JoinPoint.StaticPart joinPoint;

    public GroupAddClickListener(SearchGroupAdapter adapter, GroupBean group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        try {
            // makeJP pairs the shared static part with this instance as both this and target, and
            // the clicked view as the sole argument.
            JoinPoint joinPoint = Factory.makeJP(GroupAddClickListener.joinPoint, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new GroupAddClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once when the class loads, so joinPoint is set before any onClick reads it.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SearchGroupAdapter.java", GroupAddClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvenex.legou.adapter.SearchGroupAdapter$1", "android.view.View", "v", "", "void"), 70);
    }

    public static final void dispatchClick(GroupAddClickListener groupAddClickListener, View view, JoinPoint joinPoint) {
        // With no callback registered, the tap does nothing.
        if (groupAddClickListener.adapter.listener != null) {
            groupAddClickListener.adapter.listener.onGroupAdd(groupAddClickListener.group);
        }
    }
}
