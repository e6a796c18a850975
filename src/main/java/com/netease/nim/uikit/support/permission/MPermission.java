/*
 * Builder for a runtime permission request: with(activity), then setRequestCode and permissions,
 * then request(). request asks only for the permissions not yet granted. When every permission is
 * already granted it sends nothing, so no result callback comes in that case.
 */
package com.netease.nim.uikit.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Asks for the permissions not yet granted. */
public class MPermission {
    private final Activity activity;
    /**
     * The default is 0 when setRequestCode is never called.
     */
    private int requestCode;
    private String[] permissions;

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        // permissions must be set before request(); otherwise the loop throws
        // NullPointerException.
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // The answer arrives in the activity's onRequestPermissionsResult under this request code,
        // listing only the missing permissions.
        if (!missing.isEmpty()) activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /** The app acts on no particular grant; nothing to dispatch. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
