/*
 * Shows a team's not-yet-claimed red packets in a list, fetching them page by page from
 * queryNoneAcceptRedPacket. onCreate reads the team id from the launching intent, wires the
 * adapter and a scroll listener, and loads page 1. Reaching the bottom of the list bumps pageNum
 * and loads again. hasMore and loading are shared between the scroll listener and the HTTP
 * callbacks: they keep requests to one at a time and stop them after a short page. Tapping a
 * packet opens RedPacketDetailActivity for it.
 */
package com.syvenex.legou.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.RedPacketBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;
import com.syvenex.legou.redpacket.RedPacketDetailActivity;
import com.syvenex.legou.team.adapter.TeamLeftRedPacketAdapter;

import java.util.List;

/**
 * The team's red packets not yet fully grabbed (queryNoneAcceptRedPacket), a page more at each scroll to the end.
 */
public class TeamLeftRedPacketActivity extends UI implements HttpInterface {
    public static final int PAGE_SIZE = 20;
    public String tid;
    public int pageNum = 1;
    /**
     * Cleared once a page comes back with fewer than PAGE_SIZE rows; after that, scrolling
     * requests nothing more.
     */
    public boolean hasMore = true;
    /**
     * True from load until onComplete, so repeated onScrolled events at the bottom cannot fire
     * duplicate requests.
     */
    public boolean loading;
    public TeamLeftRedPacketAdapter adapter;

    public static void start(Context context, String tid) {
        context.startActivity(new Intent(context, TeamLeftRedPacketActivity.class).putExtra("tid", tid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_left_rp_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "未领取红包";
        setToolBar(R.id.toolbar, options);
        tid = getIntent().getStringExtra("tid");
        adapter = new TeamLeftRedPacketAdapter(this);
        adapter.setListener(packet -> RedPacketDetailActivity.start(this, packet.serialNumber, packet.requestId, false));
        RecyclerView list = findView(R.id.team_left_rp_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false only when the list cannot move further down,
                // that is, at its bottom edge.
                if (!view.canScrollVertically(1) && hasMore && !loading) {
                    pageNum++;
                    load();
                }
            }
        });
        load();
    }

    public void load() {
        loading = true;
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("tId", tid);
        bean.addParams("pageNum", pageNum);
        bean.addParams("pageSize", PAGE_SIZE);
        HttpClient.queryNoneAcceptRedPacket(bean, this, 1);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // Round-trips the untyped payload through JSON text to get a typed list of RedPacketBean.
        List<RedPacketBean> packets = JSON.parseArray(JSON.toJSONString(data.getData()), RedPacketBean.class);
        // A full page means more may follow: 20 rows keeps hasMore true, 7 rows ends paging.
        hasMore = packets.size() == PAGE_SIZE;
        adapter.updateRedPackets(packets, pageNum);
        // Only an empty first page gets the toast; an empty later page just ends paging through
        // hasMore.
        if (pageNum == 1 && packets.isEmpty()) ToastHelper.showToast(this, "暂无未领取的红包");
    }

    @Override
    public void onFailure(int requestType, String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
        loading = false;
    }
}
