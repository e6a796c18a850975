/*
 * Searches groups by name and lets the user join one from the results. Request type 1 is the
 * search, and its result replaces the adapter's list. Type 2 is the join; its success shows a
 * toast and repeats the search so the list reflects the new membership. The name field is read
 * again on every search, so text edited before the join succeeds changes what is queried again.
 */
package com.syvenex.legou.main.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.GroupBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;
import com.syvenex.legou.adapter.SearchGroupAdapter;

import java.util.ArrayList;

import p.a.y.e.a.s.e.net.SessionManager;

/** 按群名搜索群，可申请加入 */
public class SearchGroupActivity extends UI implements HttpInterface, SearchGroupAdapter.GroupAddCallback {

    /**
     * It starts with an empty list so the RecyclerView can bind before any search has run.
     */
    public SearchGroupAdapter adapter;
    public EditText nameEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_search_group);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "搜索群聊";
        setToolBar(R.id.toolbar, options);
        adapter = new SearchGroupAdapter(this);
        adapter.setGroups(new ArrayList<>());
        adapter.setListener(this);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        nameEdit = findView(R.id.edit_content);
        findView(R.id.btn_submit).setOnClickListener(v -> search());
    }

    public void search() {
        String name = nameEdit.getText().toString().trim();
        // Blank input stops here with a toast. This also applies to the repeated search that
        // follows a join.
        if (name.isEmpty()) {
            ToastHelper.showToast(this, "请输入群名称");
            return;
        }
        HttpClient.queryGroupList(name, this, 1);
    }

    @Override
    public void onGroupAdd(GroupBean groupBean) {
        // Sends the current account as the user to add, with "1" and an empty string as the
        // remaining arguments, under request type 2.
        HttpClient.inviteNewUser(groupBean.getId(), SessionManager.getAccount(), "1", "", this, 2);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        if (requestType == 1) {
            adapter.setGroups(JSON.parseArray(JSON.toJSONString(data.getData()), GroupBean.class));
            adapter.notifyDataSetChanged();
        } else {
            ToastHelper.showToast(this, "已加入群聊");
            // Runs the search again with whatever text the field holds now.
            search();
        }
    }

    @Override
    public void onFailure(int requestType, String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
