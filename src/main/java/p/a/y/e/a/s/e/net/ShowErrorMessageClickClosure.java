/*
 * Lets AspectJ around advice proceed into an intercepted click: run ignores its own args, replays
 * the state captured at construction and always returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.ShowErrorMessageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ShowErrorMessageClickListener.showErrorMessage with the state {listener, view, joinPoint}. */
public class ShowErrorMessageClickClosure extends AroundClosure {
    public ShowErrorMessageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If the state array is built in any other slot order, the cast fails here with
        // ClassCastException before the handler runs.
        ShowErrorMessageClickListener.showErrorMessage((ShowErrorMessageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
