/*
 * Turns a tap on the pinned-chat row into a call of AdvancedTeamInfoActivity2.toggleTop, always by
 * way of the AspectDoubleClick advice. Each click builds an AspectJ join point from the shared
 * static part, packs this listener, the view and the join point into a closure, and hands that
 * closure to the advice. The static toggleTop here is the action the closure runs. The static part
 * is built once, when the class loads.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.GroupTopClickClosure;

/**
 * Click handler that forwards to the activity's toggleTop. AspectDoubleClick reaches
 * toggleTop through the closure.
 */
public class GroupTopClickListener implements View.OnClickListener {

	/**
	 * The activity whose group is toggled. It is fixed for the listener's lifetime.
	 */
	public final AdvancedTeamInfoActivity2 activity;

	public GroupTopClickListener(AdvancedTeamInfoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			// The join point records this listener as both this and target, with the view as its
			// only argument.
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
			Object[] args = new Object[]{this, view, joinPoint};
			// AspectDoubleClick decides whether the wrapped action runs. The args match the
			// parameter order of toggleTop.
			aspectDoubleClick.onClickListener(new GroupTopClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows checked throwables from the advice unchanged, because onClick cannot
			// declare them.
			throw sneakyThrow(throwable);
		}
	}

	public static JoinPoint.StaticPart staticPart = null;
	public static void initStaticPart() {
		Factory factory = new Factory("AdvancedTeamInfoActivity2.java", GroupTopClickListener.class);
		// Describes onClick as a method-execution join point that takes one View and returns void.
		// Every click of every instance shares this one static part.
		staticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$29", "android.view.View", "v", "", "void"), 857);
	}

	public static final void toggleTop(GroupTopClickListener groupTopClickListener, View view, JoinPoint joinPoint) {
		// The toggle reads group.top at the moment of the call, so each run flips the most
		// recently loaded value.
		AdvancedTeamInfoActivity2.toggleTop(groupTopClickListener.activity);
	}

	// Rethrows any throwable from the advice without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	static {
		// This block must stay below the staticPart field. Otherwise the field's "= null" runs
		// afterwards and clears the value.
		initStaticPart();
	}
}
