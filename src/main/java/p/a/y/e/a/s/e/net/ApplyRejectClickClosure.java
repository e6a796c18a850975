/*
 * On run, calls ApplyRejectClickListener.onClickBody with the three state entries in listener,
 * view, join point order. It returns null whatever arguments run receives.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.ApplyRejectClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ApplyRejectClickListener.onClickBody with the state {listener, view, joinPoint}. */
public class ApplyRejectClickClosure extends AroundClosure {
    public ApplyRejectClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ApplyRejectClickListener.onClickBody((ApplyRejectClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
