/*
 * Type 4 attachment for a money transfer. The sender fills it through the setters, and fastjson
 * fills it from the data when it is received. Only userName and orderNum have getters, so other
 * readers use the public fields.
 */
package com.netease.nim.uikit.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A transfer from accid/userId/userName to toUserId (an accid)/toUserName; orderNum is the transfer's serial number. */
public class TransferAttachment implements MsgAttachment {
    /**
     * The amount is a string. transferMmoeny keeps that spelling because the field name is also
     * the JSON key, and renaming it would break parsing of messages already sent.
     */
    public String accid, userId, userName, toUserId, toUserName, transferMmoeny, orderNum, requestId;

    public void setAccid(String accid) { this.accid = accid; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public void setToUserId(String toUserId) { this.toUserId = toUserId; }

    public void setToUserName(String toUserName) { this.toUserName = toUserName; }

    public void setTransferMmoeny(String transferMmoeny) { this.transferMmoeny = transferMmoeny; }

    public String getOrderNum() { return orderNum; }

    public void setOrderNum(String orderNum) { this.orderNum = orderNum; }

    public void setRequestId(String requestId) { this.requestId = requestId; }

    @Override
    public String toJson(boolean send) {
        // Always packs type 4, matching the parser's case.
        return CustomAttachParser.pack(4, this);
    }
}
