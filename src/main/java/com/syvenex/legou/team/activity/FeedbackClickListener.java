/*
 * Starts the feedback screen for the current group on click, with the click sent through
 * AspectDoubleClick. onClick relies on onClickStaticPart, set once when the class loads, to create
 * its join point. It then gives the aspect a FeedbackClosure holding the listener, the view and
 * the join point. sendFeedback takes those same values but uses only the listener's activity.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;
import com.syvenex.legou.setting.SendFeedbackActivity2;

import p.a.y.e.a.s.e.net.FeedbackClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedbackClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * This is the activity whose group info the action reads. It is fixed at construction, so the
     * listener is tied to that one screen.
     */
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public FeedbackClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", FeedbackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$26",
                "android.view.View", "v", "", "void"), 791);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.onClickListener(new FeedbackClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void sendFeedback(FeedbackClickListener listener, View view, JoinPoint joinPoint) {
        // This passes the group's tid, not the id that the announcement and property listeners
        // use, together with the fixed value 2 and an empty string.
        SendFeedbackActivity2.start(listener.activity, 2, AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getTid(), "");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
