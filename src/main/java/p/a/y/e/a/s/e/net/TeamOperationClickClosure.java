package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.TeamOperationClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs TeamOperationClickListener.runTeamOperation with the state {listener, view, joinPoint}. */
public class TeamOperationClickClosure extends AroundClosure {
    public TeamOperationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        TeamOperationClickListener.runTeamOperation((TeamOperationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
