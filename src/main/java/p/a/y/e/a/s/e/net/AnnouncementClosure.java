/*
 * Unpacks its state array by position, with the listener at 0, the view at 1 and the join point at
 * 2, and calls AnnouncementClickListener.openAnnouncement with them. The arguments passed to run
 * are ignored and null is always returned.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.syvenex.legou.team.activity.AnnouncementClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure: runs AnnouncementClickListener.openAnnouncement with the state {listener, view, joinPoint}. */
public class AnnouncementClosure extends AroundClosure {
    public AnnouncementClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AnnouncementClickListener.openAnnouncement((AnnouncementClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
