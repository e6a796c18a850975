/*
 * Static setters and getters for the HTTP layer's settings, each stored as a string under a fixed
 * key. Every call goes through DemoCache's context, so that context must be set before the first
 * call.
 */
package com.syvenex.apilibrary.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.DemoCache;

/** The HTTP layer's saved settings (SharedPreferences "api_preferences"). */
public class ApiPreferences {

    /** The backend address ("host:port" or a full URL); when set it wins over the default base URL. */
    public static void saveAvaliableIP(String ip) {
        // The key keeps its spelling; changing it would lose the values already saved.
        save("avaliable_ip", ip);
    }

    public static String getAvaliableIP() {
        return get("avaliable_ip");
    }

    /** Sent as the "token" header of every request. */
    public static void saveHttpToken(String token) {
        save("http_token", token);
    }

    public static String getHttpToken() {
        return get("http_token");
    }

    public static void saveAccId(String accId) {
        // A plain string store; nothing here checks the value.
        save("acc_id", accId);
    }

    public static String getAccId() {
        return get("acc_id");
    }

    public static void saveUserId(String userId) {
        save("user_id", userId);
    }

    public static String getUserId() {
        return get("user_id");
    }

    /**
     * Looked up on each call; Android returns the same cached SharedPreferences instance for the
     * same name.
     */
    static SharedPreferences prefs() {
        return DemoCache.getContext().getSharedPreferences("api_preferences", Context.MODE_PRIVATE);
    }

    static void save(String key, String value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value in memory.
        prefs().edit().putString(key, value).apply();
    }

    static String get(String key) {
        // A missing key gives the empty string, never null, so callers test it with
        // TextUtils.isEmpty.
        return prefs().getString(key, "");
    }
}
