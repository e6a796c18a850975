/*
 * Lists the usernames of a team's members, fetched by getGroupUserInfo for the team id in the
 * intent, optionally limited to plain members. There is only one request, so onSuccess does not
 * route by request type.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.GroupDetailBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The team's members from getGroupUserInfo: only the plain ones (neither owner nor admin) when normalOnly.
 */
public class AdvancedTeamNormalListActivity extends UI implements HttpInterface {

    public static void start(Context context, String tid, boolean normalOnly) {
        context.startActivity(new Intent(context, AdvancedTeamNormalListActivity.class).putExtra("tid", tid).putExtra("normalOnly", normalOnly));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_list_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "普通成员";
        setToolBar(R.id.toolbar, options);
        // The title is the same whether or not normalOnly filters the list.
        HttpClient.getGroupUserInfo(getIntent().getStringExtra("tid"), this, 1);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // A missing extra counts as true here, so only type 0 users are listed unless the launcher
        // passed false.
        boolean normalOnly = getIntent().getBooleanExtra("normalOnly", true);
        List<String> names = new ArrayList<>();
        for (GroupDetailBean.GroupUser user : JSON.parseArray(JSON.toJSONString(data.getData()), GroupDetailBean.GroupUser.class)) {
            // Example: users of types 2, 1 and 0 with normalOnly true leave only the type 0 name;
            // with false, all three names appear in the server's order.
            if (!normalOnly || user.type == 0) names.add(user.username);
        }
        ((ListView) findView(R.id.team_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onFailure(int requestType, String message) {
        // On failure the list stays empty and only a toast shows.
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
