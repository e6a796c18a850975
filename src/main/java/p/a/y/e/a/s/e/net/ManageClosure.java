/*
 * Lets an AspectJ around advice resume an intercepted click later. The three objects captured at
 * interception are kept as state, and run hands them to openManage.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.ManageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ManageClickListener.openManage with the state {listener, view, joinPoint}. */
public class ManageClosure extends AroundClosure {
    public ManageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args given to run are ignored and the result is always null. A state array in any
        // other order fails these casts with ClassCastException.
        ManageClickListener.openManage((ManageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
