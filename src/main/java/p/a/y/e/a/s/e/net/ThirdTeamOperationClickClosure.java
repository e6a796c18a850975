package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.ThirdTeamOperationClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ThirdTeamOperationClickListener.runThirdTeamOperation with the state {listener, view, joinPoint}. */
public class ThirdTeamOperationClickClosure extends AroundClosure {
    public ThirdTeamOperationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ThirdTeamOperationClickListener.runThirdTeamOperation((ThirdTeamOperationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
