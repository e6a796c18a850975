/*
 * Shows one bill's details. They come either from a payment notice passed in the launching intent
 * or, when none is passed, from a detail request made by trade record id. onCreate reads the int
 * type, the serialized attachment and the record id from the extras. It then calls initUI, which
 * binds the views and fills them at once if an attachment is present. With no attachment but a
 * non-empty id, initData sends the request and onSuccess fills the same views; onFailure and
 * onComplete close the progress dialog that initData opened. The int type decides which timing and
 * refund rows appear.
 */
package com.syvenex.legou.user;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.extension.PayAttachment;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.BillDetailBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;

import p.a.y.e.a.s.e.net.ImageLoader;

public class NormalBillActivity extends UI implements HttpInterface {

    /**
     * Notice carried in the intent; when it is non-null the screen is filled from it and no
     * request is made.
     */
    public PayAttachment payAttachment;

    public TextView payMethodView;
    public TextView orderNoView;
    public TextView moneyView;
    public TextView typeView;
    public ImageView iconView;
    public LinearLayout refundLayout;
    public TextView refundAmountView;
    public TextView refundTimeView;
    public TextView payTimeView;
    public TextView receiveTimeView;
    public TextView arrivalTimeView;

    /**
     * Bill category from the intent extras: 6 and 11 show the refund rows, and onSuccess also
     * branches on 3 and 7.
     */
    public int type;
    public String tradeRecordId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_bill);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "账单详情";
        setToolBar(R.id.toolbar, options);
        // getExtras() is dereferenced for all three reads, so the launching intent must carry
        // extras; a missing key yields 0 for the int and null for the others.
        this.type = getIntent().getExtras().getInt("type");
        this.payAttachment = (PayAttachment) getIntent().getExtras().getSerializable("PayAttachment");
        this.tradeRecordId = getIntent().getExtras().getString("tradeRecordId");
        // initUI runs before any request, so the views are bound by the time onSuccess writes to
        // them.
        initUI();
        // An attachment takes priority; with neither an attachment nor an id, the views keep the
        // layout's own content.
        if (payAttachment == null && !TextUtils.isEmpty(tradeRecordId)){
            initData();
        }
    }

    // 初始化界面
    public final void initUI() {

        // Every view is bound first, because both the attachment path below and onSuccess write to
        // these fields.
        payTimeView = findView(R.id.tv_pay_datetime);
        arrivalTimeView = findView(R.id.tv_arrival_time);
        payMethodView = findView(R.id.tv_pay_method);
        orderNoView = findView(R.id.tv_bill_id);
        refundLayout = findView(R.id.lt_refund);
        refundAmountView = findView(R.id.tv_refund_amount);
        refundTimeView = findView(R.id.tv_refund_time);
        moneyView = findView(R.id.tv_bill_money);
        typeView = findView(R.id.tv_bill_type);
        receiveTimeView = findView(R.id.tv_receive_datetime);
        iconView = findView(R.id.iv_pay_icon);

        // Only types 6 and 11 make the refund rows visible here, and the check uses the intent
        // type, not the attachment's notify type.
        if (type == 6 || type == 11) {
            refundLayout.setVisibility(View.VISIBLE);
        }

        if (payAttachment != null) {

            // The notify type picks the layout: 1 is a top-up with pay and arrival times from the
            // detail object, while 6 and 11 are refunds that hide the time rows and fill the
            // refund rows. Any other notify type leaves the views untouched, and an exception
            // partway keeps whatever was already set.
            try {
                if (payAttachment.getNotifyType() == 1) {
                    JSONObject detail = payAttachment.getDetail();
                    iconView.setImageResource(R.mipmap.payeasenet_card_topup);
                    payMethodView.setText("支付方式：     " + payAttachment.getPayName());
                    orderNoView.setText("订单编号：     " + detail.getString("serialNumber"));
                    typeView.setText("充值");
                    moneyView.setText("+" + payAttachment.getMoney());
                    payTimeView.setText("支付时间：     " + detail.getString("createDateTime"));
                    arrivalTimeView.setText("到账时间：     " + detail.getString("completeDate"));

                } else if (payAttachment.getNotifyType() == 6) {
                    JSONObject detail = payAttachment.getDetail();
                    iconView.setImageResource(R.mipmap.payeasenet_card_topup);
                    moneyView.setText("+" + payAttachment.getMoney());
                    typeView.setText("红包退款");
                    payTimeView.setVisibility(View.GONE);
                    arrivalTimeView.setVisibility(View.GONE);
                    receiveTimeView.setVisibility(View.GONE);
                    // HTML collapses runs of plain spaces, so &nbsp; keeps the gap after the
                    // label. The font tag colours only the amount.
                    String HtmlString = "退款金额：&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#FF4F43'>已退款￥" + payAttachment.getMoney() + "</font>";
                    refundAmountView.setText(Html.fromHtml(HtmlString));
                    refundTimeView.setText("退款时间：     " + detail.getString("createDateTime"));
                    payMethodView.setText("支付方式：     " + payAttachment.getPayName());
                    // Refunds show the attachment's request id as the order number, where the
                    // top-up uses the serial number from the detail object.
                    orderNoView.setText("订单编号：     " + payAttachment.getRequestId());
                } else if (payAttachment.getNotifyType() == 11) {
                    JSONObject detail = payAttachment.getDetail();
                    iconView.setImageResource(R.mipmap.payeasenet_card_topup);
                    moneyView.setText("+" + payAttachment.getMoney());
                    typeView.setText("转账退款");
                    payTimeView.setVisibility(View.GONE);
                    arrivalTimeView.setVisibility(View.GONE);
                    receiveTimeView.setVisibility(View.GONE);
                    String HtmlString = "退款金额：&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#FF4F43'>已退款￥" + payAttachment.getMoney() + "</font>";
                    refundAmountView.setText(Html.fromHtml(HtmlString));
                    refundTimeView.setText("退款时间：     " + detail.getString("createDateTime"));
                    payMethodView.setText("支付方式：     " + payAttachment.getPayName());
                    orderNoView.setText("订单编号：     " + payAttachment.getRequestId());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens a progress dialog and asks for the bill by trade record id with this activity as the
     * callback; the dialog is closed in onFailure or onComplete.
     */
    public final void initData() {
        DialogMaker.showProgressDialog(NormalBillActivity.this,"");
        HttpClient.getBillDetail(tradeRecordId, NormalBillActivity.this, 10090);
    }

    @Override
    public void onSuccess(int type, BaseResponseData data) {
        // The response payload is serialized to JSON and parsed again, which turns the generic
        // data into a BillDetailBean.
        BillDetailBean dataBean = JSON.parseObject(JSON.toJSONString(data.getData()), BillDetailBean.class);
        // A null bean shows a toast and returns before any view is touched.
        if (dataBean == null) {
            ToastHelper.showToast(this, "未查询到数据，请稍等");
            return;
        }

        // An empty or null icon URL falls back to the bundled top-up image.
        if (TextUtils.isEmpty(dataBean.getIcon())){
            iconView.setImageResource(R.mipmap.payeasenet_card_topup);
        }else {
            ImageLoader.with(this).load(dataBean.getIcon()).into(iconView);
        }


        payMethodView.setText("支付方式：     " + dataBean.getPayName());
        orderNoView.setText("订单编号：     " + dataBean.getSerialNumber());
        // fkName is preferred as the type label; operation is used only when fkName is null.
        typeView.setText(dataBean.getFkName() == null ? dataBean.getOperation() : dataBean.getFkName());
        moneyView.setText(dataBean.getMoneyStr());
        // This branch keys on the intent type. Types 6 and 11 fill the refund rows with the
        // original order time, 3 and 7 show the receive row, and every other type hides the
        // arrival and receive rows.
        if (this.type == 6 || this.type == 11) {
            payTimeView.setText("支付时间：     " + dataBean.getFormerlyOrderTime());
            String HtmlString = "退款金额：&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#FF4F43'>已退款￥" + dataBean.getMoney() + "</font>";
            refundAmountView.setText(Html.fromHtml(HtmlString));
            refundTimeView.setText("退款时间：     " + dataBean.getCreateDate());
            arrivalTimeView.setVisibility(View.GONE);
            receiveTimeView.setVisibility(View.GONE);
        } else if (this.type == 3) {
            receiveTimeView.setVisibility(View.VISIBLE);
            payTimeView.setText("支付时间：     " + dataBean.getCreateDate());
            // A null finalDateTime shows 未收款 (not yet received) instead of the text null.
            receiveTimeView.setText("收款时间：     " + (dataBean.getFinalDateTime() == null ? "未收款" : dataBean.getFinalDateTime()));
        } else if (this.type == 7) {
            receiveTimeView.setVisibility(View.VISIBLE);
            payTimeView.setText("支付时间：     " + dataBean.getTheTransferTime());
            receiveTimeView.setText("收款时间：     " + dataBean.getFinalDateTime());
        } else {
            arrivalTimeView.setVisibility(View.GONE);
            receiveTimeView.setVisibility(View.GONE);
            payTimeView.setText("支付时间：     " + dataBean.getCreateDate());
        }
    }

    @Override
    public void onFailure(int type, String error) {
        // The server's error text is shown before the dialog is closed.
        ToastHelper.showToast(this, error);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }
}
