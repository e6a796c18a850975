/*
 * When run, it casts the stored state to listener, View and JoinPoint and calls
 * GroupAddClickListener.dispatchClick with them. It returns null and never reads the arguments
 * handed to run.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.GroupAddClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs GroupAddClickListener.dispatchClick with the state {listener, view, joinPoint}. */
public class GroupAddClickClosure extends AroundClosure {
    public GroupAddClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        GroupAddClickListener.dispatchClick((GroupAddClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
