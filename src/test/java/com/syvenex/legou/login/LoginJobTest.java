/*
 * Walks the login feature end to end against the Backend and the IM server side. A good login
 * starts location, the IM session and MainActivity, and records the session and account list. Form
 * checks stop before any request is sent. Each server-side failure gives its own message. A new
 * device is routed through SMS code login. Registration, password reset and the agreement page are
 * exercised. A kick-out dialog names the client type.
 */
package com.syvenex.legou.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMServer;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.backend.Backend;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import common.net.UserPreferences;
import p.a.y.e.a.s.e.net.SessionManager;

public class LoginJobTest extends AppTest {

    /** The screen a started last, null for none (the permission request is no screen). */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so a second call sees the one after it.
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    static String dialogText() {
        // Throws if no dialog was shown or the latest one is not an AlertDialog.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void goodLoginOpensMainScreen() {
        LoginActivity login = login("13800000001");
        assertTrue(login.locationClient.isStarted());
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("lg10001", NIMServer.account);
        assertEquals("legou_local_app_key", NIMServer.loginInfo.getAppKey());
        assertEquals("", NIMServer.recents("lg10001").get("P2P|support_account").getRecentMessageId());
        assertEquals("lg10001", SessionManager.getAccount());
        // Robolectric starts each test with empty preferences, so the only entry is this login's,
        // filed by saveToken.
        assertEquals(ApiPreferences.getHttpToken(), SessionManager.getAccounts().get(0).token);
        assertNotNull(UserPreferences.getStatusConfig());
        assertNotNull(NIMClient.statusBarNotificationConfig);
        // normal mode: next start prefills the last mobile and ticks the agreement
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", again.phoneEditText.getText().toString());
        assertTrue(again.agreeCheckBox.isChecked());
    }

    @Test
    public void checksRunInOrderWithoutRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits fail the phone check before the password is even looked at.
        type(login, R.id.edit_phone, "1380000001");
        type(login, R.id.edit_password, " 12345 ");
        click(login.loginButton);
        assertEquals("请输入正确手机号码！", lastToast());
        // The phone with surrounding spaces now passes its check, but " 12345 " is refused by the
        // password rule.
        type(login, R.id.edit_phone, " 13800000001 ");
        click(login.loginButton);
        assertEquals("请输入6-20位密码", lastToast());
        // This is 21 characters, one past the upper limit.
        type(login, R.id.edit_password, "123456789012345678901");
        click(login.loginButton);
        assertEquals("请输入6-20位密码", lastToast());
        type(login, R.id.edit_password, "123456");
        click(login.loginButton);
        // The agreement is checked last, only after both fields are valid.
        assertEquals("请同意用户协议与隐私政策！", lastToast());
        assertNull(ShadowDialog.getLatestDialog()); // no "logging in" dialog: no request
        assertNull(started(login));
    }

    @Test
    public void failuresOfLogin() {
        // The backend URL is stored as the available IP so the test can see it emptied after a
        // wrong password.
        ApiPreferences.saveAvaliableIP(System.getProperty("legou.baseUrl"));
        LoginActivity login = tryLogin("13800000001", "654321");
        assertEquals("账号或密码错误", lastToast());
        assertEquals("", ApiPreferences.getAvaliableIP());
        tryLogin("13900000001", "123456");
        assertEquals("该手机号未注册", lastToast());
        login = tryLogin("13800000004", "123456");
        // A banned account gets a dialog instead of a toast, with its negative button hidden, and
        // the login screen stays open.
        assertEquals("该账号已被封禁，请联系客服", dialogText());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertNull(started(login));
        // A different IM token for lg10002 makes the IM side refuse this account. The app then
        // shows a generic failure and saves no account.
        NIMServer.setToken("lg10002", "other");
        login = tryLogin("13800000002", "123456");
        assertEquals("登录失败", lastToast());
        assertNull(started(login));
        assertNull(SessionManager.getAccount());
    }

    /**
     * Like login but with any password, so failure paths can be driven. Each attempt gets its own
     * activity.
     */
    static LoginActivity tryLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        login.agreeCheckBox.setChecked(true);
        click(login.loginButton);
        return login;
    }

    @Test
    public void newDeviceLogsInWithSmsCode() {
        // This account is sent to SMS login instead of MainActivity, carrying the phone and
        // password along.
        LoginActivity login = tryLogin("13800000003", "123456");
        SMSLoginActivity sms = next(login, SMSLoginActivity.class);
        assertEquals("13800000003", sms.phone);
        assertEquals("123456", sms.password);
        click(sms.findViewById(R.id.btn_send_code));
        assertEquals("验证码已发送", lastToast());
        // Backend.smsCode gives the code sent, and appending a digit makes it wrong, so the screen
        // stays open.
        type(sms, R.id.edit_code, Backend.smsCode("13800000003") + "1");
        click(sms.findViewById(R.id.btn_submit));
        assertNull(started(sms));
        assertEquals("验证码错误", lastToast());
        type(sms, R.id.edit_code, Backend.smsCode("13800000003"));
        click(sms.findViewById(R.id.btn_submit));
        next(sms, MainActivity.class);
        assertEquals("lg10003", NIMServer.account);
    }

    @Test
    public void registerResetPasswordAndAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.registerText);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.edit_phone, "13900000009");
        click(reg.findViewById(R.id.btn_send_code));
        type(reg, R.id.edit_code, Backend.smsCode("13900000009"));
        type(reg, R.id.edit_password, "abcdef");
        // A valid registration finishes the screen, and the new account can then log in with its
        // own password.
        click(reg.findViewById(R.id.btn_submit));
        assertTrue(reg.isFinishing());
        next(tryLogin("13900000009", "abcdef"), MainActivity.class);

        // The first login activity is reused, and next consumes each of its started intents in
        // turn.
        click(login.forgetPasswordText);
        // ForgetPasswordActivity is held as a RegisterActivity, so it must extend it for this to
        // compile.
        RegisterActivity reset = next(login, ForgetPasswordActivity.class);
        type(reset, R.id.edit_phone, "13800000005");
        click(reset.findViewById(R.id.btn_send_code));
        type(reset, R.id.edit_code, Backend.smsCode("13800000005"));
        type(reset, R.id.edit_password, "newpass1");
        click(reset.findViewById(R.id.btn_submit));
        assertTrue(reset.isFinishing());
        // After the reset, the old password is refused and only the new one works.
        tryLogin("13800000005", "123456");
        assertEquals("账号或密码错误", lastToast());
        next(tryLogin("13800000005", "newpass1"), MainActivity.class);

        click(login.agreementText);
        HtmlUrlActivity page = next(login, HtmlUrlActivity.class);
        assertEquals("用户协议与隐私政策", page.getActionBar().getTitle());
        assertEquals("http://terms.site.example/privacy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void kickedOutDialogNamesClient() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        // The first kick makes MainActivity start a login screen with KICK_OUT set, and that
        // intent is reused below.
        NIMServer.kick(64);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("KICK_OUT", false));
        // Codes 4 and 64 both map to the PC name, 16 to web, 32 to server and 1 to mobile.
        int[] types = {4, 64, 16, 32, 1};
        String[] names = {"电脑端", "电脑端", "网页端", "服务端", "移动端"};
        for (int i = 0; i < types.length; i++) {
            NIMServer.kick(types[i]);
            // The intent always stays the one from the first kick, so the name shown must come
            // from the latest kick, not from the intent.
            Robolectric.buildActivity(LoginActivity.class, intent).setup();
            assertEquals("你的帐号在" + names[i] + "登录，已被迫下线，如非本人操作请及时修改密码", dialogText());
        }
    }
}
