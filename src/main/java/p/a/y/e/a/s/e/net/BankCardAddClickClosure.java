/*
 * Hands the listener, view and join point stored at construction to
 * BankCardAddClickListener.onClickBody when run. The array must keep that order for the casts to
 * hold, and run always returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.BankCardAddClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs BankCardAddClickListener.onClickBody with the state {listener, view, joinPoint}. */
public class BankCardAddClickClosure extends AroundClosure {
    public BankCardAddClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BankCardAddClickListener.onClickBody((BankCardAddClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
