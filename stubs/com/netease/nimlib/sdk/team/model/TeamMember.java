// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public class TeamMember implements Serializable {
    public String tid, account, teamNick;
    public boolean mute;

    public TeamMember(String tid, String account) {
        this.tid = tid;
        this.account = account;
    }

    public String getTid() { return tid; }

    public String getAccount() { return account; }

    public String getTeamNick() { return teamNick; }

    public boolean isMute() { return mute; }
}
