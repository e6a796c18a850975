/*
 * Routes a click through AspectDoubleClick without any action of its own, since noOp ignores all
 * its arguments. The static initializer sets onClickStaticPart so that onClick can build a join
 * point. onClick then hands the aspect a NoOpClosure over the listener, the view and the join
 * point. Whatever a click does therefore comes only from the aspect and the closure.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.NoOpClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NoOpClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public NoOpClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", NoOpClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$10",
                "android.view.View", "v", "", "void"), 553);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            // This uses the static part that the class-load initializer filled in. If that field
            // were still null, the join point would carry no signature.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.onClickListener(new NoOpClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The parameters match the closure state's order (listener, view, join point), even though
     * none of them is used.
     */
    public static final void noOp(NoOpClickListener noOpClickListener, View v, JoinPoint joinPoint) {
        // no op
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
