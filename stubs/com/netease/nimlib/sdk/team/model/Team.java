// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public class Team implements Serializable {
    public String id, name;
    public int memberCount;
    public boolean allMute;

    public Team(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() { return name; }

    public int getMemberCount() { return memberCount; }

    public boolean isAllMute() { return allMute; }
}
