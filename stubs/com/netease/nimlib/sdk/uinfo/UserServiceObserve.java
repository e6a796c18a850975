// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        NIMServer.observe("userInfo", observer, register);
    }
}
