/*
 * On run, casts the three stored state entries to listener, View and JoinPoint and hands them to
 * LeftRedPacketClickListener.startLeftRedPacket. run's own arguments are unused and it always
 * returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.LeftRedPacketClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs LeftRedPacketClickListener.startLeftRedPacket with the state {listener, view, joinPoint}. */
public class LeftRedPacketClickClosure extends AroundClosure {
    public LeftRedPacketClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LeftRedPacketClickListener.startLeftRedPacket((LeftRedPacketClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
