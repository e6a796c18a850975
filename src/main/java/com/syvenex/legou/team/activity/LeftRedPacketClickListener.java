/*
 * Opens the left-red-packet screen for the current team. onClick routes the click through
 * AspectDoubleClick as a join point and a closure. startLeftRedPacket starts
 * TeamLeftRedPacketActivity with the team id as a String. The static join-point part is built once
 * at class load.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.LeftRedPacketClickClosure;

public class LeftRedPacketClickListener implements View.OnClickListener {

	public final AdvancedTeamInfoActivity2 activity;

	public LeftRedPacketClickListener(AdvancedTeamInfoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
			Object[] args = new Object[]{this, view, joinPoint};
			aspectDoubleClick.onClickListener(new LeftRedPacketClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static JoinPoint.StaticPart staticPart = null;
	public static void initStaticPart() {
		Factory factory = new Factory("AdvancedTeamInfoActivity2.java", LeftRedPacketClickListener.class);
		staticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$7", "android.view.View", "v", "", "void"), 514);
	}

	public static final void startLeftRedPacket(LeftRedPacketClickListener leftRedPacketClickListener, View view, JoinPoint joinPoint) {
		// Appending an empty string converts the team id into the String argument the start method
		// takes.
		TeamLeftRedPacketActivity.start(leftRedPacketClickListener.activity, AdvancedTeamInfoActivity2.getTeam(leftRedPacketClickListener.activity).getTid() + "");
	}

	// Rethrows any throwable from the advice without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	static {
		// Runs after the staticPart = null initializer because static members initialize in source
		// order; moving this block above the field would leave staticPart null.
		initStaticPart();
	}
}
