/*
 * Checks that PushService is declared for the app package and that it runs through its lifecycle
 * under Robolectric. The service is created, started with start id 1, bound and unbound, stopped
 * by itself and destroyed. Binding must return a non-null binder.
 */
package com.syvenex.legou.push;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void createsStartsBindsAndStops() throws Exception {
        // getServiceInfo throws NameNotFoundException when the service is not declared, so the
        // test fails here before the lifecycle runs.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .getServiceInfo(new ComponentName("com.syvenex.legou", PushService.class.getName()), 0));
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class, new Intent());
        // startCommand(0, 1) passes no flags and start id 1.
        PushService service = controller.create().startCommand(0, 1).get();
        assertNotNull(service.onBind(new Intent()));
        controller.bind().unbind();
        service.stopSelf();
        // The shadow records the stopSelf call, so the stop can be checked before destroy runs.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }
}
