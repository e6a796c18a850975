/*
 * Registration form shared with password reset. One click handler requires a valid mobile number.
 * It then either requests an SMS code of getCodeType's type, or checks the code and password and
 * calls submit. Subclasses override only getTitleText, getCodeType and submit. Request number 1
 * marks the code request and 2 marks the final one, which is how onSuccess tells them apart.
 */
package com.syvenex.legou.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;

import common.net.PhoneUtil;

/** 注册：手机号、验证码、密码；ForgetPasswordActivity 复用此界面 */
public class RegisterActivity extends UI implements View.OnClickListener, HttpInterface {

    public EditText phoneEdit, codeEdit, passwordEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_register);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = getTitleText();
        setToolBar(R.id.toolbar, options);
        phoneEdit = findView(R.id.edit_phone);
        codeEdit = findView(R.id.edit_code);
        passwordEdit = findView(R.id.edit_password);
        findView(R.id.btn_send_code).setOnClickListener(this);
        findView(R.id.btn_submit).setOnClickListener(this);
    }

    public String getTitleText() {
        return "注册";
    }

    // sendCode 的类型
    public String getCodeType() {
        return "1";
    }

    /**
     * Override hook for the final request; onSuccess treats any number other than 1 as this step.
     */
    public void submit(BaseRequestBean bean) {
        HttpClient.register(bean, this, 2);
    }

    @Override
    public void onClick(View v) {
        // Trimmed so surrounding spaces don't fail PhoneUtil's check.
        String phone = phoneEdit.getText().toString().trim();
        if (!PhoneUtil.isValidMobile(phone)) {
            ToastHelper.showToast(this, "请输入正确手机号码！");
            return;
        }
        BaseRequestBean bean = new BaseRequestBean();
        // Added before branching so both the code request and the final one carry the number.
        bean.addParams("mobile", phone);
        if (v.getId() == R.id.btn_send_code) {
            HttpClient.sendCode(bean, getCodeType(), this, 1);
            return;
        }
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (code.isEmpty()) {
            ToastHelper.showToast(this, "请输入验证码");
        } else if (password.length() < 6 || password.length() > 20) {
            ToastHelper.showToast(this, "密码长度为6-20位");
        } else {
            bean.addParams("code", code);
            bean.addParams("password", password);
            submit(bean);
        }
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        if (requestType == 1) {
            ToastHelper.showToast(this, "验证码已发送");
        } else {
            ToastHelper.showToast(this, getTitleText() + "成功");
            // Finishing only after the final step keeps the form open while the user waits for a
            // code.
            finish();
        }
    }

    @Override
    public void onFailure(int requestType, String message) {
        // A failure of either request only shows the message; the screen stays open.
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
