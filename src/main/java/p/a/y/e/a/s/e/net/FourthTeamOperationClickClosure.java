package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.FourthTeamOperationClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs FourthTeamOperationClickListener.runFourthTeamOperation with the state {listener, view, joinPoint}. */
public class FourthTeamOperationClickClosure extends AroundClosure {
    public FourthTeamOperationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        FourthTeamOperationClickListener.runFourthTeamOperation((FourthTeamOperationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
