/*
 * Opens the normal member list of the group when a view is clicked, with AspectDoubleClick in
 * between. onClick builds its join point from onClickStaticPart, which is set once as the class
 * loads. It passes the aspect a NormalListClosure holding the listener, the view and the join
 * point. openNormalList receives those values and reads the group's tid from the held activity.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamNormalListActivity;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.NormalListClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NormalListClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public NormalListClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", NormalListClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$18",
                "android.view.View", "v", "", "void"), 656);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            // The closure state array fixes the order listener, view, join point, and
            // openNormalList declares its parameters in that order.
            aspect.onClickListener(new NormalListClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void openNormalList(NormalListClickListener listener, View view, JoinPoint joinPoint) {
        // The list is keyed by the tid from group info rather than by getTeamId, and true is
        // passed as the last argument.
        AdvancedTeamNormalListActivity.start(listener.activity, AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getTid(), true);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
