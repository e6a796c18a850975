/*
 * Holds an intercepted click for around advice. Proceeding via run calls toggleProhibitRedPacket
 * with the objects stored at construction, never before.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.ProhibitRedPacketClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs ProhibitRedPacketClickListener.toggleProhibitRedPacket with the state {listener, view, joinPoint}. */
public class ProhibitRedPacketClickClosure extends AroundClosure {
    public ProhibitRedPacketClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args array plays no part. Casting each state slot to its expected type fails if the
        // array was built in another order.
        ProhibitRedPacketClickListener.toggleProhibitRedPacket((ProhibitRedPacketClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
