/*
 * Reads and writes the user_preferences file through the application context from DemoCache,
 * storing the status-bar config as fastjson text.
 */
package common.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** Notification settings: the on/off toggle and the status-bar config (JSON). */
public class UserPreferences {
    public static SharedPreferences prefs() {
        return DemoCache.getContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getNotificationToggle() {
        // Defaults to on when nothing has been saved.
        return prefs().getBoolean("notificationToggle", true);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = prefs().getString("statusConfig", null);
        // Null until setStatusConfig has run once, so callers need their own default.
        return json == null ? null : JSON.parseObject(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // apply saves in the background; the whole config is serialized again on every call.
        prefs().edit().putString("statusConfig", JSON.toJSONString(config)).apply();
    }
}
