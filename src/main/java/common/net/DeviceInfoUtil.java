/*
 * Collects brand, model and OS release from Build, plus the app's versionName, into one fastjson
 * object and returns its text.
 */
package common.net;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

/** Brand, model, Android version and app version as a JSON text. */
public class DeviceInfoUtil {
    public static String getDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        try {
            // If the package lookup throws, the appVersion key is simply left out, so readers must
            // treat it as optional.
            info.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception ignored) {
        }
        return info.toString();
    }
}
