/*
 * Resets login state in three places: the SessionManager session, the cached DemoCache account and
 * the red-packet client's auth token.
 */
package common.net;

import com.netease.nim.uikit.DemoCache;
import com.syvenex.legou.redpacket.NIMRedPacketClient;

import p.a.y.e.a.s.e.net.SessionManager;

/** Drops the current session before another account logs in. */
public class SessionCleaner {
    public static void clear() {
        SessionManager.clearSession();
        DemoCache.setAccount(null);
        NIMRedPacketClient.clearAuthToken();
    }
}
