/*
 * Opens TeamCodeActivity for the team when a view is clicked, through AspectDoubleClick. The
 * class-load static initializer sets onClickStaticPart, and onClick needs it to build the join
 * point. onClick then gives the aspect a TeamCodeClosure holding the listener, the view and the
 * join point. openTeamCode takes those same three values and needs only the team id from the
 * activity.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.TeamCodeActivity;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.TeamCodeClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TeamCodeClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public TeamCodeClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", TeamCodeClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$15",
                "android.view.View", "v", "", "void"), 627);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.onClickListener(new TeamCodeClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void openTeamCode(TeamCodeClickListener listener, View view, JoinPoint joinPoint) {
        // Only getTeamId is read here, so this action works without the group info that most of
        // the other listeners use.
        TeamCodeActivity.start(listener.activity, AdvancedTeamInfoActivity2.getTeamId(listener.activity));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
