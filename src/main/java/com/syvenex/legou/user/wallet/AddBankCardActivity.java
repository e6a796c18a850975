/*
 * A form for adding a bank card, opened through launch. initUI binds the inputs and registers this
 * activity as the click listener. On submit, six trimmed field values go into one request built
 * with BaseRequestBean and sent through addBankInfo. A success response closes the screen, and a
 * failure shows the server message while the form stays open.
 */
package com.syvenex.legou.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends UI implements HttpInterface, View.OnClickListener {

    // view
    public EditText cardNumberInput;
    public EditText cardHolderInput;
    public EditText idNumberInput;
    public EditText phoneInput;
    public EditText bankNameInput;
    public EditText bankBranchInput;
    public TextView bankSelectView;
    public TextView regionSelectView;
    public Button submitButton;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an instance already in the task is brought
        // forward, the activities above it are closed, and it gets the new intent instead of a
        // second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_bank_card);

        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "添加银行卡";
        setToolBar(R.id.toolbar, options);


        initUI();
    }

    private void initUI() {
        cardNumberInput = findViewById(R.id.card_number_input);
        cardHolderInput = findViewById(R.id.card_holder_input);
        idNumberInput = findViewById(R.id.cert_no_input);
        phoneInput = findViewById(R.id.phone_input);
        bankNameInput = findViewById(R.id.bank_name_input);
        bankBranchInput = findViewById(R.id.bank_branch_input);
        bankSelectView = findViewById(R.id.bank_select_view);
        regionSelectView = findViewById(R.id.region_select_view);

        submitButton = findViewById(R.id.submit_button);

        // Only the submit button and the bank selector are registered, so taps on regionSelectView
        // never reach onClick.
        submitButton.setOnClickListener(this);
        bankSelectView.setOnClickListener(this);


    }

    // wrapped by the AspectDoubleClick aspect
    @Override
    public void onClick(View v) {
        // Ids are compared against resource constants; the bank and region cases take no action.
        switch (v.getId()) {
            case R.id.bank_select_view:
                break;
            case R.id.region_select_view:
                break;
            case R.id.submit_button:
                // Values are only trimmed, not validated here, so an empty field is sent as an
                // empty string; the string keys are the parameter names the request carries.
                BaseRequestBean bean = new BaseRequestBean();
                bean.addParams("cardNo", cardNumberInput.getText().toString().trim());
                bean.addParams("name", cardHolderInput.getText().toString().trim());
                bean.addParams("idCard", idNumberInput.getText().toString().trim());
                bean.addParams("mobile", phoneInput.getText().toString().trim());
                bean.addParams("bankName", bankNameInput.getText().toString().trim());
                bean.addParams("bankBranch", bankBranchInput.getText().toString().trim());
                // No progress dialog is shown for this request, which is why onComplete has
                // nothing to close; the id 10086 is not checked in onSuccess.
                HttpClient.addBankInfo(bean, this, 10086);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSuccess(int callbackId, BaseResponseData data) {
        // Any success response ends the activity, whatever its content, returning to the screen
        // below.
        finish();
    }

    @Override
    public void onFailure(int callbackId, String msg) {
        // The form stays open with its input kept, so the user can correct it and submit again.
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onComplete() {

    }

}
