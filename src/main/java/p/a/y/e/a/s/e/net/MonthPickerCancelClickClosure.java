/*
 * Holds an intercepted click so that around advice can proceed into logClick when it chooses to.
 * Nothing runs at construction, only when run is called.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.user.MonthPickerCancelClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs MonthPickerCancelClickListener.logClick with the state {listener, view, joinPoint}. */
public class MonthPickerCancelClickClosure extends AroundClosure {
    public MonthPickerCancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // run always ignores its args and returns null. The casts require exactly the listener,
        // view, joinPoint order in state.
        MonthPickerCancelClickListener.logClick((MonthPickerCancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
