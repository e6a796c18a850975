/*
 * Login screen: it checks the phone number, password and agreement box, then posts them to the
 * HTTP login as request type 10003, together with the device id, device info and the latest
 * location fix. A successful reply leads to sign-in to the NIM IM service with the returned
 * account and IM token, then the credentials are stored and MainActivity opens. The progress
 * dialog opened in goLogin stays up across both steps. In add-user mode the previous session is
 * torn down between the two steps. Clicks pass through the AspectDoubleClick aspect before
 * handleClick dispatches them by view id.
 */
package com.syvenex.legou.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.LoginBean;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface2;
import com.syvenex.apilibrary.util.AspectDoubleClick;
import com.syvenex.apilibrary.util.DownloadUtil;
import com.syvenex.legou.main.activity.MainActivity;

import java.io.File;

import common.net.DeviceIdUtil;
import common.net.DeviceInfoUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import common.net.LoginClickClosure;
import common.net.PhoneUtil;
import common.net.SessionCleaner;
import p.a.y.e.a.s.e.net.SessionManager;
import common.net.UserPreferences;

/**
 * 登录/注册界面
 */
public class LoginActivity extends UI implements View.OnKeyListener, View.OnClickListener, HttpInterface2, DownloadUtil.OnDownloadListener, AMapLocationListener {

    public static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Read from the ADD_USER extra in onCreate. When true, the toolbar gets a back arrow, the
     * stored mobile is not prefilled, and onSuccess clears the current session before the new
     * account signs in.
     */
    public boolean isAddUser;

    /**
     * All four are requested together, under request code 110, by requestPermissions on every
     * onCreate.
     */
    public final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public ClearableEditTextWithIcon phoneEditText;
    public ClearableEditTextWithIcon passwordEditText;
    public Button loginButton;

    public TextView registerText;
    public TextView forgetPasswordText;
    public CheckBox agreeCheckBox;
    public TextView agreementText;

    /**
     * locationClient is started in onCreate and destroyed in onDestroy. locationJson stays null
     * until the first non-null fix; until then goLogin sends an empty "location".
     */
    public AMapLocationClient locationClient;
    public JSONObject locationJson;

    @Override
    public boolean displayHomeAsUpEnabled() {
        return false;
    }

    // 是否锁定EditText内容
    public boolean inputLocked = false;

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputLocked) {
                return;
            }
            if (phoneEditText.getText().length() > 0) {
                passwordEditText.getText().length();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolBar and initViews, which look up views inside it.
        setContentView(R.layout.activity_login);
        isAddUser = getIntent().getBooleanExtra("ADD_USER", false);
        if (isAddUser) {
            NimToolBarOptions options = new NimToolBarOptions();
            options.backgrounpColor = R.color.white;
            options.navigateId = R.drawable.nav_back_dark;
            options.titleString = "  ";
            setToolBar(R.id.toolbar, options);
        } else {
            setToolBar(R.id.toolbar);
        }
        // The permission request is asynchronous, so the location client below starts whether or
        // not the location permissions end up granted.
        requestPermissions();
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        locationClient.startLocation();
        // Runs before the views are set up; it only shows a dialog when the KICK_OUT extra is
        // true.
        showKickedDialog();
        initViews();
    }

    public final void initViews() {
        phoneEditText = findView(R.id.edit_phone);
        passwordEditText = findView(R.id.edit_password);
        registerText = findView(R.id.tv_register);
        forgetPasswordText = findView(R.id.tv_forget_password);
        agreeCheckBox = findView(R.id.agree_switch);
        agreementText = findView(R.id.service_agreement);
        // Both fields accept at most 32 characters, so validateInput's 20-character password limit
        // is the one that actually binds.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        phoneEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        passwordEditText.setOnKeyListener(this);

        // A stored user's mobile is prefilled and the agreement box is ticked, leaving only the
        // password to enter. This is skipped in add-user mode so that a different account can be
        // typed in.
        if (SessionManager.getUser() != null && !isAddUser) {
            String mobile = SessionManager.getUser().getMobile();
            phoneEditText.setText(mobile);
            agreeCheckBox.setChecked(true);
        }
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
    }

    /**
     * 登录
     */
    public final void goLogin() {
        // If validation fails, nothing is sent and no dialog opens; validateInput has already
        // shown its own toast.
        if (!validateInput())
            return;

        // The dialog is not cancelable. It is dismissed in onFailure or in one of loginNim's
        // callbacks, but not when the HTTP step succeeds.
        DialogMaker.showProgressDialog(this, getString(R.string.logging_in), false);
        BaseRequestBean requestBean = new BaseRequestBean();
        // The username is trimmed, but the password is sent exactly as typed, while validateInput
        // checks the trimmed length. For example, "  abc123" trims to 6 characters and passes, yet
        // all 8 characters are sent.
        requestBean.addParams("username", phoneEditText.getText().toString().trim());
        requestBean.addParams("password", passwordEditText.getText().toString());
        requestBean.addParams("identification", DeviceIdUtil.getDeviceId(this));
        requestBean.addParams("deviceInfo", DeviceInfoUtil.getDeviceInfo(this));
        // An empty string is sent until onLocationChanged has received its first non-null fix.
        requestBean.addParams("location", locationJson != null ? locationJson.toString() : "");
        Log.d(TAG, "goLogin");
        // 10003 is the request type echoed back to onSuccess and onFailure, which both branch on
        // it.
        HttpClient.login(requestBean, this, 10003);
    }


    public final boolean validateInput() {
        // The checks run in order and stop at the first failure: phone format, then trimmed
        // password length from 6 to 20 inclusive, then the agreement box. For example, a
        // 5-character password toasts and returns false before the box is looked at.
        if (!PhoneUtil.isValidMobile(phoneEditText.getText().toString().trim())) {
            ToastHelper.showToast(this, "请输入正确手机号码！");
            return false;
        }
        String password = passwordEditText.getText().toString().trim();
        if (password.length() < 6 || password.length() > 20) {
            ToastHelper.showToast(this, R.string.password_length_hint);
            return false;
        }
        if (!agreeCheckBox.isChecked()) {
            ToastHelper.showToast(this, "请同意用户协议与隐私政策！");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData responseData) {
        switch (requestType) {
            case 10003:
                Log.d(TAG, "LOGIN");
                // The data payload is serialized back to JSON text and parsed as LoginBean, so the
                // result does not depend on which object type the HTTP layer produced.
                final LoginBean loginBean = JSON.parseObject(JSON.toJSONString(responseData.getData()), LoginBean.class);
                // In add-user mode the stored IM token is blanked, the session cleaner runs, NIM
                // is logged out and the wallet instance is destroyed, all before the new account's
                // NIM login.
                if (isAddUser) {
                    SessionManager.saveImToken("");
                    SessionCleaner.clear();
                    NIMClient.getService(AuthService.class).logout();
                    WalletPay.Companion.getInstance().destroy();
                }
                // Notification settings are applied before loginNim, so they are already in place
                // when the NIM login call is made.
                updateNotificationConfig();
                loginNim(loginBean);
                break;
        }
    }

    @Override
    public void onFailure(int requestType, String message, String errorCode) {
        // Dismiss the login progress dialog if any error occurs
        DialogMaker.dismissProgressDialog();
        if (requestType == 10003) {
            // The "20031" test is made on message, whereas the "444" test is made on errorCode. On
            // a match, the entered phone and password are passed to SMSLoginActivity along with
            // isAddUser, and no toast appears.
            if ("20031".equals(message)) {
                SMSLoginActivity.start(LoginActivity.this, phoneEditText.getText().toString().trim(),
                        passwordEditText.getText().toString(), isAddUser);
                return;
            } else if ("444".equals(errorCode)) {
                showMessageDialog(message);
                return;
            } else {
                // Any other login failure overwrites the stored available IP with an empty string,
                // then falls through to the toast.
                ApiPreferences.saveAvaliableIP("");
            }
        }
        // Other request types also reach this toast, after the dialog has been dismissed.
        ToastHelper.showToast(this, message);
    }

    public void loginNim(final LoginBean loginBean) {
        // getAppKey returns null when the key cannot be read from the manifest meta-data, and that
        // null is passed into LoginInfo as it is.
        LoginInfo info = new LoginInfo(loginBean.getAccid(), loginBean.getImToken(), getAppKey(this));
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DialogMaker.dismissProgressDialog();
                NIMClient.getService(MsgService.class).createEmptyRecentContact("support_account", SessionTypeEnum.P2P, 0L, System.currentTimeMillis(), true);
                DemoCache.setAccount(loginBean.getAccid());
                saveLoginCredentials(loginBean.getAccid(), loginBean.getImToken(), loginBean.getToken());
                MainActivity.launchActivity(LoginActivity.this, null);
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                // Both failure callbacks only close the dialog and toast a generic message;
                // nothing is saved, and the user stays on this screen.
                Log.d(TAG, "doLogin: NIM onException throwable = " + exception.toString());
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(LoginActivity.this, "登录失败");
            }

            @Override
            public void onFailed(int code) {
                Log.d(TAG, "doLogin: NIM onFailed code = " + code);
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(LoginActivity.this, "登录失败");
            }
        };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    /**
     * The HTTP token and the account id are written to both ApiPreferences and SessionManager; the
     * IM token goes only to SessionManager.
     */
    public final void saveLoginCredentials(String accountId, String imToken, String token) {
        ApiPreferences.saveHttpToken(token);
        ApiPreferences.saveAccId(accountId);
        SessionManager.saveAccount(accountId);
        SessionManager.saveImToken(imToken);
        SessionManager.saveToken(token);
    }

    public final void updateNotificationConfig() {
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle()); // 更新状态栏开关
        // When no status-bar config has been stored yet, the DemoCache default is saved to
        // UserPreferences, so later calls find it there. In every case, some config is then pushed
        // to NIM.
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // 更新配置
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onDownloading(long max, long progress) {

    }

    @Override
    public void onDownloadFailed() {
        ToastHelper.showToast(this,"下载失败，请稍后重试");
    }

    @Override
    public void onDownloadSuccess(String path) {
        // Called once DownloadUtil reports a finished file; installApk does nothing for a null
        // context or an empty path.
        installApk(this, path);
    }

    /**
     * Returns null when the lookup fails, or when the meta-data bundle is missing, because the
     * resulting NullPointerException is caught by the generic catch. A bundle without the key also
     * yields null.
     */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                return applicationInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always passes false for isKickedOut, so this entry point never shows the kick-out dialog.
     */
    public static void startAddUser(Context context, boolean isAddUser) {
        startWithFlags(context, false, isAddUser);
    }

    public static void startWithFlags(Context context, boolean isKickedOut, boolean isAddUser) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP together with SINGLE_TOP removes any activities above an existing
        // LoginActivity and reuses that instance instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KICK_OUT", isKickedOut);
        intent.putExtra("ADD_USER", isAddUser);
        context.startActivity(intent);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Set by the static initializer below before any onClick can run; onClick turns it into a
     * fresh JoinPoint for each click.
     */
    public static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    /**
     * JoinPoint 数据
     */
    public static void initJoinPoint() {
        Factory joinPointFactory = new Factory("LoginActivity.java", LoginActivity.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.syvenex.legou.login.LoginActivity", "android.view.View", "v", "", "void"), 380);
    }

    // 点击经 AspectDoubleClick 切面转发到 handleClick
    @Override
    public void onClick(View v) {
        try {
            // The closure carries this activity, the clicked view and the join point to the
            // aspect; 69648 is passed through unchanged.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new LoginClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(LoginActivity activity, View v, JoinPoint point) {
        // The four ids handled here are exactly the four views that initViews registers with this
        // listener. Any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_login:
                activity.goLogin();
                break;
            case R.id.tv_register:
                RegisterActivity.start(activity);
                break;
            case R.id.tv_forget_password:
                ForgetPasswordActivity.start(activity);
                break;
            case R.id.service_agreement:
                HtmlUrlActivity.start(activity, "用户协议与隐私政策", "http://terms.site.example/privacy.html");
                break;
            default:
                break;
        }
    }


    public void installApk(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath))
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0以上
            Uri uri = FileProvider.getUriForFile(context, "com.syvenex.legou.fileprovider", new File(apkPath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setFlags comes first so that it does not wipe the grant flags added after it.
            // NEW_TASK is needed because the context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public final void showKickedDialog() {
        Intent intent = getIntent();
        // Nothing is shown unless the KICK_OUT extra was set to true through startWithFlags.
        if (!intent.getBooleanExtra("KICK_OUT", false)) {
            return;
        }
        int type = NIMClient.getService(AuthService.class).getKickedClientType();
        String client;
        // Maps NIM's kicked client type to a label shown in the message. For example, 16 gives
        // 网页端, 4 and 64 both give 电脑端, and any unlisted value, including 0, gives 移动端.
        switch (type) {
            case 4:
                client = "电脑端";
                break;
            case 16:
                client = "网页端";
                break;
            case 32:
                client = "服务端";
                break;
            case 64:
                client = "电脑端";
                break;
            default:
                client = "移动端";
                break;
        }
        EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.kicked_out_title), String.format(getString(R.string.kicked_out_message), client), getString(R.string.dialog_ok), true, null);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.d(TAG, "onLocationChanged: " + (amapLocation != null ? amapLocation.toStr() : null));
        // A null fix keeps the previous locationJson. Each non-null fix replaces it with a new
        // object, so goLogin sends the most recent one.
        if (amapLocation != null) {
            locationJson = new JSONObject();
            locationJson.put("country", amapLocation.getCountry());
            locationJson.put("province", amapLocation.getProvince());
            locationJson.put("city", amapLocation.getCity());
            locationJson.put("district", amapLocation.getDistrict());
            locationJson.put("description", amapLocation.getDescription());
            locationJson.put("lon", amapLocation.getLongitude());
            locationJson.put("lat", amapLocation.getLatitude());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the wallet's reference to this activity, then stops the location client if
        // onCreate got far enough to create it.
        WalletPay.Companion.getInstance().releaseActivity();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    public final void requestPermissions() {
        // 进入该Activity后，首先申请全部权限
        Log.d(TAG, "MPermission requestBasicPermission()");
        MPermission.with(this)
                .setRequestCode(110)
                .permissions(permissions)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "MPermission onRequestPermissionsResult() requestCode = " + requestCode +
                ", permissions = " + permissions + ", grantResults = " + grantResults);
        // The result is forwarded to MPermission, which issued the request in requestPermissions.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public final void showMessageDialog(String message) {
        // The dialog is cancelable (true), and its single button is handled by a new
        // ConfirmClickListener bound to this activity.
        EasyAlertDialogHelper.showOneButtonDiolag(this, "提示", message, "我知道了", true, new ConfirmClickListener(this));
    }

    /**
     * The unchecked cast to T lets any Throwable from the aspect, checked or not, leave onClick
     * unchanged even though onClick declares no checked exceptions. The RuntimeException return
     * type is never actually returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
