// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        IMMessage m = new IMMessage(sessionId, type, MsgTypeEnum.text);
        m.content = text;
        return m;
    }

    /** Not for sending: an anchor for queryMessageListExBlock. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        IMMessage m = new IMMessage(sessionId, type, MsgTypeEnum.text);
        m.time = time;
        return m;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum type) {
        return new IMMessage(sessionId, type, MsgTypeEnum.tip);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, MsgAttachment attachment) {
        return createCustomMessage(sessionId, type, "", attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        return createCustomMessage(sessionId, type, content, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment, CustomMessageConfig config) {
        IMMessage m = new IMMessage(sessionId, type, MsgTypeEnum.custom);
        m.content = content;
        m.attachment = attachment;
        m.config = config;
        return m;
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        FileAttachment a = new FileAttachment();
        a.path = file.getPath();
        a.size = file.length();
        a.displayName = displayName;
        IMMessage m = new IMMessage(sessionId, type, MsgTypeEnum.file);
        m.content = displayName;
        m.attachment = a;
        return m;
    }
}
