// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public class Team implements Serializable {
    public String id, name, creator, icon, introduce, extension, announcement;
    public int memberCount;
    public boolean allMute;

    public Team(String id, String name, String creator) {
        this.id = id;
        this.name = name;
        this.creator = creator;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getCreator() { return creator; }

    public String getIcon() { return icon; }

    public String getIntroduce() { return introduce; }

    public String getExtension() { return extension; }

    public String getAnnouncement() { return announcement; }

    public int getMemberCount() { return memberCount; }

    public boolean isAllMute() { return allMute; }
}
