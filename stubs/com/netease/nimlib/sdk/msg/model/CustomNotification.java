// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CustomNotification {
    public String fromAccount, sessionId, apnsText, content;
    public SessionTypeEnum sessionType;
    public boolean sendToOnlineUserOnly = true;
    public CustomNotificationConfig config;

    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }

    public String getSessionId() { return sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public void setSessionType(SessionTypeEnum sessionType) { this.sessionType = sessionType; }

    public void setSendToOnlineUserOnly(boolean only) { sendToOnlineUserOnly = only; }

    public void setConfig(CustomNotificationConfig config) { this.config = config; }

    public void setApnsText(String apnsText) { this.apnsText = apnsText; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }
}
