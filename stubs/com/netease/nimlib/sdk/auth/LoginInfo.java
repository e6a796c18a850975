// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    public final String account, token, appKey;

    public LoginInfo(String account, String token, String appKey) {
        this.account = account;
        this.token = token;
        this.appKey = appKey;
    }

    public String getAccount() { return account; }

    public String getToken() { return token; }

    public String getAppKey() { return appKey; }
}
