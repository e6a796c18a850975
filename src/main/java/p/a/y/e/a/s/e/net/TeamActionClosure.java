package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.TeamActionClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs TeamActionClickListener.runTeamAction with the state {listener, view, joinPoint}. */
public class TeamActionClosure extends AroundClosure {
    public TeamActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        TeamActionClickListener.runTeamAction((TeamActionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
