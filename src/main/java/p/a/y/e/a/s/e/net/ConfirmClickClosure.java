/*
 * run calls onClickBody of the redpacket ConfirmClickListener with state entries 0, 1 and 2 and
 * returns null. The ConfirmClickClosure in common.net targets the login ConfirmClickListener
 * instead, so imports must pick the right package.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.redpacket.ConfirmClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ConfirmClickListener.onClickBody with the state {listener, view, joinPoint}. */
public class ConfirmClickClosure extends AroundClosure {
    public ConfirmClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ConfirmClickListener.onClickBody((ConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
