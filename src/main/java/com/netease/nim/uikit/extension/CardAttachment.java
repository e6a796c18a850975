/*
 * Attachment for a shared contact card. toJson wraps its fields under type 16, and
 * CustomAttachParser maps type 16 back to this class.
 */
package com.netease.nim.uikit.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A contact's card: type is 16 (the card action passes it), nickname, avatar, IM account and user id. */
public class CardAttachment implements MsgAttachment {
    public int type;
    public String nickname, headImage, accid, userId;

    /**
     * The no-argument constructor lets fastjson create the object when it parses the data part.
     */
    public CardAttachment() {
    }

    public CardAttachment(int type, String nickname, String headImage, String accid, String userId) {
        this.type = type;
        this.nickname = nickname;
        this.headImage = headImage;
        this.accid = accid;
        this.userId = userId;
    }

    @Override
    public String toJson(boolean send) {
        // Always packs 16, whatever the type field holds.
        return CustomAttachParser.pack(16, this);
    }
}
