// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Recorded on the message; the stand-in acts only on enableUnreadCount. */
public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true, enableRoaming = true, enableSelfSync = true, enablePush = true, enableUnreadCount = true;
}
