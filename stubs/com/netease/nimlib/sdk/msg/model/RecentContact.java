// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One session in an account's list; message is its latest stored message (null when none or deleted). */
public class RecentContact {
    /**
     * RecentContact is an interface in the SDK; here NIMServer writes these public fields
     * directly.
     */
    public final String contactId;
    public final SessionTypeEnum sessionType;
    public IMMessage message;
    public long time;
    public int unreadCount;

    public RecentContact(String contactId, SessionTypeEnum sessionType, long time) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.time = time;
    }

    public String getContactId() { return contactId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public String getRecentMessageId() { return message == null ? "" : message.uuid; }

    public String getContent() { return message == null ? "" : message.content; }

    public MsgAttachment getAttachment() { return message == null ? null : message.attachment; }

    public long getTime() { return time; }

    public int getUnreadCount() { return unreadCount; }
}
