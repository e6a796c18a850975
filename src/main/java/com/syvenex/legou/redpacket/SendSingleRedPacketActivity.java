/*
 * Lets the user enter an amount and an optional message for a one-to-one red packet, then pays for
 * it through the WalletPay SDK. On creation it reads the target user id from the intent and asks
 * for config (request 10101) so it can show the maximum amount. Submit checks the amount and sends
 * the create request (10082). Its reply is stored in createResponse, which evokeWalletPay reads,
 * so payment can only start after that reply. A SUCCESS status finishes with RESULT_OK at once,
 * and PROCESS finishes one second later through pollHandler.
 */
package com.syvenex.legou.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.SendRedpacketBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.apilibrary.log.LogRecorder;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

import p.a.y.e.a.s.e.net.AmountUtils;

public class SendSingleRedPacketActivity extends UI implements HttpInterface {

    public TextView limitText;

    public EditText amountInput, messageInput;
    public Button submitButton;
    public TextView amountPreview;
    public String amountText = "";
    public String messageText = "";
    public String targetUserId;

    public SendRedpacketBean createResponse;

    /**
     * The context is cast to Activity, so it must be one. The caller's onActivityResult receives
     * requestCode and the result set in finishSending.
     */
    public static void start(Context context,String targetUserId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("TARGET_USER_ID", targetUserId);
        intent.setClass(context, SendSingleRedPacketActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_single_redpacket);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "发红包";
        options.titleColor = R.color.white;
        options.navigateId = R.drawable.ic_back;
        options.backgrounpColor = R.color.colorPrimary;
        setToolBar(R.id.toolbar,options);

        // This is null if the extra is absent, and it is passed unchanged as targetAccId in
        // requestRedPacket.
        targetUserId = getIntent().getStringExtra("TARGET_USER_ID");
        initUI();
        // The reply arrives in onSuccess under id 10101 and only fills limitText. Submitting does
        // not wait for it.
        HttpClient.getConfig(this,10101);
    }

    public final void initUI() {
        limitText = findViewById(R.id.limit_text);
        amountInput = findViewById(R.id.amount_input);
        messageInput = findViewById(R.id.message_input);
        amountPreview = findViewById(R.id.amount_preview);
        submitButton = findViewById(R.id.submit_button);
        amountInput.addTextChangedListener(amountWatcher);
        // 设置输入过滤器
        amountInput.setFilters(new InputFilter[]{decimalFilter});
        submitButton.setOnClickListener((View view) -> {
            amountText = amountInput.getText().toString().trim();
            messageText = messageInput.getText().toString().trim();
            // The input filter and watcher still let a lone "." through in some edits, and new
            // BigDecimal(".") would throw, so it is rejected here.
            if (TextUtils.isEmpty(amountText) || amountText.equals(".")) {
                ToastHelper.showToast(this, "请输入红包金额");
                return;
            }
            BigDecimal amount = new BigDecimal(amountText);
            // compareTo returns -1, 0 or 1, so "< 1" rejects any amount at or below zero. For
            // example, "0.00" gives 0 and is rejected, while "0.01" gives 1 and passes.
            if (amount.compareTo(new BigDecimal("0")) < 1) {
                ToastHelper.showToast(this, "红包金额不能少于0.01元");
                return;
            }
            requestRedPacket();
        });
    }

    /**
     * dend == 0 means the edit replaces nothing past position 0, which is typing at the start.
     * There, a "0" or "." is replaced with "0.", so typing "." into an empty field yields "0.".
     * Returning null keeps the typed text as it is.
     */
    public InputFilter decimalFilter = (source, start, end, dest, dstart, dend) -> {
        String ss = source.toString();
        if (dend == 0 && (ss.equals("0") || ss.equals("."))) {
            return "0.";
        }
        return null;
    };

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The deletion done in afterTextChanged fires the watchers again, so the preview ends
            // up showing the already-trimmed amount.
            amountPreview.setText(amountInput.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Indices come from the first point in the trimmed text. When more than two digits
            // follow it, only the single character at index+3 is removed; for "12.345", index 2
            // and size 3 give delete(5, 6), which leaves "12.34". The deletion re-enters this
            // watcher, so a longer pasted tail is cut one digit per pass.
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
        // Removing message 1 drops any delayed finish queued after a PROCESS status, so it cannot
        // fire on a destroyed activity.
        WalletPay.Companion.getInstance().releaseActivity();
        pollHandler.removeMessages(1);
    }

    @Override
    public void onSuccess(int requestID, BaseResponseData baseResponseData) {
        if (requestID == 10082){
            // The amount is not checked again here. Payment starts as soon as the order object is
            // parsed.
            createResponse = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()), SendRedpacketBean.class);
            evokeWalletPay();
        }else if (requestID == 10101) {
            JSONObject dataJsonObject = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
            // A missing or empty value leaves limitText as the layout set it.
            String limitValue = dataJsonObject.getString("PACKET_LIMIT_ONETOONE_LIMIT_AMOUNT");
            if (!TextUtils.isEmpty(limitValue)) {
                limitText.setText("最高可发"+limitValue+"元红包");
            }
            Log.d("SendSingleRedPacket", "GET_CONFIG onSuccess: one2onePacketMaxAmount = " + limitValue);
        }
    }

    @Override
    public void onFailure(int requestID, String failMsg) {
        Log.d("SendSingleRedPacket", "onFailure: requestCode = " + requestID +", message = " + failMsg);
        // The progress dialog is not closed here; onComplete does that.
        ToastHelper.showToast(this, failMsg);
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Needs createResponse and its object to be set, which the 10082 reply guarantees. The
     * callback is registered before evoke so that the status for this payment reaches it.
     */
    public void evokeWalletPay(){
        WalletPay.Companion.getInstance().init(this);
        WalletPay.Companion.getInstance().setIsRandomKeyboard(false);
        WalletPay.WalletPayCallback walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String source, @Nullable String status, @Nullable String errorMessage) {
                Log.d("SendSingleRedPacket", "WalletPayCallback: status = " + status + ", errorMessage = " + errorMessage);
                LogRecorder.getInstance().write("single WalletPayCallback: source = " + source + ", status = " + status + ", errorMessage = " + errorMessage);
                // A null status does nothing, so the screen stays open.
                if (status != null) {
                    if (status.equals("SUCCESS")) {
                        finishSending();
                    } else {
                        if (status.equals("PROCESS")) {
                            DialogMaker.showProgressDialog(SendSingleRedPacketActivity.this, "查询支付状态中", false);
                            // Removing first keeps at most one delayed finish queued, even when
                            // PROCESS is reported more than once.
                            pollHandler.removeMessages(1);
                            pollHandler.sendEmptyMessageDelayed(1,1000);
                        }else {
                            ToastHelper.showToast(SendSingleRedPacketActivity.this,errorMessage);
                        }
                    }
                }
            }
        };
        WalletPay.Companion.getInstance().setWalletPayCallback(walletPayCallback);
        LogRecorder.getInstance().write("single evoke: getMerchantId = " + createResponse.getObject().getMerchantId()
                + ", getWalletId = " + createResponse.getObject().getWalletId()
                + ", name = " + AuthType.REDPACKET.name()
                + ", getRequestId = " + createResponse.getObject().getRequestId());
        WalletPay.Companion.getInstance().evoke(createResponse.getObject().getMerchantId(),createResponse.getObject().getWalletId(),
                createResponse.getObject().getToken(), AuthType.REDPACKET.name(),createResponse.getObject().getRequestId() );
    }

    // 支付处理中时，延迟后结束页面
    public Handler pollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1, posted by the PROCESS branch, ends the screen. The handler does not
            // query the payment state again.
            if (msg.what == 1) {
                finishSending();
            }
        }
    };

    /**
     * Sends a single packet of type ONE_TO_ONE. The amount is passed through AmountUtils.toCents,
     * and the reply comes back as id 10082 in onSuccess. The progress dialog shown here is closed
     * by onComplete or finishSending.
     */
    public final void requestRedPacket() {
        DialogMaker.showProgressDialog(this, "获取订单中...");
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("packetType", "ONE_TO_ONE");
        baseRequestBean.addParams("singleAmount", AmountUtils.toCents(amountText));
        baseRequestBean.addParams("packetCount", 1);
        baseRequestBean.addParams("msg", messageText);
        baseRequestBean.addParams("targetAccId", targetUserId);
        Log.d("SendSingleRedPacket", "UPAY_TRANSFORM_CREATE send: " + baseRequestBean.getBody());
        HttpClient.redPackageCreate(baseRequestBean, this, 10082);
    }

    /**
     * The result intent carries no extras, so the caller only learns that the send ended with
     * RESULT_OK.
     */
    public final void finishSending() {
        Log.d("SendSingleRedPacket", "sendRedPacket: ");
        DialogMaker.dismissProgressDialog();
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
