// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NIMServer.observe("online", observer, register);
    }
}
