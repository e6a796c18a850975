// Stand-in for the IM SDK's server side and this device's session, in memory; tests drive it.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Observers are called synchronously, on the thread that caused the event. */
public class NIMServer {
    public static String account;
    public static int kickedClientType;
    public static LoginInfo loginInfo; // the last login asked for (app key included)
    public static MsgAttachmentParser parser;
    public static final Map<String, String> tokens = new HashMap<>();
    public static final Map<String, NimUserInfo> users = new LinkedHashMap<>();
    public static final Map<String, Team> teams = new LinkedHashMap<>();
    public static final Map<String, List<TeamMember>> members = new HashMap<>();
    public static final Map<String, Set<String>> friends = new HashMap<>();
    public static final List<CustomNotification> notifications = new ArrayList<>();
    static final Map<String, List<IMMessage>> boxes = new HashMap<>();
    static final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    static final Map<String, List<Observer>> observers = new HashMap<>();
    static long clock;

    public static void reset() {
        account = null;
        loginInfo = null;
        kickedClientType = 0;
        tokens.clear(); users.clear(); friends.clear(); teams.clear(); members.clear();
        notifications.clear(); boxes.clear(); recents.clear();
    }

    public static void setToken(String acc, String token) {
        tokens.put(acc, token);
    }

    public static NimUserInfo addUser(String acc, String name, String avatar) {
        NimUserInfo u = new NimUserInfo(acc, name, avatar);
        users.put(acc, u);
        fire("userInfo", new ArrayList<>(Collections.singletonList(u)));
        return u;
    }

    /** Makes a and each of others friends of one another (both ways). */
    public static void addFriends(String a, String... others) {
        for (String o : others) {
            friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(o);
            friends.computeIfAbsent(o, k -> new LinkedHashSet<>()).add(a);
        }
    }

    public static Team createTeam(String tid, String name, String creator, String... others) {
        Team t = new Team(tid, name);
        LinkedHashSet<String> accs = new LinkedHashSet<>(Collections.singletonList(creator));
        accs.addAll(Arrays.asList(others));
        List<TeamMember> list = new ArrayList<>();
        for (String a : accs) list.add(new TeamMember(a));
        teams.put(tid, t);
        members.put(tid, list);
        t.memberCount = list.size();
        return t;
    }

    public static void muteAll(String tid, boolean mute) {
        teams.get(tid).allMute = mute;
    }

    public static void mute(String tid, String acc, boolean mute) {
        for (TeamMember m : members.get(tid)) if (m.account.equals(acc)) m.mute = mute;
    }

    public static void kick(int clientType) {
        kickedClientType = clientType;
        account = null;
        fire("online", StatusCode.KICKOUT);
    }

    /** 200, or 302 for an empty account/token or a token other than the one setToken gave the account. */
    public static int login(LoginInfo info) {
        String a = info.getAccount(), t = info.getToken();
        loginInfo = info;
        // Unlike the real IM server, which refuses accounts it does not know, an account never
        // given a token through setToken logs in here with any non-empty token.
        if (a == null || a.isEmpty() || t == null || t.isEmpty() || (tokens.containsKey(a) && !tokens.get(a).equals(t))) return 302;
        account = a;
        if (!users.containsKey(a)) users.put(a, new NimUserInfo(a, a, null));
        fire("online", StatusCode.LOGINED);
        return 200;
    }

    public static void logout() {
        if (account == null) return;
        account = null;
        fire("online", StatusCode.UNLOGIN);
    }

    /** Sends msg as from: from keeps msg, each other party gets a copy (custom attachments packed and parsed back). */
    public static void deliver(String from, IMMessage msg) {
        msg.fromAccount = from;
        msg.fromNick = users.containsKey(from) ? users.get(from).getName() : from;
        msg.time = clock = Math.max(System.currentTimeMillis(), clock + 1);
        msg.status = MsgStatusEnum.success;
        RecentContact own = store(from, msg.sessionId, msg, false);
        if (from.equals(account)) tell(msg, own, false);
        List<String> to = new ArrayList<>();
        if (msg.sessionType == SessionTypeEnum.P2P) to.add(msg.sessionId);
        if (msg.sessionType == SessionTypeEnum.Team && members.containsKey(msg.sessionId))
            for (TeamMember m : members.get(msg.sessionId)) to.add(m.account);
        for (String a : to) {
            if (a.equals(from)) continue;
            IMMessage c = copy(msg);
            RecentContact rc = store(a, msg.sessionType == SessionTypeEnum.P2P ? from : msg.sessionId, c, true);
            if (a.equals(account)) tell(c, rc, true);
        }
    }

    /** Stores msg in the logged-in account's session only; notify tells the observers as if received. */
    public static void saveLocal(IMMessage msg, boolean notify) {
        msg.fromAccount = account;
        msg.time = clock = Math.max(System.currentTimeMillis(), clock + 1);
        RecentContact rc = store(account, msg.sessionId, msg, notify);
        if (notify) tell(msg, rc, true);
    }

    public static void updateStatus(IMMessage msg) {
        for (IMMessage m : messages(account, msg.sessionId, msg.sessionType)) if (m.getUuid().equals(msg.getUuid())) m.status = msg.status;
    }

    /** The live list of an account's messages in a session, oldest first. */
    public static List<IMMessage> messages(String owner, String sessionId, SessionTypeEnum type) {
        return boxes.computeIfAbsent(owner + "|" + type + "|" + sessionId, k -> new ArrayList<>());
    }

    /** The live map of an account's recent contacts, keyed by type + "|" + contactId. */
    public static Map<String, RecentContact> recents(String owner) {
        return recents.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    public static void observe(String event, Observer<?> observer, boolean register) {
        List<Observer> l = observers.computeIfAbsent(event, k -> new ArrayList<>());
        if (register) l.add(observer);
        else l.remove(observer);
    }

    public static void fire(String event, Object value) {
        List<Observer> l = observers.get(event);
        if (l != null) for (Observer o : new ArrayList<>(l)) o.onEvent(value);
    }

    static RecentContact store(String owner, String sessionId, IMMessage m, boolean unread) {
        m.sessionId = sessionId;
        messages(owner, sessionId, m.sessionType).add(m);
        RecentContact rc = recents(owner).computeIfAbsent(m.sessionType + "|" + sessionId, k -> new RecentContact(sessionId, m.sessionType, 0));
        rc.message = m;
        rc.time = m.time;
        if (unread && (m.config == null || m.config.enableUnreadCount)) rc.unreadCount++;
        return rc;
    }

    static void tell(IMMessage m, RecentContact rc, boolean received) {
        if (received) fire("receive", new ArrayList<>(Collections.singletonList(m)));
        fire("recent", new ArrayList<>(Collections.singletonList(rc)));
    }

    static IMMessage copy(IMMessage m) {
        IMMessage c = new IMMessage(m.sessionId, m.sessionType, m.msgType);
        c.uuid = m.uuid; c.content = m.content; c.fromAccount = m.fromAccount; c.fromNick = m.fromNick;
        c.time = m.time; c.status = m.status; c.config = m.config; c.remoteExtension = m.remoteExtension; c.msgAck = m.msgAck;
        c.attachment = m.msgType == MsgTypeEnum.custom && parser != null && m.attachment != null ? parser.parse(m.attachment.toJson(false)) : m.attachment;
        return c;
    }
}
