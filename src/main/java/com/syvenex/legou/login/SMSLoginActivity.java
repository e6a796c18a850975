/*
 * Second login step by SMS code. It takes the phone and password from the previous screen, lets
 * the user request a login code, then sends HttpClient.login with the code added. Its own layout
 * and buttons replace the parent's, and onSuccess only intercepts the code-sent answer, passing
 * everything else up.
 */
package com.syvenex.legou.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.legou.R;

import common.net.DeviceIdUtil;
import common.net.DeviceInfoUtil;

/** 短信验证登录：验证码正确后走与 LoginActivity 相同的登录 */
public class SMSLoginActivity extends LoginActivity {

    /**
     * From the launch intent; null if start was bypassed.
     */
    public String phone, password;

    public static void start(Context context, String phone, String password, boolean isAddUser) {
        Intent intent = new Intent(context, SMSLoginActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        intent.putExtra("ADD_USER", isAddUser);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Parent setup runs first; the setContentView below replaces any layout it set, so
        // findView reaches this screen's views.
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        setContentView(R.layout.app_activity_sms_login);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "短信验证";
        setToolBar(R.id.toolbar, options);
        ((TextView) findView(R.id.tv_phone)).setText(phone);
        EditText codeEdit = findView(R.id.edit_code);
        findView(R.id.btn_send_code).setOnClickListener(v -> {
            BaseRequestBean bean = new BaseRequestBean();
            bean.addParams("mobile", phone);
            // Code type "3" and request number 10100, which onSuccess checks to show the sent
            // toast.
            HttpClient.sendLoginCode(bean, "3", this, 10100);
        });
        findView(R.id.btn_submit).setOnClickListener(v -> {
            String code = codeEdit.getText().toString().trim();
            if (code.isEmpty()) {
                ToastHelper.showToast(this, "请输入验证码");
                return;
            }
            BaseRequestBean bean = new BaseRequestBean();
            bean.addParams("username", phone);
            bean.addParams("password", password);
            // The device id and device info go with the code; location is sent as an empty string.
            bean.addParams("identification", DeviceIdUtil.getDeviceId(this));
            bean.addParams("deviceInfo", DeviceInfoUtil.getDeviceInfo(this));
            bean.addParams("location", "");
            bean.addParams("code", code);
            // 10003 is not 10100, so the result falls through to LoginActivity.onSuccess.
            HttpClient.login(bean, this, 10003);
        });
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData responseData) {
        if (requestType == 10100) {
            ToastHelper.showToast(this, "验证码已发送");
        } else {
            super.onSuccess(requestType, responseData);
        }
    }
}
