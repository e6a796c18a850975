package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.adapter.ImageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ImageClickListener.onClickBody with the state {listener, view, joinPoint}. */
public class ImageClickClosure extends AroundClosure {
    public ImageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImageClickListener.onClickBody((ImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
