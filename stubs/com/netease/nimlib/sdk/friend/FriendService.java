// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NIMServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendService {
    /** The logged-in account's friends (NIMServer.addFriends), in the order they were added. */
    public List<String> getFriendAccounts() {
        return new ArrayList<>(NIMServer.friends.getOrDefault(NIMServer.account, Collections.emptySet()));
    }
}
