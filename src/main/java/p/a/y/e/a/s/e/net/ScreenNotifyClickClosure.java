/*
 * Lets around advice proceed to toggleScreenNotify later. It keeps the three objects captured at
 * interception as state until run is called.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.ScreenNotifyClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ScreenNotifyClickListener.toggleScreenNotify with the state {listener, view, joinPoint}. */
public class ScreenNotifyClickClosure extends AroundClosure {
    public ScreenNotifyClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores args and returns null. State entries in the wrong order cause
        // ClassCastException here.
        ScreenNotifyClickListener.toggleScreenNotify((ScreenNotifyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
