/*
 * Opens history search for the current team. onClick wraps the click in a join point and a closure
 * for AspectDoubleClick. openHistorySearch starts HistorySearchActivity with the team's id, its
 * name and a fixed argument of 1. staticPart is filled once by the static initializer and shared
 * by all clicks.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;
import com.syvenex.legou.main.activity.HistorySearchActivity;

import org.aspectj.runtime.reflect.Factory;
import p.a.y.e.a.s.e.net.HistorySearchClickClosure;
import org.aspectj.lang.JoinPoint;

public class HistorySearchClickListener implements View.OnClickListener {

	public final AdvancedTeamInfoActivity2 activity;

	public HistorySearchClickListener(AdvancedTeamInfoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			// Relies on staticPart having been set in the static block; the clicked view is the
			// join point's one argument.
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
			Object[] args = new Object[]{this, view, joinPoint};
			aspectDoubleClick.onClickListener(new HistorySearchClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static JoinPoint.StaticPart staticPart = null;
	public static void initStaticPart() {
		Factory factory = new Factory("AdvancedTeamInfoActivity2.java", HistorySearchClickListener.class);
		// The signature names a different declaring type than this class, so join-point
		// information reports that type and source file, not HistorySearchClickListener.
		staticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$28", "android.view.View", "v", "", "void"), 823);
	}

	/**
	 * Parameters match the order of the closure's argument array in onClick; the team is fetched
	 * twice, once for its id and once for its name.
	 */
	public static final void openHistorySearch(HistorySearchClickListener historySearchClickListener, View view, JoinPoint joinPoint) {
		HistorySearchActivity.start(historySearchClickListener.activity, AdvancedTeamInfoActivity2.getTeam(historySearchClickListener.activity).getTid(), AdvancedTeamInfoActivity2.getTeam(historySearchClickListener.activity).getTname(), 1);
	}

	// Rethrows any throwable from the advice without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	static {
		initStaticPart();
	}
}
