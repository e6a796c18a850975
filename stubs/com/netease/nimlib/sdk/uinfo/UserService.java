// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserService {
    /** null for an account the server does not know. */
    public NimUserInfo getUserInfo(String account) {
        return NIMServer.users.get(account);
    }
}
