/*
 * Opens the property editor for the group's introduction text when a view is clicked, routed
 * through AspectDoubleClick. The static initializer sets onClickStaticPart as the class loads, and
 * onClick builds each join point from it. onClick passes the aspect an IntroductionClosure over
 * the listener, the view and the join point. openIntroductionSetting receives those three values
 * and takes the group id, the team id and the current introduction from the held activity.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.TeamPropertySettingActivity;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.IntroductionClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IntroductionClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public IntroductionClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", IntroductionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$11",
                "android.view.View", "v", "", "void"), 565);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            // A new join point is made on every click. The only shared state is the static part
            // built once per class.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.onClickListener(new IntroductionClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void openIntroductionSetting(IntroductionClickListener listener, View view, JoinPoint joinPoint) {
        // This is the same call as the extension editor, except that the field is
        // TeamFieldEnum.Introduce and the starting value is the team's current introduction.
        TeamPropertySettingActivity.start(listener.activity, AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getId() + "",
                AdvancedTeamInfoActivity2.getTeamId(listener.activity), TeamFieldEnum.Introduce,
                AdvancedTeamInfoActivity2.getTeam(listener.activity).getIntroduce());
    }

    /**
     * Any Throwable, checked or not, is thrown again as it is, because the generic cast is never
     * checked at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
