/*
 * Sends a tap on the do-not-disturb row through the AspectDoubleClick advice to
 * AdvancedTeamInfoActivity2.toggleScreenNotify. The static part is created once when the class
 * loads. Each click wraps this listener, the view and a new join point in a closure for the
 * advice, which decides whether it runs. The static toggleScreenNotify here is the closure's
 * action and hands the stored activity to the real toggle.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.ScreenNotifyClickClosure;

/**
 * Click handler that forwards to the activity's toggleScreenNotify. AspectDoubleClick reaches
 * it through the closure.
 */
public class ScreenNotifyClickListener implements View.OnClickListener {

	/**
	 * The activity whose notification setting is toggled. Set once in the constructor.
	 */
	public final AdvancedTeamInfoActivity2 activity;

	public ScreenNotifyClickListener(AdvancedTeamInfoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			// This listener is both this and target of the join point, and the view is its only
			// argument.
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
			Object[] args = new Object[]{this, view, joinPoint};
			// AspectDoubleClick decides whether the wrapped action runs. The args match the
			// parameter order of toggleScreenNotify.
			aspectDoubleClick.onClickListener(new ScreenNotifyClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows checked throwables from the advice unchanged, because onClick cannot
			// declare them.
			throw sneakyThrow(throwable);
		}
	}

	public static JoinPoint.StaticPart staticPart = null;
	public static void initStaticPart() {
		Factory factory = new Factory("AdvancedTeamInfoActivity2.java", ScreenNotifyClickListener.class);
		// Built once and shared, it describes onClick's execution with one View parameter and a
		// void return.
		staticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$30", "android.view.View", "v", "", "void"), 874);
	}

	public static final void toggleScreenNotify(ScreenNotifyClickListener screenNotifyClickListener, View view, JoinPoint joinPoint) {
		// The toggle sends 1 - screenNotify from the last loaded group, so a group with
		// screenNotify 0 sends 1.
		AdvancedTeamInfoActivity2.toggleScreenNotify(screenNotifyClickListener.activity);
	}

	// Rethrows any throwable from the advice without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	static {
		// This block must stay below the staticPart field. Static initializers run in text order,
		// so "= null" would otherwise clear the value.
		initStaticPart();
	}
}
