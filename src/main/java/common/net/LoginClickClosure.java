/*
 * Around-closure whose run ignores its arguments and calls LoginActivity.handleClick with the
 * activity, view and join point held in its state, in that order, returning null.
 */
package common.net;

import android.view.View;

import com.syvenex.legou.login.LoginActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs LoginActivity.handleClick with the state {listener, view, joinPoint}. */
public class LoginClickClosure extends AroundClosure {
    public LoginClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LoginActivity.handleClick((LoginActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
