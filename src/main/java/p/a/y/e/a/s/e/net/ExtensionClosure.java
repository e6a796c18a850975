/*
 * On run, passes state[0] as the listener, state[1] as the view and state[2] as the join point to
 * ExtensionClickListener.openExtensionSetting, then returns null. Its own arguments are ignored.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.ExtensionClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ExtensionClickListener.openExtensionSetting with the state {listener, view, joinPoint}. */
public class ExtensionClosure extends AroundClosure {
    public ExtensionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ExtensionClickListener.openExtensionSetting((ExtensionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
