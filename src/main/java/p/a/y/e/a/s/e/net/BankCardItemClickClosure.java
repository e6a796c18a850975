/*
 * When run, casts the three stored state entries in order to listener, View and JoinPoint and
 * calls BankCardItemClickListener.onClickBody. The arguments given to run play no part and null
 * comes back.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.BankCardItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs BankCardItemClickListener.onClickBody with the state {listener, view, joinPoint}. */
public class BankCardItemClickClosure extends AroundClosure {
    public BankCardItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BankCardItemClickListener.onClickBody((BankCardItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
