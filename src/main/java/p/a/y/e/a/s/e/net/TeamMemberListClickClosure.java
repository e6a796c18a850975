/*
 * Gives AspectJ around advice a way to carry on with an intercepted click; run disregards its
 * args, works only from the stored state and always yields null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.TeamMemberListClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs TeamMemberListClickListener.openTeamMemberSelector with the state {listener, view, joinPoint}. */
public class TeamMemberListClickClosure extends AroundClosure {
    public TeamMemberListClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A slot holding the wrong type throws ClassCastException here, so openTeamMemberSelector
        // is never reached.
        TeamMemberListClickListener.openTeamMemberSelector((TeamMemberListClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
