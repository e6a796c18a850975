/*
 * Defers a click on the group red-packet screen behind around advice. run calls the activity's
 * static handleClick with the stored activity, view and join point.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.redpacket.SendGroupRedPacketActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs SendGroupRedPacketActivity.handleClick with the state {listener, view, joinPoint}. */
public class SendGroupRedPacketClickClosure extends AroundClosure {
    public SendGroupRedPacketClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must be the activity itself, and args is never read. The return value is always
        // null.
        SendGroupRedPacketActivity.handleClick((SendGroupRedPacketActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
