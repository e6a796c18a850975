/*
 * Launches the image picker from the held activity on click, routing the click through
 * AspectDoubleClick. The static initializer sets onClickStaticPart when the class loads, so
 * onClick can always build its join point. onClick hands the aspect a PickImageClosure over the
 * listener, the view and the join point. pickImage takes those same values and uses only the
 * listener's activity as the launching context.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.syvenex.apilibrary.util.AspectDoubleClick;
import com.syvenex.legou.R;

import p.a.y.e.a.s.e.net.PickImageClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PickImageClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The picker is started from this activity, and the activity is fixed when the listener is
     * constructed.
     */
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public PickImageClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", PickImageClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$17",
                "android.view.View", "v", "", "void"), 647);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.onClickListener(new PickImageClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The caught Throwable is thrown again unchanged, so checked exceptions are not
            // wrapped in a RuntimeException.
            throw rethrow(throwable);
        }
    }

    public static final void pickImage(PickImageClickListener listener, View view, JoinPoint joinPoint) {
        // request code 14, picker title from a string resource
        ImagePickerLauncher.pickImage(listener.activity, 14, R.string.set_team_avatar);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
