/*
 * Handles the clear-history button on the team info screen. onClick wraps the click in an AspectJ
 * join point and a closure and hands them to AspectDoubleClick. showClearHistoryDialog builds an
 * OK/cancel dialog whose OK branch is a ClearHistoryConfirmListener bound to this listener. The
 * static join-point part is built once, when the class initializes, and every click reuses it.
 */
package com.syvenex.legou.team.activity;

import android.app.Dialog;
import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ClearHistoryClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class ClearHistoryClickListener implements View.OnClickListener {

	public final AdvancedTeamInfoActivity2 activity;

	public ClearHistoryClickListener(AdvancedTeamInfoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			// staticPart must already be set by the static initializer; the clicked view is the
			// join point's only argument.
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
			Object[] args = new Object[]{this, view, joinPoint};
			aspectDoubleClick.onClickListener(new ClearHistoryClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// sneakyThrow throws by itself, so this outer throw is never reached; it only lets the
			// compiler treat the catch block as ending here.
			throw sneakyThrow(throwable);
		}
	}

	public static JoinPoint.StaticPart staticPart = null;
	public static void initStaticPart() {
		Factory factory = new Factory("AdvancedTeamInfoActivity2.java", ClearHistoryClickListener.class);
		staticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$27", "android.view.View", "v", "", "void"), 798);
	}

	/**
	 * Takes the same listener, view and join point, in the same order, that onClick packs into the
	 * closure's argument array; view and joinPoint are not used.
	 */
	public static final void showClearHistoryDialog(ClearHistoryClickListener clearHistoryClickListener, View view, JoinPoint joinPoint) {
		Dialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(clearHistoryClickListener.activity, "提示", "删除聊天记录", true, new ClearHistoryConfirmListener(clearHistoryClickListener));
		// The dialog is built first but shown only while the activity is alive, so a late click
		// does not try to show a window over a screen that is going away.
		if (clearHistoryClickListener.activity.isFinishing() || clearHistoryClickListener.activity.isDestroyedCompatible()) {
			return;
		}
		dialog.show();
	}

	// Rethrows any throwable from the advice without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	static {
		initStaticPart();
	}
}
