/*
 * Shows pending friend requests and lets the user accept, reject or delete them on the server.
 * Request type 1 loads the list, and type 2 marks any action on a request. Every type-2 success
 * runs the type-1 query again, so the list is reloaded from the server after each action instead
 * of being edited locally. The adapter starts empty and is filled only in onSuccess. A failure of
 * either type just shows the server message as a toast.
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
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.syvenex.apilibrary.bean.ApplyBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;
import com.syvenex.legou.adapter.ApplyAdapter;

import java.util.ArrayList;

/** 好友申请：同意、拒绝，长按删除 */
public class FriendApplyActivity extends UI implements HttpInterface, ApplyAdapter.OnApplyActionListener {

    /**
     * onCreate installs an empty list here so the RecyclerView can bind before data arrives, and
     * onSuccess later replaces that list with the server result.
     */
    public ApplyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_list);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "好友申请";
        setToolBar(R.id.toolbar, options);
        adapter = new ApplyAdapter(this);
        adapter.setApplyList(new ArrayList<>());
        adapter.setListener(this);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Request type 1 is the list load; onSuccess uses this type to tell it apart from the
        // type-2 actions.
        HttpClient.queryFriendTodoList(this, 1);
    }

    @Override
    public void onAgree(ApplyBean bean) {
        // Accept sends status "3" and reject sends "2". Both use request type 2, so a success
        // reloads the whole list.
        HttpClient.handleFriendApply(bean.getId(), "3", this, 2);
    }

    @Override
    public void onReject(ApplyBean bean) {
        HttpClient.handleFriendApply(bean.getId(), "2", this, 2);
    }

    @Override
    public void onItemClick(ApplyBean item) {
        // A single-button dialog shows the applicant's name and full message, with no callback
        // when it closes.
        EasyAlertDialogHelper.showOneButtonDiolag(this, item.getUsername(), item.getMsg(), "确定", true, null);
    }

    @Override
    public void onItemLongClick(ApplyBean item) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "删除这条申请？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                // Deleting also uses request type 2, so the row disappears through the reload
                // rather than being removed locally.
                HttpClient.removeFriendAddList(item.getId(), FriendApplyActivity.this, 2);
            }
        }).show();
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        if (requestType == 1) {
            // The untyped payload is serialized to JSON and parsed back as a list of ApplyBean,
            // which turns a generic structure into typed beans.
            adapter.setApplyList(JSON.parseArray(JSON.toJSONString(data.getData()), ApplyBean.class));
            adapter.notifyDataSetChanged();
        } else {
            HttpClient.queryFriendTodoList(this, 1);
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
