/*
 * Searches the local message history of one chat for a keyword and lists the matching messages.
 * start packs the session id, display name and session type into the intent. onCreate reads only
 * the name, for the title, while search reads the id and type each time the button is pressed. The
 * SDK search runs synchronously on the UI thread, and each hit becomes one plain text row with
 * sender, content and time.
 */
package com.syvenex.legou.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.legou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a session's messages that contain a keyword; sessionType 1 is a team, anything else a P2P chat.
 */
public class HistorySearchActivity extends UI {

    /**
     * name is used only in the title; sessionId and sessionType choose which conversation is
     * searched.
     */
    public static void start(Context context, String sessionId, String name, int sessionType) {
        context.startActivity(new Intent(context, HistorySearchActivity.class).putExtra("sessionId", sessionId)
                .putExtra("name", name).putExtra("sessionType", sessionType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_edit_list_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "查找聊天记录：" + getIntent().getStringExtra("name");
        setToolBar(R.id.toolbar, options);
        EditText edit = findView(R.id.team_edit);
        Button search = findView(R.id.team_button);
        search.setText("搜索");
        // The text is trimmed before the search, so input made only of spaces counts as empty.
        search.setOnClickListener(v -> search(edit.getText().toString().trim()));
    }

    public void search(String keyword) {
        if (keyword.isEmpty()) {
            ToastHelper.showToast(this, "请输入关键词");
            return;
        }
        // A missing extra defaults to 0, which selects P2P; only exactly 1 selects a team session.
        SessionTypeEnum type = getIntent().getIntExtra("sessionType", 0) == 1 ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
        List<String> rows = new ArrayList<>();
        for (IMMessage message : NIMClient.getService(MsgService.class).searchMessages(type, getIntent().getStringExtra("sessionId"), keyword)) {
            // Each row is "nick：content", then the formatted time on a second line, for example
            // "nick：hello" followed by the time.
            rows.add(message.getFromNick() + "：" + message.getContent() + "\n" + TimeUtil.getTimeShowString(message.getTime(), false));
        }
        // The adapter is still set, with the empty list, so rows from an earlier search are
        // cleared when nothing matches.
        if (rows.isEmpty()) ToastHelper.showToast(this, "没有找到相关消息");
        ((ListView) findView(R.id.team_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
