/*
 * Opens the team member list. onClick routes the click through AspectDoubleClick as a join point
 * and a closure. openTeamMemberSelector starts AdvancedTeamMemberActivity_new for a result with
 * request code 102. It also passes a flag computed from the team's private-chat setting and the
 * user's role. The static join-point part is built once at class load.
 */
package com.syvenex.legou.team.activity;

import android.view.View;

import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.TeamMemberListClickClosure;

public class TeamMemberListClickListener implements View.OnClickListener {

	public final AdvancedTeamInfoActivity2 activity;

	public TeamMemberListClickListener(AdvancedTeamInfoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
			Object[] args = new Object[]{this, view, joinPoint};
			aspectDoubleClick.onClickListener(new TeamMemberListClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static JoinPoint.StaticPart staticPart = null;
	public static void initStaticPart() {
		Factory factory = new Factory("AdvancedTeamInfoActivity2.java", TeamMemberListClickListener.class);
		staticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2$8", "android.view.View", "v", "", "void"), 527);
	}

	public static final void openTeamMemberSelector(TeamMemberListClickListener teamMemberListClickListener, View view, JoinPoint joinPoint) {
		// The flag is true when the private mode is any value other than the label meaning private
		// chat is not allowed, or when the user is the creator or a manager. For example, that
		// label with a plain member gives false, while with the creator it gives true. The role
		// checks run only when the label matches, and the mode must not be null because equals is
		// called on it.
		AdvancedTeamMemberActivity_new.startActivityForResult(teamMemberListClickListener.activity, AdvancedTeamInfoActivity2.getTeamId(teamMemberListClickListener.activity), 102, (!AdvancedTeamInfoActivity2.getTeam(teamMemberListClickListener.activity).getPrivateMode().equals("不允许私聊") || AdvancedTeamInfoActivity2.isSelfCreator(teamMemberListClickListener.activity) || AdvancedTeamInfoActivity2.isSelfManager(teamMemberListClickListener.activity)));
	}

	// Rethrows any throwable from the advice without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	static {
		initStaticPart();
	}
}
