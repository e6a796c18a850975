/*
 * Lets around advice proceed to pickImage with the listener, view and join point captured when the
 * click was intercepted.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.PickImageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs PickImageClickListener.pickImage with the state {listener, view, joinPoint}. */
public class PickImageClosure extends AroundClosure {
    public PickImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores args and always yields null. The casts throw if state holds other types at
        // these positions.
        PickImageClickListener.pickImage((PickImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
