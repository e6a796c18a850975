/*
 * Opens the team manage screen on click, sending the click through AspectDoubleClick first.
 * onClickStaticPart is built once by the static initializer, and onClick needs it to create the
 * join point. onClick then gives the aspect a ManageClosure over the listener, the view and the
 * join point. openManage takes those same values and reads the team id and the permission flag
 * from the activity.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamManageActivity;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ManageClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ManageClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public ManageClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", ManageClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$16",
                "android.view.View", "v", "", "void"), 638);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.onClickListener(new ManageClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void openManage(ManageClickListener listener, View view, JoinPoint joinPoint) {
        // The permission flag comes from canManage on the activity, whereas the announcement
        // listener combines owner and manager itself. The team id comes from getTeamId, not from
        // group info.
        AdvancedTeamManageActivity.start(listener.activity, AdvancedTeamInfoActivity2.getTeamId(listener.activity),
                AdvancedTeamInfoActivity2.canManage(listener.activity));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
