/*
 * Calls the static handleClick of the login ConfirmClickListener with the three items of its state
 * array, ignoring run's own arguments and returning null. The ConfirmClickClosure in
 * p.a.y.e.a.s.e.net wraps the redpacket one instead.
 */
package common.net;

import android.view.View;

import com.syvenex.legou.login.ConfirmClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ConfirmClickListener.handleClick with the state {listener, view, joinPoint}. */
public class ConfirmClickClosure extends AroundClosure {
    public ConfirmClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ConfirmClickListener.handleClick((ConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
