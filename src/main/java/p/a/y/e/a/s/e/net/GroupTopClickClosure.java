/*
 * Calls GroupTopClickListener.toggleTop with the listener, view and join point stored in its state
 * array, in that order. run disregards its arguments and always returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.GroupTopClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs GroupTopClickListener.toggleTop with the state {listener, view, joinPoint}. */
public class GroupTopClickClosure extends AroundClosure {
    public GroupTopClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        GroupTopClickListener.toggleTop((GroupTopClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
