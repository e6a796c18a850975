/*
 * Keeps an intercepted click until around advice proceeds. Then run passes the stored listener,
 * view and join point to openNormalList.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.NormalListClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs NormalListClickListener.openNormalList with the state {listener, view, joinPoint}. */
public class NormalListClosure extends AroundClosure {
    public NormalListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args array is never read. A wrongly ordered state array fails these casts before
        // openNormalList is reached.
        NormalListClickListener.openNormalList((NormalListClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
