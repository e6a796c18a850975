/*
 * Delays the one-key packet toggle behind AspectJ around advice. Nothing happens until run is
 * called, and run then calls toggleOnekeyPacket with the captured objects.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.OnekeyPacketClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs OnekeyPacketClickListener.toggleOnekeyPacket with the state {listener, view, joinPoint}. */
public class OnekeyPacketClickClosure extends AroundClosure {
    public OnekeyPacketClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only the state array matters here, never args. Its order must match the three casts, and
        // null is always returned.
        OnekeyPacketClickListener.toggleOnekeyPacket((OnekeyPacketClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
