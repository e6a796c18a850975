/*
 * Calls IntroductionClickListener.openIntroductionSetting with the listener, view and join point
 * stored in its state, taken from positions 0, 1 and 2. The arguments passed to run are ignored
 * and null is always returned.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.IntroductionClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs IntroductionClickListener.openIntroductionSetting with the state {listener, view, joinPoint}. */
public class IntroductionClosure extends AroundClosure {
    public IntroductionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IntroductionClickListener.openIntroductionSetting((IntroductionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
