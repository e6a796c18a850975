/*
 * Confirms that the package's launcher entry resolves to LoginActivity and that the login form's
 * three views exist after setup, with no backend involved.
 */
package com.syvenex.legou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import com.syvenex.legou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensLoginForm() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.syvenex.legou");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // get(0) takes the first match. If the manifest declared no launcher activity, this would
        // throw IndexOutOfBoundsException.
        ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
        assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);
        // setup runs the lifecycle through resume, so the layout is inflated before the lookups.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.edit_phone));
        assertNotNull(activity.findViewById(R.id.edit_password));
        assertNotNull(activity.findViewById(R.id.btn_login));
    }
}
