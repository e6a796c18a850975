/*
 * Type 3 attachment. belongTo tests whether a given account is one of the two parties to the
 * opening.
 */
package com.netease.nim.uikit.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** Notice that openAccount opened sendAccount's red packet redPacketId. */
public class RedPacketOpenedAttachment implements MsgAttachment {
    public String sendAccount, openAccount, redPacketId;

    /** Only the packet's sender and its opener are concerned by the notice. */
    public boolean belongTo(String account) {
        // A null account never matches, even when both fields are null.
        return account != null && (account.equals(sendAccount) || account.equals(openAccount));
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.pack(3, this);
    }
}
