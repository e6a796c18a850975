/*
 * Lets the user change their display name within a team. The launcher passes the user id, team id
 * and current name. The screen first asks groupDetail (type 10023) for the group id that
 * modifyTalkName needs. Saving sends the trimmed name as request type 1 and closes the screen on
 * success.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.GroupDetailBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;

/**
 * Edits the user's talk name in a team (modifyTalkName); groupDetail gives the group id for the team.
 */
public class AdvancedTeamNicknameActivity extends UI implements HttpInterface {
    public String userId;
    public String groupId;
    public EditText edit;

    public static void start(Context context, String userId, String tid, String talkName) {
        context.startActivity(new Intent(context, AdvancedTeamNicknameActivity.class)
                .putExtra("userId", userId).putExtra("tid", tid).putExtra("talkName", talkName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_edit_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "我在本群的昵称";
        setToolBar(R.id.toolbar, options);
        userId = getIntent().getStringExtra("userId");
        edit = findView(R.id.team_edit);
        // Prefills the current name, so saving without edits sends the same name again.
        edit.setText(getIntent().getStringExtra("talkName"));
        Button save = findView(R.id.team_button);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("tId", getIntent().getStringExtra("tid"));
        // Until this request answers, groupId stays null and save sends nothing.
        HttpClient.groupDetail(bean, this, 10023);
    }

    public void save() {
        String name = edit.getText().toString().trim();
        if (name.isEmpty()) {
            ToastHelper.showToast(this, "请输入昵称");
        } else if (groupId != null) {
            HttpClient.modifyTalkName(groupId, name, userId, this, 1);
        }
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        if (requestType == 10023) {
            // Only the group's id is kept from the detail, turned into a string.
            groupId = JSON.parseObject(JSON.toJSONString(data.getData()), GroupDetailBean.class).waHuHighGroup.id + "";
        } else {
            // Every request type other than 10023 counts as the save answer: a toast, then the
            // screen closes.
            ToastHelper.showToast(this, "修改成功");
            finish();
        }
    }

    @Override
    public void onFailure(int requestType, String message) {
        // A failure of either request shows the server's message and leaves the screen open.
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
