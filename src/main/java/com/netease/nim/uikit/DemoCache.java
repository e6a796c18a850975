/*
 * Holds process-wide state in static fields: the application context and the logged-in account,
 * which MessageActivity compares with message senders. Both stay null until their setters run.
 */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** App-wide context and the logged-in account. */
public class DemoCache {
    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        // Stores the application context instead of the argument, so a passed-in Activity is not
        // kept alive after it finishes.
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return new StatusBarNotificationConfig();
    }
}
