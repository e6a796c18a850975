// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk;

import android.content.Context;

public class NIMClient {
    public static StatusBarNotificationConfig statusBarNotificationConfig;

    /** Starts the client afresh: no observers, no parser, nobody logged in (server data stays). */
    public static void init(Context context) {
        NIMServer.observers.clear();
        NIMServer.parser = null;
        NIMServer.account = null;
    }

    /**
     * A new instance per call, not the SDK's interface proxy; all share NIMServer's static state.
     */
    public static <T> T getService(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    /** No notifications are shown here; the switch is accepted and ignored. */
    public static void toggleNotification(boolean on) {
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }
}
