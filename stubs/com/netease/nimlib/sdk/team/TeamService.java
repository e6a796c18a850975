// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamService {
    /** null for an unknown team. */
    public Team queryTeamBlock(String tid) {
        return NIMServer.teams.get(tid);
    }

    public List<TeamMember> queryMemberListBlock(String tid) {
        return new ArrayList<>(NIMServer.members.getOrDefault(tid, Collections.emptyList()));
    }

    public List<TeamMember> queryMutedTeamMembers(String tid) {
        List<TeamMember> l = queryMemberListBlock(tid);
        l.removeIf(m -> !m.mute);
        return l;
    }
}
