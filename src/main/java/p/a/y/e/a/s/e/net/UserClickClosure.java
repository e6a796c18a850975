/*
 * Lets AspectJ around advice proceed with an intercepted item click; run ignores its args, sends
 * the stored listener, view and join point to the static dispatchClick and returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.UserItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs UserItemClickListener.dispatchClick with the state {listener, view, joinPoint}. */
public class UserClickClosure extends AroundClosure {
    public UserClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        UserItemClickListener.dispatchClick((UserItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
