/*
 * Prefers the platform's ANDROID_ID and only touches preferences when that is null or empty.
 */
package common.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** A stable id for this device: ANDROID_ID, or a random id made once and kept. */
public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background but updates the in-memory copy at once, so later
            // calls get the same id. Clearing app data makes a new one.
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
