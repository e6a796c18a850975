/*
 * Shows the details of one withdrawal bill, filled either from a PayAttachment passed in the
 * intent or, when none is passed and a tradeRecordId is, from a bill-detail request. onCreate
 * reads both extras, binds the views through initUI, and only then may start the request, so the
 * view fields are set before onSuccess writes to them. onSuccess fills the same views from the
 * parsed BillDetailBean. onFailure and onComplete close the progress dialog that the request path
 * opened.
 */
package com.syvenex.legou.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.extension.PayAttachment;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.BillDetailBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;

/**
 * 提现账单详情
 */
public class WithdrawBillActivity extends UI implements HttpInterface {

    // data
    public String tradeRecordId;
    public PayAttachment payAttachment;

    // view
    public TextView moneyView;
    public TextView payNameView;
    public TextView createTimeView;
    public TextView serialNumberView;
    public TextView applyTimeView;
    public TextView arrivalTimeView;
    public ImageView statusIcon;
    public View statusBarView;
    public TextView statusTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw_bill);

        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "账单详情";
        setToolBar(R.id.toolbar, options);


        // getExtras() is null when the intent carries no extras, so callers must put at least one
        // extra on the intent or this call throws.
        tradeRecordId = getIntent().getExtras().getString("tradeRecordId");
        payAttachment = (PayAttachment) getIntent().getExtras().getSerializable("PayAttachment");

        // Must run before the request below: it assigns the view fields that onSuccess writes to,
        // and fills them at once when an attachment was passed.
        initUI();

        // The request runs only when there is no attachment and the id is neither null nor empty;
        // with neither extra the views keep their layout defaults.
        if (payAttachment == null && !TextUtils.isEmpty(tradeRecordId)) {
            DialogMaker.showProgressDialog(this, "");

            // The callback id 10090 comes back to onSuccess, which does not check it.
            HttpClient.getBillDetail(tradeRecordId, this, 10090);
        }
    }

    public final void initUI() {
        moneyView = findView(R.id.money_view);
        payNameView = findView(R.id.pay_name_view);
        createTimeView = findView(R.id.create_time_view);
        serialNumberView = findView(R.id.serial_number_view);
        applyTimeView = findView(R.id.apply_time_view);
        arrivalTimeView = findView(R.id.arrival_time_view);
        statusIcon = findView(R.id.icon);
        statusBarView = findView(R.id.status_bg);
        statusTextView = findView(R.id.status_text);

        if (payAttachment != null) {
            // Any exception, such as a null detail object, is swallowed and leaves the views set
            // up to that point; a key missing from detail gives null from getString, which prints
            // as "null".
            try {
                JSONObject detail = payAttachment.getDetail();
                moneyView.setText("￥" + payAttachment.getMoney());
                payNameView.setText(payAttachment.getPayName());
                createTimeView.setText("发起提现\n" + detail.getString("createDateTime"));
                serialNumberView.setText("提现单号：             " + detail.getString("serialNumber"));
                applyTimeView.setText("申请时间：             " + detail.getString("createDateTime"));
                arrivalTimeView.setText("到账时间：             " + detail.getString("completeDateTime"));

                // The attachment path always shows the success styling without reading any status
                // field.
                statusIcon.setImageResource(R.mipmap.ic_withdraw_success);
                statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                statusTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onSuccess(int callbackId, BaseResponseData data) {
        // Serializing the generic payload to a JSON string and parsing it again maps it onto
        // BillDetailBean's fields.
        BillDetailBean bean = JSON.parseObject(JSON.toJSONString(data.getData()), BillDetailBean.class);
        moneyView.setText("￥" + bean.getMoney());
        payNameView.setText(bean.getPayName());
        createTimeView.setText("发起提现\n" + bean.getCreateDate());
        serialNumberView.setText("提现单号：             " + bean.getSerialNumber());
        applyTimeView.setText("申请时间：             " + bean.getCreateDate());
        arrivalTimeView.setText("到账时间：             " + bean.getCompleteTime());

        // Any status other than "SUCCESS" leaves the icon and colors from the layout.
        if ("SUCCESS".equals(bean.getOrderStatus())) {
            // 提现成功
            statusIcon.setImageResource(R.mipmap.ic_withdraw_success);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            statusTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onFailure(int callbackId, String msg) {
        DialogMaker.dismissProgressDialog();
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }
}
