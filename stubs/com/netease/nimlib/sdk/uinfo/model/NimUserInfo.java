// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

/**
 * A plain class here; in the NIM SDK, NimUserInfo is an interface with more getters, such as
 * signature and gender.
 */
public class NimUserInfo implements Serializable {
    public String account, name, avatar;

    public NimUserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    public String getAccount() { return account; }

    public String getName() { return name; }

    public String getAvatar() { return avatar; }
}
