/*
 * Shows one red packet's details and the list of who grabbed it. start passes the order number,
 * request id and optionally canGrab as intent extras. onCreate styles the toolbar, reads those
 * extras back and builds the list, which queries the server at once as request type 10074 with
 * queryType SIMPLE. The refresh spinner runs from initUI until onSuccess or onFailure stops it. A
 * successful reply is parsed into RedPacketResponseBean and handed to RedPacketGrabAdapter.
 */
package com.syvenex.legou.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.RedPacketResponseBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.adapter.RedPacketGrabAdapter;

public class RedPacketDetailActivity extends UI implements HttpInterface {

    public RedPacketResponseBean packetInfo;
    public String orderNum;
    public String requestId;
    public RecyclerView recyclerView;
    public RedPacketGrabAdapter grabAdapter;
    public boolean canGrab = true;//是否可以抢

    public SwipeRefreshLayout refreshLayout;

    /**
     * 启动红包详情activity
     */
    public static void start(Context context, String orderNum, String requestId) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("requestId", requestId);
        context.startActivity(intent);
    }


    /**
     * Same flags and extras plus canGrab, which the adapter receives when the screen is built.
     */
    public static void start(Context context, String orderNum, String requestId,boolean canGrab) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("requestId", requestId);
        intent.putExtra("canGrab", canGrab);
        context.startActivity(intent);
    }


    public final void getData() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The order number goes to the server as serialNumber; the reply arrives in onSuccess as
        // type 10074.
        baseRequestBean.addParams("serialNumber", orderNum);
        baseRequestBean.addParams("requestId", requestId);
        baseRequestBean.addParams("queryType", "SIMPLE");
        HttpClient.redPackageQuery(baseRequestBean, this, 10074);
    }

    public final void initUI() {
        refreshLayout = findViewById(R.id.refreshing);
        // Pull-to-refresh is turned off; the layout only shows the spinner for the single load
        // started below.
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(true);
        recyclerView = findViewById(R.id.receiver_list);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);

        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        // canGrab must come from the intent before this point, which onCreate ensures by reading
        // extras before calling initUI.
        grabAdapter = new RedPacketGrabAdapter(this,canGrab);
        recyclerView.setAdapter(grabAdapter);
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "红包详情";
        options.titleColor = R.color.white;
        options.navigateId = R.drawable.nav_back_light;
        options.backgrounpColor = R.color.red_packet_toolbar_bg;
        setToolBar(R.id.toolbar, options);
        Intent intent = getIntent();
        orderNum = intent.getExtras().getString("orderNum");
        requestId = intent.getExtras().getString("requestId");
        // A missing extra gives true, matching the field's initial value.
        canGrab = intent.getBooleanExtra("canGrab",true);
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing; onSuccess and onFailure stop the spinner instead.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(int code, String msg) {
        // Stops the spinner and shows the server's message.
        refreshLayout.setRefreshing(false);
        ToastHelper.showToast(this,msg);
    }

    @Override
    public void onSuccess(int type, BaseResponseData responseData) {
        switch (type) {
            case 10074:
                refreshLayout.setRefreshing(false);
                // Round-trips the untyped data through a JSON string to bind it to
                // RedPacketResponseBean; other request types are ignored.
                packetInfo = JSON.parseObject(JSON.toJSONString(responseData.getData()), RedPacketResponseBean.class);
                grabAdapter.setResponse(packetInfo);
                break;
            default:
                break;
        }
    }
}
