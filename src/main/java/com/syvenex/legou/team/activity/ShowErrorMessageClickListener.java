/*
 * Handles a click on the team info screen by routing it through AspectDoubleClick. It then calls
 * the activity's static showErrorMessage helper with the set_team_avatar string resource and the
 * fixed code 104. The join-point static part is built once at class load and reused for every
 * click.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;
import com.syvenex.legou.R;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.ShowErrorMessageClickClosure;

public class ShowErrorMessageClickListener implements View.OnClickListener {

	public final AdvancedTeamInfoActivity2 activity;

	public ShowErrorMessageClickListener(AdvancedTeamInfoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
			Object[] args = new Object[]{this, view, joinPoint};
			// The args array order (listener, view, join point) matches the parameters of
			// showErrorMessage below.
			aspectDoubleClick.onClickListener(new ShowErrorMessageClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static JoinPoint.StaticPart staticPart = null;
	public static void initStaticPart() {
		Factory factory = new Factory("AdvancedTeamInfoActivity2.java", ShowErrorMessageClickListener.class);
		staticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$5", "android.view.View", "v", "", "void"), 488);
	}

	public static final void showErrorMessage(ShowErrorMessageClickListener showErrorMessageClickListener, View view, JoinPoint joinPoint) {
		// No team data is read here; the helper receives only the activity, a string resource id
		// and a code.
		AdvancedTeamInfoActivity2.showErrorMessage(showErrorMessageClickListener.activity, R.string.set_team_avatar, 104);
	}

	// Rethrows any throwable from the advice without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	static {
		initStaticPart();
	}
}
