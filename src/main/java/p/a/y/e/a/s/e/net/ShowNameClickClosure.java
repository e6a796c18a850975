/*
 * Resumes an intercepted click for AspectJ around advice by passing the three stored state slots
 * to the static toggleShowName handler; run's own args go unused and the result is always null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.ShowNameClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ShowNameClickListener.toggleShowName with the state {listener, view, joinPoint}. */
public class ShowNameClickClosure extends AroundClosure {
    public ShowNameClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ShowNameClickListener.toggleShowName((ShowNameClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
