/*
 * Pay notice attachment of type 5. fastjson fills its public fields from the message data, and the
 * getters expose them. detail stays a raw JSONObject for the reader to take apart.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The server's pay notice: notifyType (1 recharge, 6 red packet refund, 11 transfer refund, else withdrawal), money, payName, requestId and the bill detail. */
public class PayAttachment implements MsgAttachment {
    public int notifyType;
    public String money, payName, requestId;
    public JSONObject detail;

    /**
     * Compare the type against the values listed above; every other value means a withdrawal.
     */
    public int getNotifyType() { return notifyType; }

    public String getMoney() { return money; }

    public String getPayName() { return payName; }

    public String getRequestId() { return requestId; }

    public JSONObject getDetail() { return detail; }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.pack(5, this);
    }
}
