/*
 * Forwards to GroupEnterClickListener.dispatchClick with state slots 0, 1 and 2 as listener, view
 * and join point. The array passed to run is ignored, and null is returned on every call.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.GroupEnterClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs GroupEnterClickListener.dispatchClick with the state {listener, view, joinPoint}. */
public class GroupEnterClickClosure extends AroundClosure {
    public GroupEnterClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        GroupEnterClickListener.dispatchClick((GroupEnterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
