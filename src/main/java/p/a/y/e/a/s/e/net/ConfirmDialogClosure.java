/*
 * Calls ConfirmDialogClickListener.showConfirmDialog with the listener, view and join point held
 * in its state array, in that order. Whatever run is passed is not used, and it always returns
 * null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.ConfirmDialogClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ConfirmDialogClickListener.showConfirmDialog with the state {listener, view, joinPoint}. */
public class ConfirmDialogClosure extends AroundClosure {
    public ConfirmDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ConfirmDialogClickListener.showConfirmDialog((ConfirmDialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
