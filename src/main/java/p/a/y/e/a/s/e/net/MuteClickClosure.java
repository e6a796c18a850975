/*
 * Defers a mute-toggle click behind AspectJ around advice. run forwards the stored objects to
 * toggleMute only when the advice lets it proceed.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.MuteClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs MuteClickListener.toggleMute with the state {listener, view, joinPoint}. */
public class MuteClickClosure extends AroundClosure {
    public MuteClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Any other state order throws ClassCastException here, and the args parameter plays no
        // part.
        MuteClickListener.toggleMute((MuteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
