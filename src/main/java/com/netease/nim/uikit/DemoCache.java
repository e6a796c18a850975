package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** App-wide context and the logged-in account. */
public class DemoCache {
    private static Context context;
    private static String account;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static String getAccount() {
        return account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return new StatusBarNotificationConfig();
    }
}
