/*
 * Opens the property editor for the group's extension field when clicked, passing the click
 * through AspectDoubleClick. onClick builds its join point from onClickStaticPart, so the static
 * initializer must run first; it does so when the class loads. onClick then hands the aspect an
 * ExtensionClosure holding the listener, the view and the join point. openExtensionSetting
 * receives those values and reads everything it needs from the held activity.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.TeamPropertySettingActivity;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ExtensionClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ExtensionClickListener implements View.OnClickListener {
    /**
     * This field is shared by every instance and stays null until the static initializer runs.
     * initStaticPart is public, so calling it again replaces the value for all listeners.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public ExtensionClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", ExtensionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$14",
                "android.view.View", "v", "", "void"), 615);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.onClickListener(new ExtensionClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void openExtensionSetting(ExtensionClickListener listener, View view, JoinPoint joinPoint) {
        // The method makes three lookups on the activity: group info gives the id as text,
        // getTeamId gives the team id, and getTeam gives the extension value stored now, so the
        // editor opens on the current value.
        TeamPropertySettingActivity.start(listener.activity, AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getId() + "",
                AdvancedTeamInfoActivity2.getTeamId(listener.activity), TeamFieldEnum.Extension,
                AdvancedTeamInfoActivity2.getTeam(listener.activity).getExtension());
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
