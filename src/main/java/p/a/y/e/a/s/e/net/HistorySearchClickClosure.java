/*
 * On run, casts the stored state entries to listener, View and JoinPoint and calls
 * HistorySearchClickListener.openHistorySearch. The arguments run receives are never read, and the
 * method always returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.HistorySearchClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs HistorySearchClickListener.openHistorySearch with the state {listener, view, joinPoint}. */
public class HistorySearchClickClosure extends AroundClosure {
    public HistorySearchClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        HistorySearchClickListener.openHistorySearch((HistorySearchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
