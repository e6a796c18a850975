/*
 * Calls ApplyAgreeClickListener.onClickBody with the listener, view and join point taken from
 * state slots 0, 1 and 2. run's own argument array is not consulted and the result is always null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.ApplyAgreeClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ApplyAgreeClickListener.onClickBody with the state {listener, view, joinPoint}. */
public class ApplyAgreeClickClosure extends AroundClosure {
    public ApplyAgreeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ApplyAgreeClickListener.onClickBody((ApplyAgreeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
