/*
 * Opens the group announcement screen when a view is clicked, but sends the click through
 * AspectDoubleClick instead of acting directly. The static initializer fills onClickStaticPart
 * when the class loads, so every onClick finds it set. onClick builds a join point from it and
 * packs the listener, the view and the join point into an AnnouncementClosure, which it hands to
 * the aspect. openAnnouncement does the actual work and takes those same three values in the same
 * order.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamAnnounceActivity;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.AnnouncementClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AnnouncementClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public AnnouncementClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", AnnouncementClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$12",
                "android.view.View", "v", "", "void"), 577);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            // The listener is both the this object and the target of the join point, and the
            // clicked view is its only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.onClickListener(new AnnouncementClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow casts to an unchecked type parameter, so any Throwable, checked ones
            // included, leaves unchanged and unwrapped. The RuntimeException return type only lets
            // this line be written as a throw.
            throw rethrow(throwable);
        }
    }

    public static final void openAnnouncement(AnnouncementClickListener listener, View view, JoinPoint joinPoint) {
        // String concatenation turns the group id into text. The last argument allows editing only
        // when the current user is the owner or a manager.
        AdvancedTeamAnnounceActivity.start(listener.activity, AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getId() + "",
                AdvancedTeamInfoActivity2.isOwner(listener.activity) || AdvancedTeamInfoActivity2.isManager(listener.activity));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
