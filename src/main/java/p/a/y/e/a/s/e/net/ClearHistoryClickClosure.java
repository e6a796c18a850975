/*
 * Forwards to ClearHistoryClickListener.showClearHistoryDialog using only the state array given to
 * the constructor, listener first, then view, then join point. The array passed to run is ignored
 * and the return is always null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.ClearHistoryClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ClearHistoryClickListener.showClearHistoryDialog with the state {listener, view, joinPoint}. */
public class ClearHistoryClickClosure extends AroundClosure {
    public ClearHistoryClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ClearHistoryClickListener.showClearHistoryDialog((ClearHistoryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
