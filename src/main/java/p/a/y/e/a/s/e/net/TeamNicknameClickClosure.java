/*
 * Continues an intercepted click for AspectJ around advice: run takes nothing from its args,
 * forwards the three stored state slots to the static startNicknameEdit and returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.TeamNicknameClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs TeamNicknameClickListener.startNicknameEdit with the state {listener, view, joinPoint}. */
public class TeamNicknameClickClosure extends AroundClosure {
    public TeamNicknameClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        TeamNicknameClickListener.startNicknameEdit((TeamNicknameClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
