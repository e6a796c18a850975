/*
 * Bridges AspectJ around advice back to the click it intercepted: run, whatever args it receives,
 * calls the static openTeamCode with the state fixed at construction, then returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.TeamCodeClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs TeamCodeClickListener.openTeamCode with the state {listener, view, joinPoint}. */
public class TeamCodeClosure extends AroundClosure {
    public TeamCodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        TeamCodeClickListener.openTeamCode((TeamCodeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
