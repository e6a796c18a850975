/*
 * Gives Robolectric tests helpers that drive screens as a user would. They type into fields,
 * click, wait for the main looper and HTTP calls, follow started activities and read toasts. Each
 * test starts with both server sides reset. The Backend is started in-process only when no
 * legou.baseUrl property is set.
 */
package com.syvenex.legou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMServer;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.backend.Backend;
import com.syvenex.legou.login.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Base of the job tests: the backend stand-in on 127.0.0.1 and the IM server side, both fresh per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshServers() throws Exception {
        // When legou.baseUrl is set, that backend is used without starting one here, but
        // Backend.reset still runs in both cases.
        if (System.getProperty("legou.baseUrl") == null) Backend.start();
        NIMServer.reset();
        Backend.reset();
    }

    /** Runs the main looper until no backend call is pending and nothing is left to run. */
    public static void settle() {
        // The ten-second cap stops a call that never finishes from hanging the test. settle then
        // returns with work possibly still pending.
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        do {
            try {
                // The short sleep gives background HTTP threads time to post results before the
                // looper is drained again.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            looper.idle();
        } while ((HttpClient.pendingCalls() > 0 || !looper.isIdle()) && System.currentTimeMillis() < end);
    }

    /** A click as a user makes it: later than the double-click guard's window. */
    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the expected class name and the intent actually seen when nothing was started
        // or a different screen was started.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        // The activity is built from the very intent, so its extras reach onCreate. It is then
        // settled so its startup requests complete.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Logs in through the login screen with a seeded account (password 123456). */
    public static LoginActivity login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, "123456");
        ((android.widget.CheckBox) login.findViewById(R.id.agree_switch)).setChecked(true);
        // click settles afterwards, so the login request has finished when this returns.
        click(login.findViewById(R.id.btn_login));
        return login;
    }
}
