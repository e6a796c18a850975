/*
 * Invokes FeedbackClickListener.sendFeedback with the three objects stored in its state, cast in
 * listener, view, join point order. run's arguments are unused and its result is always null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.FeedbackClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs FeedbackClickListener.sendFeedback with the state {listener, view, joinPoint}. */
public class FeedbackClosure extends AroundClosure {
    public FeedbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        FeedbackClickListener.sendFeedback((FeedbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
