/*
 * Sends a tap on the one-key red packet row through the AspectDoubleClick advice to
 * AdvancedTeamInfoActivity2.toggleOnekeyPacket. The static part is built once when the class loads
 * and is then shared. Each click wraps this listener, the view and a new join point in a closure
 * and leaves it to the advice whether the closure runs. The closure's action is the static
 * toggleOnekeyPacket below, which takes its arguments in that same order.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.OnekeyPacketClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Runs the activity's team action when clicked.
 */
public class OnekeyPacketClickListener implements View.OnClickListener {
    /**
     * Stays null until the static block runs initStaticPart, so it must be set before the first
     * click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The activity whose group is changed. Set once in the constructor.
     */
    public final AdvancedTeamInfoActivity2 activity;

    static {
        // This must stay below the "= null" initializer, since static parts run top to bottom.
        initStaticPart();
    }

    public OnekeyPacketClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        // Describes onClick as a method-execution join point with a single View parameter and a
        // void return.
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", OnekeyPacketClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$19",
                "android.view.View", "v", "", "void"), 666);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            // The listener is passed as both this and target, and the clicked view is the only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            // The advice receives this listener, the view and the join point, and it decides
            // whether the closure runs.
            aspect.onClickListener(new OnekeyPacketClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice pass through unchanged, because onClick cannot
            // declare them.
            throw rethrow(throwable);
        }
    }

    public static final void toggleOnekeyPacket(OnekeyPacketClickListener listener, View view, JoinPoint joinPoint) {
        // All of the behaviour lives in toggleOnekeyPacket, and this method only forwards the
        // activity.
        AdvancedTeamInfoActivity2.toggleOnekeyPacket(listener.activity);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns. The return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
