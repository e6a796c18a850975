/*
 * Passes state[0], state[1] and state[2], cast to listener, View and JoinPoint, to
 * ImageDeleteClickListener.onClickBody. Nothing from run's parameter is used, and the return is
 * always null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.ImageDeleteClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ImageDeleteClickListener.onClickBody with the state {listener, view, joinPoint}. */
public class ImageDeleteClickClosure extends AroundClosure {
    public ImageDeleteClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImageDeleteClickListener.onClickBody((ImageDeleteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
