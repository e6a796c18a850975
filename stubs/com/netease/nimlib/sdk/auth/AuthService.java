// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMServer;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Login is decided, and the online observers are told, before this returns; the SDK
        // finishes login later through the future.
        int code = NIMServer.login(info);
        return new InvocationFuture<>(code, code == 200 ? info : null);
    }

    public void logout() {
        NIMServer.logout();
    }

    public int getKickedClientType() {
        return NIMServer.kickedClientType;
    }
}
