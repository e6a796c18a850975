package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.user.DoubleClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs DoubleClickListener.logClick with the state {listener, view, joinPoint}. */
public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DoubleClickListener.logClick((DoubleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
