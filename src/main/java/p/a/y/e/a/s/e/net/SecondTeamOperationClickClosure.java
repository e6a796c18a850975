package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.SecondTeamOperationClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs SecondTeamOperationClickListener.runSecondTeamOperation with the state {listener, view, joinPoint}. */
public class SecondTeamOperationClickClosure extends AroundClosure {
    public SecondTeamOperationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SecondTeamOperationClickListener.runSecondTeamOperation((SecondTeamOperationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
