/*
 * Lists a team's members fetched by teamId, each labelled with its role, and opens a private chat
 * with the tapped member when the caller allows it. onSuccess parses the members and builds the
 * display names in the same order, so a ListView position indexes straight into members. Until the
 * first reply the list has no rows, so no click can reach members.
 */
package com.syvenex.legou.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.GroupDetailBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The team's members (getGroupUserInfo); tapping one opens a private chat when canPrivateChat.
 */
public class AdvancedTeamMemberActivity_new extends UI implements HttpInterface {
    /**
     * Starts empty and is replaced as a whole on each success.
     */
    public List<GroupDetailBean.GroupUser> members = new ArrayList<>();

    /**
     * canPrivateChat travels as an extra and is read again on every click, not cached.
     */
    public static void startActivityForResult(Activity activity, String teamId, int requestCode, boolean canPrivateChat) {
        activity.startActivityForResult(new Intent(activity, AdvancedTeamMemberActivity_new.class)
                .putExtra("teamId", teamId).putExtra("canPrivateChat", canPrivateChat), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_list_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群成员";
        setToolBar(R.id.toolbar, options);
        ((ListView) findView(R.id.team_list)).setOnItemClickListener((parent, view, position, id) -> {
            // The flag defaults to false, so a start without the extra refuses every private chat.
            if (getIntent().getBooleanExtra("canPrivateChat", false)) {
                NimUIKit.startP2PSession(this, members.get(position).accid);
            } else {
                ToastHelper.showToast(this, "本群不允许私聊");
            }
        });
        HttpClient.getGroupUserInfo(getIntent().getStringExtra("teamId"), this, 1);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // Labels follow the role type: 2 appends （群主）, 1 appends （管理员）, and any other value
        // appends nothing, so a manager named A shows as A（管理员）.
        members = JSON.parseArray(JSON.toJSONString(data.getData()), GroupDetailBean.GroupUser.class);
        List<String> names = new ArrayList<>();
        for (GroupDetailBean.GroupUser user : members) {
            names.add(user.username + (user.type == 2 ? "（群主）" : user.type == 1 ? "（管理员）" : ""));
        }
        ((ListView) findView(R.id.team_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onFailure(int requestType, String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
