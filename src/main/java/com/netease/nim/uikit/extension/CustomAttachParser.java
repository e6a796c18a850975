/*
 * Each attachment's toJson calls pack with its own number, and parse reads that number back to
 * choose the class, so the numbers on both sides must match. Adding a type means adding both a
 * pack call and a case here.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Packs the app's custom attachments as {"type":t,"data":{fields}} and parses them back.
 * Types: 1 guess, 2 snapchat, 3 red packet opened, 4 transfer, 5 pay notice, 16 card.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    public static String pack(int type, Object attachment) {
        JSONObject o = new JSONObject();
        o.put("type", type);
        // JSON.toJSON turns the attachment's public fields and getters into the data object.
        o.put("data", JSON.toJSON(attachment));
        return o.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        // Text that is not a JSON object throws from parseObject, and nothing here catches it.
        JSONObject o = JSON.parseObject(json);
        // A missing type reads as 0 and goes to default.
        switch (o.getIntValue("type")) {
            case 1: return o.getObject("data", GuessAttachment.class);
            case 2: return o.getObject("data", SnapChatAttachment.class);
            case 3: return o.getObject("data", RedPacketOpenedAttachment.class);
            case 4: return o.getObject("data", TransferAttachment.class);
            case 5: return o.getObject("data", PayAttachment.class);
            case 16: return o.getObject("data", CardAttachment.class);
            // An unknown type gives a message with no attachment object.
            default: return null;
        }
    }
}
