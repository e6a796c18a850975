/*
 * Runs a transfer screen. At start it loads the profiles of the target user (10008) and of the
 * signed-in user (1000004), and keeps the amount panel hidden until the prompt text is tapped.
 * Submit reaches requestTransfer, which needs both profiles, converts the amount to cents and asks
 * for an order (10082). The order reply is stored in orderResponse and handed to WalletPay. After
 * SUCCESS, or one second after PROCESS, finishWithResult builds a TransferAttachment from the two
 * profiles, the order and the typed amount, and returns it to the caller as RESULT_DATA.
 */
package com.syvenex.legou.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.ehking.sdk.wepay.net.bean.AuthType;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.extension.TransferAttachment;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.TargetUserBean;
import com.syvenex.apilibrary.bean.UpayResponseBean;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.apilibrary.log.LogRecorder;

import org.jetbrains.annotations.Nullable;

public class TransferActivity extends UI implements HttpInterface {

    public EditText amountInput, remarkInput;
    public LinearLayout panelLayout;
    public TextView toggleText;
    public TextView nameText;
    public HeadImageView avatarView;

    public Button submitButton;

    /**
     * Both stay null until their profile replies arrive. finishWithResult reads both without
     * checking, which is why requestTransfer refuses to run while either is missing.
     */
    public TargetUserBean targetUser, selfUser;

    /**
     * Set by the 10082 reply. evokeWalletPay and finishWithResult read its object for the payment
     * fields and the order number.
     */
    public UpayResponseBean orderResponse;

    public String targetUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_transfer);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "转账";
        setToolBar(R.id.toolbar,options);
        // This accId is used only for the profile lookup. The order request uses the id returned
        // in that profile.
        targetUserId = getIntent().getStringExtra("TARGET_USER_ID");
        initUI();
    }

    public final void initUI() {
        amountInput = findViewById(R.id.amount_input);
        remarkInput = findViewById(R.id.remark_input);
        avatarView = findViewById(R.id.avatar_view);
        nameText = findViewById(R.id.user_name);
        toggleText = findViewById(R.id.load_text);
        panelLayout = findViewById(R.id.input_layout);
        // The input panel starts hidden with the prompt shown; ToggleClickListener swaps them.
        panelLayout.setVisibility(View.GONE);
        toggleText.setVisibility(View.VISIBLE);
        toggleText.setOnClickListener(new ToggleClickListener(this));
        submitButton = findViewById(R.id.submit_button);
        amountInput.addTextChangedListener(amountWatcher);
        submitButton.setOnClickListener((View view) -> {
            // Only emptiness is checked here. A lone "." and missing profiles are checked in
            // requestTransfer.
            if (TextUtils.isEmpty(amountInput.getText().toString().trim())) {
                ToastHelper.showToast(this, "请输入转账金额");
                return;
            }
            requestTransfer();
        });
        // Both lookups are sent together, so their replies can arrive in either order.
        requestUserInfos();
    }

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same trimming as the red-packet screen: "5.999" has index 1 and size 3, so delete(4,
            // 5) leaves "5.99", and each deletion re-runs this method.
            String s = editable.toString().trim();
            int index = s.indexOf(".");
            if (index < 0) {
                return;
            }
            int length = s.length();
            int size = length - index - 1;
            if (size > 2) {
                editable.delete(index + 3, index + 4);//删除小数点后两位之后的位数
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WalletPay.Companion.getInstance().releaseActivity();
        // This stops a delayed finishWithResult from running after the activity is destroyed.
        pollHandler.removeMessages(1);
    }

    @Override
    public void onSuccess(int requestID, BaseResponseData baseResponseData) {
        switch (requestID){
            case 10008:
                targetUser = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()), TargetUserBean.class);
                // Only the target profile updates the UI; the self profile is just stored.
                avatarView.loadAvatar(targetUser.getHeadImage());
                nameText.setText(targetUser.getTargetUsername());
                break;
            case 1000004:
                selfUser = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()), TargetUserBean.class);
                break;
            case 10082:
                orderResponse = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()), UpayResponseBean.class);
                evokeWalletPay();
                break;
            case 10085:
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
                // Each level is checked in turn, so a missing object, a missing key or a null
                // value leaves the screen open. Only the exact string "SUCCESS" finishes it.
                if (jsonObject.containsKey("object") && jsonObject.getJSONObject("object") != null &&
                jsonObject.getJSONObject("object").containsKey("confirmStatus") &&
                jsonObject.getJSONObject("object").getString("confirmStatus") != null &&
                jsonObject.getJSONObject("object").getString("confirmStatus").equals("SUCCESS")) {
                    finishWithResult();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestID, String failMsg) {
        // Any failed request, including a profile lookup, shows this toast. If a profile lookup
        // fails, submitting later gives the missing-info toast.
        ToastHelper.showToast(this, "失败 " + failMsg);
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    /**
     * The context is cast to Activity, so it must be one. The attachment comes back to the
     * caller's onActivityResult under requestCode.
     */
    public static void start(Context context, String targetUserId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("TARGET_USER_ID", targetUserId);
        intent.setClass(context, TransferActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public final void requestUserInfos() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("accId",targetUserId);
        HttpClient.userInfoByAccId(baseRequestBean,this,10008);
        BaseRequestBean baseRequestBeanSelf = new BaseRequestBean();
        // The signed-in user's accId comes from ApiPreferences, and its reply is kept only as
        // selfUser.
        baseRequestBeanSelf.addParams("accId",ApiPreferences.getAccId());
        HttpClient.userInfoByAccId(baseRequestBeanSelf,this,1000004);
    }

    /**
     * Needs orderResponse and its object to be set, which the 10082 reply provides. The callback
     * is set before evoke so the status for this transfer reaches it.
     */
    public void evokeWalletPay(){
        WalletPay.Companion.getInstance().init(this);
        WalletPay.Companion.getInstance().setIsRandomKeyboard(false);
        WalletPay.WalletPayCallback walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String source, @Nullable String status, @Nullable String errorMessage) {
                Log.d("TransferActivity", "callback: source = " + source + ", status = " + status);
                LogRecorder.getInstance().write("TRANSFER WalletPayCallback: source = " + source + ", status = " + status + ", errorMessage = " + errorMessage);
                if (status != null) {
                    // On SUCCESS the attachment is returned at once; on PROCESS it is returned
                    // after the delay below.
                    if (status.equals("SUCCESS")) {
                        finishWithResult();
                    } else {
                        if (status.equals("PROCESS")) {
                            DialogMaker.showProgressDialog(TransferActivity.this, "查询支付状态中", false);
                            // Clearing first keeps a single pending finish when PROCESS repeats.
                            pollHandler.removeMessages(1);
                            pollHandler.sendEmptyMessageDelayed(1,1000);
                        }else {
                            ToastHelper.showToast(TransferActivity.this,errorMessage);
                        }
                    }
                }
            }
        };
        WalletPay.Companion.getInstance().setWalletPayCallback(walletPayCallback);
        LogRecorder.getInstance().write("TRANSFER evoke : getMerchantId = " + orderResponse.getObject().getMerchantId()
                + ", getWalletId = " + orderResponse.getObject().getWalletId()
                + ", name = " + AuthType.TRANSFER.name()
                + ", getRequestId = " + orderResponse.getObject().getRequestId());
        WalletPay.Companion.getInstance().evoke(orderResponse.getObject().getMerchantId(),orderResponse.getObject().getWalletId(),
                orderResponse.getObject().getToken(), AuthType.TRANSFER.name(), orderResponse.getObject().getRequestId());
    }

    // 支付处理中时，延迟后返回转账结果
    public Handler pollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes only from the PROCESS branch. It returns the attachment without
            // checking the payment again.
            if (msg.what == 1) {
                finishWithResult();
            }
        }
    };

    /**
     * Asks for nothing until targetUser, whose id goes into the request, and selfUser, which
     * finishWithResult reads, are loaded.
     */
    public final void requestTransfer(){
        String amount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amount) || amount.equals(".")) {
            ToastHelper.showToast(this, "请输入充值金额");
            return;
        }
        if (targetUser == null || selfUser == null) {
            ToastHelper.showToast(this, "未获取到用户信息");
            return;
        }
        DialogMaker.showProgressDialog(this, "获取订单中...");
        // The double product can land just below the whole number. For example, 0.29 * 100 gives
        // 28.999999999999996, and Math.round turns that into 29, which is sent as "29".
        Double amountValue = Double.parseDouble(amount) * 100;
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("amount", "" + Math.round(amountValue));
        // The id sent is the one from the loaded target profile, not the accId this screen was
        // started with.
        baseRequestBean.addParams("targetUserId", targetUser.getTargetUserId());
        HttpClient.transformCreate(baseRequestBean,this,10082);
    }

    /**
     * Reads selfUser, targetUser and orderResponse without null checks; the order is only
     * requested once both profiles exist. The amount is read from the field again at finish time,
     * not from the value that was submitted.
     */
    public final void finishWithResult() {
        DialogMaker.dismissProgressDialog();
        TransferAttachment transferAttachment = new TransferAttachment();
        transferAttachment.setAccid(selfUser.getTargetUserAccid());
        // Concatenating with "" turns the user id into a String. The recipient is stored by its
        // accid in setToUserId.
        transferAttachment.setUserId(selfUser.getTargetUserId()+"");
        transferAttachment.setUserName(selfUser.getTargetUsername());
        transferAttachment.setTransferMmoeny(amountInput.getText().toString().trim());
        transferAttachment.setToUserId(targetUser.getTargetUserAccid());
        transferAttachment.setToUserName(targetUser.getTargetUsername());
        transferAttachment.setTransferMmoeny(amountInput.getText().toString().trim());
        transferAttachment.setOrderNum(orderResponse.getObject().getSerialNumber());
        transferAttachment.setRequestId(orderResponse.getObject().getRequestId());
        Intent intent = new Intent();
        intent.putExtra("RESULT_DATA",transferAttachment);
        setResult(Activity.RESULT_OK, intent);
        TransferActivity.this.finish();
    }

    /**
     * 显示金额输入区域
     */
    public class ToggleClickListener implements View.OnClickListener {

        /**
         * The inner class keeps an explicit reference to the activity and reaches its views
         * through it, not through the enclosing instance.
         */
        private final TransferActivity activity;

        public ToggleClickListener(TransferActivity activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // This swap happens only once; nothing here hides the panel again.
            activity.toggleText.setVisibility(View.GONE);
            activity.panelLayout.setVisibility(View.VISIBLE);
        }
    }
}
