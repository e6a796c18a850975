/*
 * Loads the help-center entries from the server once, when the screen is created, and hands them
 * to a RobotAdapter list. Only one request is ever made, so onSuccess does not check requestType.
 * Errors are shown as a toast.
 */
package com.syvenex.legou.main.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.ContentBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;
import com.syvenex.legou.adapter.RobotAdapter;

/** 帮助中心 */
public class HelpActivity extends UI implements HttpInterface {

    /**
     * It is created when the field is initialized, so onCreate can attach it to the RecyclerView
     * before any data exists.
     */
    public RobotAdapter adapter = new RobotAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_list);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "帮助中心";
        setToolBar(R.id.toolbar, options);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        HttpClient.helpCenter(this, 1);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // The untyped payload is serialized to JSON and parsed back as a list of ContentBean
        // before it reaches the adapter. No notify call follows here.
        adapter.setList(JSON.parseArray(JSON.toJSONString(data.getData()), ContentBean.class));
    }

    @Override
    public void onFailure(int requestType, String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
