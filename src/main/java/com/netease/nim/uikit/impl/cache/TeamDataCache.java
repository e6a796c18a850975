/*
 * Singleton that reads teams straight from the IM SDK and keeps no state of its own.
 */
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

/** Teams as the IM service knows them. */
public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public Team getTeamById(String tid) {
        // queryTeamBlock blocks the calling thread until the lookup returns.
        return NIMClient.getService(TeamService.class).queryTeamBlock(tid);
    }
}
