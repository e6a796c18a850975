/*
 * Shows a team's id as text under a fixed title. The id comes only from the launch intent, and
 * nothing is fetched.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;

/**
 * Shows the team's code (its team id), which others use to find and join the team.
 */
public class TeamCodeActivity extends UI {

    public static void start(Context context, String teamId) {
        // The displayed text is the fixed prefix followed by this extra exactly as passed.
        context.startActivity(new Intent(context, TeamCodeActivity.class).putExtra("teamId", teamId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_code_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群二维码";
        setToolBar(R.id.toolbar, options);
        ((TextView) findView(R.id.team_code_text)).setText("群号：" + getIntent().getStringExtra("teamId"));
    }
}
