/*
 * Lists the user's bank cards through the WalletPay SDK. onCreate attaches an adapter over
 * cardList, then loadData resets that list to one placeholder, shows a loading dialog and requests
 * a token for the ACCESS_CARDlIST business type. When the token response arrives, onSuccess parses
 * it and startWalletPay sets up the shared WalletPay instance and evokes it with the returned ids.
 * onComplete closes the dialog and onDestroy releases the SDK's hold on this activity. Adapter
 * callbacks either toast the card name or open AddBankCardActivity.
 */
package com.syvenex.legou.user.wallet;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.ehking.sdk.wepay.net.bean.AuthType;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BankCardBean;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.UpayResponseBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.apilibrary.log.LogRecorder;
import com.syvenex.legou.adapter.BankCardAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 我的银行卡
 */
public class MyBankCardListActivity extends UI implements HttpInterface, BankCardAdapter.BankCardActionListener {


    // data
    public BankCardAdapter adapter;
    /**
     * Passed to the adapter in initAdapter and reset by loadData.
     */
    public List<BankCardBean> cardList = new ArrayList<>();

    // view
    public RecyclerView bankCardList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_card_list);

        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "我的银行卡";
        setToolBar(R.id.toolbar, options);

        initAdapter();

        loadData();
    }

    public final void initAdapter() {
        // The listener and the list are set on the adapter before it is attached to the
        // RecyclerView.
        adapter = new BankCardAdapter(this);
        adapter.setListener(this);
        adapter.setBankCards(cardList);

        bankCardList = findView(R.id.recycler_view);
        bankCardList.setLayoutManager(new LinearLayoutManager(this));
        bankCardList.setAdapter(adapter);
    }


    public void loadData() {
        // The list is cleared before the dialog and the request, so each load starts from just the
        // trailing element BankCardAdapter draws as the add row.
        cardList.clear();
        cardList.add(new BankCardBean());

        DialogMaker.showProgressDialog(this, "加载中...");
        BaseRequestBean bean = new BaseRequestBean();
        // The business type is spelled the same as AuthType.ACCESS_CARDlIST, which startWalletPay
        // later passes to evoke.
        bean.addParams("businessType", "ACCESS_CARDlIST");
        // The id 10083 is the only one onSuccess acts on.
        HttpClient.uPayCreateToken(bean, this, 10083);
    }

    public void startWalletPay(UpayResponseBean data) {

        // getInstance returns a shared instance, so init, the keyboard flag and the callback are
        // set again on every call, replacing those from any earlier screen.
        WalletPay walletPay = WalletPay.Companion.getInstance();
        walletPay.init(this);
        walletPay.setIsRandomKeyboard(false);
        walletPay.setWalletPayCallback(new WalletPay.WalletPayCallback() {
            @Override
            public void callback(
                    @Nullable String source,
                    @Nullable String status,
                    @Nullable String errorMessage
            ) {
                LogRecorder.getInstance().write("ACCESS_CARDlIST WalletPayCallback: source = " + source + ", status = " + status + ", errorMessage = " + errorMessage);
                // A null status, "SUCCESS" and "PROCESS" are all ignored; any other status toasts
                // the SDK's errorMessage, which may itself be null.
                if (status != null && !status.equals("SUCCESS") && !status.equals("PROCESS")) {
                    ToastHelper.showToast(MyBankCardListActivity.this, errorMessage);
                }
            }
        });

        // The token is written as *** so the log keeps the merchant, wallet and request ids but
        // not the token itself.
        LogRecorder.getInstance().write("ACCESS_CARDlIST group evoke : getMerchantId = " + data.getObject().getMerchantId() +
                ", getWalletId = " + data.getObject().getWalletId() + ", getToken = ***" + ", name = " + AuthType.ACCESS_CARDlIST.name() +
                ", getRequestId = " + data.getObject().getRequestId());
        // Arguments go in this order: merchant id, wallet id, token, auth type name, request id,
        // all taken from the parsed response object.
        walletPay.evoke(
                data.getObject().getMerchantId(),
                data.getObject().getWalletId(),
                data.getObject().getToken(),
                AuthType.ACCESS_CARDlIST.name(),
                data.getObject().getRequestId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the shared WalletPay instance drops the activity it was
        // given in init.
        WalletPay.Companion.getInstance().releaseActivity();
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
    public void onCardClick(BankCardBean data) {
        ToastHelper.showToast(this, data.getName());
    }

    @Override
    public void onAddClick() {
        ToastHelper.showToast(this, "add");
        AddBankCardActivity.launch(this);
    }

    @Override
    public void onSuccess(int callbackId, BaseResponseData data) {
        // Responses with any other callback id are ignored.
        if (callbackId == 10083) {
            UpayResponseBean bean = JSON.parseObject(JSON.toJSONString(data.getData()), UpayResponseBean.class);
            startWalletPay(bean);
        }
    }

    @Override
    public void onFailure(int callbackId, String msg) {
        // Only the message is shown here; the loading dialog closes in onComplete.
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onComplete() {
        // The loading dialog opened in loadData is closed only here.
        DialogMaker.dismissProgressDialog();
    }

}
