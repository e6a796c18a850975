/*
 * Asks for confirmation before the group is left or disbanded, with the click routed through
 * AspectDoubleClick. A static initializer sets onClickStaticPart at class load, and onClick needs
 * it to build its join point. onClick then gives the aspect a ConfirmDialogClosure over the
 * listener, the view and the join point. showConfirmDialog takes those same three values and
 * builds an OK/Cancel dialog. It attaches a GroupDeleteOrExitListener, which keeps this listener
 * so it can reach the activity when OK is pressed.
 */
package com.syvenex.legou.team.activity;

import android.app.Dialog;
import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ConfirmDialogClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfirmDialogClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AdvancedTeamInfoActivity2 activity;

    static {
        initStaticPart();
    }

    public ConfirmDialogClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    // join point metadata for onClick
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", ConfirmDialogClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$25",
                "android.view.View", "v", "", "void"), 755);
    }

    // dispatches the click through the AspectDoubleClick advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.onClickListener(new ConfirmDialogClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void showConfirmDialog(ConfirmDialogClickListener listener, View view, JoinPoint joinPoint) {
        // The title reads "Notice". The owner is asked whether to disband the group chat, and
        // anyone else whether to leave it.
        Dialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(listener.activity, "提示",
                AdvancedTeamInfoActivity2.isOwner(listener.activity) ? "确定解散群聊?" : "确定退出群聊？", true, new GroupDeleteOrExitListener(listener));
        // The dialog is always built but is shown only while the activity is neither finishing nor
        // destroyed, because a dialog on a dead activity can fail to attach its window.
        if (!listener.activity.isFinishing() && !listener.activity.isDestroyedCompatible()) {
            dialog.show();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
