package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.FifthTeamOperationClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs FifthTeamOperationClickListener.runFifthTeamOperation with the state {listener, view, joinPoint}. */
public class FifthTeamOperationClickClosure extends AroundClosure {
    public FifthTeamOperationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        FifthTeamOperationClickListener.runFifthTeamOperation((FifthTeamOperationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
