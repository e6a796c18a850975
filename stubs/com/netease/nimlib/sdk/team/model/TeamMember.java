// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public class TeamMember implements Serializable {
    public String account;
    public boolean mute;

    public TeamMember(String account) {
        this.account = account;
    }

    public String getAccount() { return account; }
}
