/*
 * Defers an adapter click behind around advice. When run is called, the stored objects go to
 * PositionClickListener.onClickBody.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.PositionClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs PositionClickListener.onClickBody with the state {listener, view, joinPoint}. */
public class PositionClickClosure extends AroundClosure {
    public PositionClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is unused and the return value is always null. State order must be listener, view,
        // joinPoint or these casts fail.
        PositionClickListener.onClickBody((PositionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
