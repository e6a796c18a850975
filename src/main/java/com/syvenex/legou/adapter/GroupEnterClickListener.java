/*
 * Handles a tap on a search-result group row: onClick wraps this listener, the view and a join
 * point built from the class-load static part in a GroupEnterClickClosure and passes it to the
 * AspectDoubleClick aspect. dispatchClick takes those same three values and, using the adapter's
 * context, either opens a team chat for the group's tid or shows the group's join text as a toast.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.syvenex.apilibrary.bean.GroupBean;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.GroupEnterClickClosure;
import org.aspectj.runtime.reflect.Factory;

public class GroupEnterClickListener implements View.OnClickListener{

    public final SearchGroupAdapter adapter;
    public final GroupBean group;
    public static JoinPoint.StaticPart joinPoint;

    public GroupEnterClickListener(SearchGroupAdapter adapter, GroupBean group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(GroupEnterClickListener.joinPoint, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new GroupEnterClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SearchGroupAdapter.java", GroupEnterClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvenex.legou.adapter.SearchGroupAdapter$2", "android.view.View", "v", "", "void"), 79);
    }

    public static final void dispatchClick(GroupEnterClickListener groupEnterClickListener, View view, JoinPoint joinPoint) {
        // The literal is the argument here, so getJoin() must not be null; only the exact text
        // "已在群" opens the chat.
        if (groupEnterClickListener.group.getJoin().equals("已在群")) {
            NimUIKit.startTeamSession(groupEnterClickListener.adapter.context, groupEnterClickListener.group.getTid());
        } else {
            // Any other join value, such as the "不在群" that SearchGroupAdapter uses to show the add
            // button, becomes the toast message itself.
            ToastHelper.showToast(groupEnterClickListener.adapter.context, groupEnterClickListener.group.getJoin());
        }
    }
}
