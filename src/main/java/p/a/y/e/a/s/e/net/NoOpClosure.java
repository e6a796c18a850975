/*
 * Lets around advice proceed to NoOpClickListener.noOp with the objects captured when the click
 * was woven. The advice decides whether run is called at all.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.NoOpClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs NoOpClickListener.noOp with the state {listener, view, joinPoint}. */
public class NoOpClosure extends AroundClosure {
    public NoOpClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Null is returned regardless of the call, and args is unused. The state positions must
        // match the casts.
        NoOpClickListener.noOp((NoOpClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
