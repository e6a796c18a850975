/*
 * Password reset on the registration screen: same fields and checks, with a different title, code
 * type "2" for sendCode, and resetPassword as the final request.
 */
package com.syvenex.legou.login;

import android.content.Context;
import android.content.Intent;

import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.http.HttpClient;

/** 找回密码：手机号、验证码、新密码 → resetPassword */
public class ForgetPasswordActivity extends RegisterActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    @Override
    public String getTitleText() {
        return "重置密码";
    }

    @Override
    public String getCodeType() {
        return "2";
    }

    @Override
    public void submit(BaseRequestBean bean) {
        // Request number 2 makes RegisterActivity.onSuccess show the success toast and close.
        HttpClient.resetPassword(bean, this, 2);
    }
}
