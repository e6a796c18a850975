// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/** sessionId is seen from the holder: the other account (P2P) or the team id. */
public class IMMessage implements Serializable {
    /**
     * IMMessage is an interface in the SDK; here the fields are public and NIMServer sets them
     * directly.
     */
    public String uuid = UUID.randomUUID().toString(), sessionId, fromAccount, fromNick, content = "";
    public SessionTypeEnum sessionType;
    public MsgTypeEnum msgType;
    public MsgStatusEnum status = MsgStatusEnum.sending;
    public MsgAttachment attachment;
    public CustomMessageConfig config;
    public Map<String, Object> remoteExtension;
    public boolean msgAck;
    public long time;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    public String getUuid() { return uuid; }

    public String getSessionId() { return sessionId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public String getFromAccount() { return fromAccount; }

    public String getFromNick() { return fromNick; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public MsgAttachment getAttachment() { return attachment; }

    public MsgStatusEnum getStatus() { return status; }

    public void setStatus(MsgStatusEnum status) { this.status = status; }

    public CustomMessageConfig getConfig() { return config; }

    public void setConfig(CustomMessageConfig config) { this.config = config; }

    public Map<String, Object> getRemoteExtension() { return remoteExtension; }

    public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }

    public void setMsgAck() { msgAck = true; }

    public boolean needMsgAck() { return msgAck; }

    public long getTime() { return time; }
}
