// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.redpacket;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMServer;

public class RedPacketService {
    /** 200 with "rp-token-" + account while logged in, else 515. */
    public InvocationFuture<String> getRedPacketAuthToken() {
        return NIMServer.account == null ? new InvocationFuture<>(515, null) : new InvocationFuture<>(200, "rp-token-" + NIMServer.account);
    }
}
