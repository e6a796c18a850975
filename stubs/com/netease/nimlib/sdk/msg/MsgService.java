// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Acts for the logged-in account (NIMServer.account). */
public class MsgService {
    /**
     * Delivery is done before this returns and the resend flag is ignored; the SDK sends
     * asynchronously.
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        if (NIMServer.account == null) {
            msg.status = MsgStatusEnum.fail;
            return new InvocationFuture<>(1000, null);
        }
        NIMServer.deliver(NIMServer.account, msg);
        return new InvocationFuture<>(200, null);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
        NIMServer.saveLocal(msg, notify);
        return new InvocationFuture<>(200, null);
    }

    public void updateIMMessageStatus(IMMessage msg) {
        NIMServer.updateStatus(msg);
    }

    /** The limit messages of anchor's session just older than anchor's time (QUERY_OLD is the only direction); asc = oldest first. */
    public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> l = new ArrayList<>();
        for (IMMessage m : NIMServer.messages(NIMServer.account, anchor.sessionId, anchor.sessionType)) if (m.time < anchor.time) l.add(m);
        l = new ArrayList<>(l.subList(Math.max(0, l.size() - limit), l.size()));
        if (!asc) Collections.reverse(l);
        return l;
    }

    public List<IMMessage> searchMessages(SessionTypeEnum type, String sessionId, String keyword) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : NIMServer.messages(NIMServer.account, sessionId, type)) if (m.content != null && m.content.contains(keyword)) found.add(m);
        return found;
    }

    public void deleteChattingHistory(IMMessage msg) {
        NIMServer.messages(NIMServer.account, msg.sessionId, msg.sessionType).removeIf(m -> m.uuid.equals(msg.uuid));
        RecentContact rc = NIMServer.recents(NIMServer.account).get(msg.sessionType + "|" + msg.sessionId);
        if (rc != null && rc.getRecentMessageId().equals(msg.uuid)) rc.message = null;
    }

    public void clearChattingHistory(String sessionId, SessionTypeEnum type) {
        NIMServer.messages(NIMServer.account, sessionId, type).clear();
        RecentContact rc = NIMServer.recents(NIMServer.account).get(type + "|" + sessionId);
        if (rc != null) rc.message = null;
    }

    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum type, long tag, long time, boolean saveToDb) {
        return NIMServer.recents(NIMServer.account).computeIfAbsent(type + "|" + contactId, k -> new RecentContact(contactId, type, time));
    }

    /** Marks a session of the logged-in account read, and tells the recent-contact observers. */
    public void clearUnreadCount(String account, SessionTypeEnum type) {
        RecentContact rc = NIMServer.recents(NIMServer.account).get(type + "|" + account);
        if (rc == null || rc.unreadCount == 0) return;
        rc.unreadCount = 0;
        NIMServer.fire("recent", new ArrayList<>(Collections.singletonList(rc)));
    }

    /** Newest first. */
    public List<RecentContact> queryRecentContacts() {
        List<RecentContact> l = new ArrayList<>(NIMServer.recents(NIMServer.account).values());
        l.sort((a, b) -> Long.compare(b.time, a.time));
        return l;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NIMServer.parser = parser;
    }

    /**
     * Only recorded in NIMServer.notifications and never delivered to any observer, unlike the
     * SDK, which sends it to the session's receiver.
     */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        NIMServer.notifications.add(notification);
        return new InvocationFuture<>(200, null);
    }
}
