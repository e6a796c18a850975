// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    /**
     * The SDK enum also has draft and unread.
     */
    sending, success, fail, read
}
