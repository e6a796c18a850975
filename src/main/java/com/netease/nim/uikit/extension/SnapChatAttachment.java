/*
 * Keeps the SDK file attachment's fields but is packed as type 2 by CustomAttachParser, not in the
 * SDK's own format.
 */
package com.netease.nim.uikit.extension;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/** A burn-after-reading picture: the file attachment's path and size. */
public class SnapChatAttachment extends FileAttachment {
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.pack(2, this);
    }
}
