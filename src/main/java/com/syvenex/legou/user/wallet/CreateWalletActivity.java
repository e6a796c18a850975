/*
 * Opens a wallet after a real-name check. The user enters a name and an ID card number, which are
 * posted to createWallet, and the caller gets RESULT_OK when that succeeds. Submit trims both
 * fields and refuses empty ones before showing a progress dialog and sending. onComplete hides the
 * dialog, onSuccess reports RESULT_OK and closes, and onFailure toasts the server message and
 * leaves the form open for another try.
 */
package com.syvenex.legou.user.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;

/** 实名开通钱包：姓名 + 身份证号 → createWallet，结果返回调用方 */
public class CreateWalletActivity extends UI implements HttpInterface {

    public EditText nameEdit, idCardEdit;

    /**
     * The result arrives in the caller's onActivityResult under requestCode; leaving without a
     * successful submit gives the default RESULT_CANCELED.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CreateWalletActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_create_wallet);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "实名认证";
        setToolBar(R.id.toolbar, options);
        nameEdit = findView(R.id.edit_name);
        idCardEdit = findView(R.id.edit_id_card);
        findView(R.id.btn_submit).setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            String idCard = idCardEdit.getText().toString().trim();
            // The fields are trimmed first, so input made only of spaces counts as empty.
            if (name.isEmpty() || idCard.isEmpty()) {
                ToastHelper.showToast(this, "请输入姓名和身份证号");
                return;
            }
            DialogMaker.showProgressDialog(this, "提交中...");
            BaseRequestBean bean = new BaseRequestBean();
            bean.addParams("name", name);
            bean.addParams("idCard", idCard);
            HttpClient.createWallet(bean, this, 10079);
        });
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // The response body is not read; reaching onSuccess is enough to report success.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(int requestType, String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }
}
