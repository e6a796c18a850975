/*
 * Opens the team nickname editor. onClick routes the click through AspectDoubleClick as a join
 * point and a closure. startNicknameEdit logs the user and team ids, then starts
 * AdvancedTeamNicknameActivity. It passes the user id, the team id as a String and the user's
 * current talk name in the team. The static join-point part is built once at class load.
 */
package com.syvenex.legou.team.activity;

import android.util.Log;
import android.view.View;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamNicknameActivity;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.TeamNicknameClickClosure;

public class TeamNicknameClickListener implements View.OnClickListener {

	public final AdvancedTeamInfoActivity2 activity;

	public TeamNicknameClickListener(AdvancedTeamInfoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
			Object[] args = new Object[]{this, view, joinPoint};
			aspectDoubleClick.onClickListener(new TeamNicknameClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static JoinPoint.StaticPart staticPart = null;
	public static void initStaticPart() {
		Factory factory = new Factory("AdvancedTeamInfoActivity2.java", TeamNicknameClickListener.class);
		staticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$6", "android.view.View", "v", "", "void"), 502);
	}

	public static final void startNicknameEdit(TeamNicknameClickListener teamNicknameClickListener, View view, JoinPoint joinPoint) {
		// Logging comes first, so the ids appear in the debug log even if starting the editor then
		// fails.
		Log.d("AdvancedTeamInfo", "onClick: " + ApiPreferences.getUserId() + ", " + AdvancedTeamInfoActivity2.getTeam(teamNicknameClickListener.activity).getTid());
		// getMyMemberInfo must return a member for the current user, since getTalkName is called
		// on its result directly; the team id is turned into a String by appending an empty
		// string.
		AdvancedTeamNicknameActivity.start(teamNicknameClickListener.activity, ApiPreferences.getUserId(), AdvancedTeamInfoActivity2.getTeam(teamNicknameClickListener.activity).getTid() + "", AdvancedTeamInfoActivity2.getMyMemberInfo(teamNicknameClickListener.activity).getTalkName());
	}

	// Rethrows any throwable from the advice without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	static {
		initStaticPart();
	}
}
