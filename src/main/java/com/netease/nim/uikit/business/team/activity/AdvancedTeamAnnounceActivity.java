/*
 * Lists a group's announcements from the HTTP API and, when launched with canEdit, lets the user
 * post a new one. Both requests answer through the HttpInterface callbacks and are told apart by
 * request type: 1 for loading the list and 2 for a publish, after which the list is loaded again.
 * Failures only show the server's message.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The group's announcements (groupAnnouncementList); owners and managers publish one with groupSetNotice.
 */
public class AdvancedTeamAnnounceActivity extends UI implements HttpInterface {
    public String groupId;
    public EditText edit;
    public ArrayAdapter<String> adapter;

    public static void start(Context context, String groupId, boolean canEdit) {
        // canEdit alone decides whether the input and publish button are shown; this screen does
        // not check the user's role.
        context.startActivity(new Intent(context, AdvancedTeamAnnounceActivity.class).putExtra("groupId", groupId).putExtra("canEdit", canEdit));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_edit_list_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群公告";
        setToolBar(R.id.toolbar, options);
        groupId = getIntent().getStringExtra("groupId");
        edit = findView(R.id.team_edit);
        Button send = findView(R.id.team_button);
        send.setText("发布公告");
        send.setOnClickListener(v -> publish());
        // A missing canEdit extra counts as false, leaving a read-only list.
        if (!getIntent().getBooleanExtra("canEdit", false)) {
            edit.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findView(R.id.team_list)).setAdapter(adapter);
        // Loads the list right away, whatever canEdit is.
        HttpClient.groupAnnouncementList(groupId, this, 1);
    }

    public void publish() {
        // The trimmed text is both checked and sent; blank input stops with a toast and sends no
        // request.
        String notice = edit.getText().toString().trim();
        if (notice.isEmpty()) {
            ToastHelper.showToast(this, "请输入公告内容");
            return;
        }
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("groupId", groupId);
        bean.addParams("notice", notice);
        HttpClient.groupSetNotice(bean, this, 2);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // A successful publish clears the input and reloads the list with request type 1.
        if (requestType == 2) {
            ToastHelper.showToast(this, "发布成功");
            edit.setText("");
            HttpClient.groupAnnouncementList(groupId, this, 1);
            return;
        }
        // Any other request type is treated as the list answer: the adapter is emptied and
        // refilled. data.getData() is serialized to JSON and parsed back as objects, and only
        // content and createTime are read, one row per announcement.
        adapter.clear();
        List<JSONObject> notices = JSON.parseArray(JSON.toJSONString(data.getData()), JSONObject.class);
        for (JSONObject notice : notices) {
            adapter.add(notice.getString("content") + "\n" + notice.getString("createTime"));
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
