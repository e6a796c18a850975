/*
 * Lets the user write a complaint or feedback about a target and posts it with addSuggest. start
 * passes a type, a targetId and an initial text, and the text prefills the edit box. type and
 * targetId are read from the intent again at submit time and sent with the trimmed content. Only
 * one request type is used, so success simply shows a toast and closes, while failure shows the
 * server message.
 */
package com.syvenex.legou.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;

/**
 * Sends feedback (addSuggest) about a target; type 2 = a group, targetId its tid; content is the starting text.
 */
public class SendFeedbackActivity2 extends UI implements HttpInterface {
    public EditText edit;

    public static void start(Context context, int type, String targetId, String content) {
        context.startActivity(new Intent(context, SendFeedbackActivity2.class).putExtra("type", type)
                .putExtra("targetId", targetId).putExtra("content", content));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_edit_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "投诉与反馈";
        setToolBar(R.id.toolbar, options);
        edit = findView(R.id.team_edit);
        // A null content extra leaves the box empty.
        edit.setText(getIntent().getStringExtra("content"));
        Button send = findView(R.id.team_button);
        send.setText("提交");
        send.setOnClickListener(v -> send());
    }

    public void send() {
        String content = edit.getText().toString().trim();
        // Trimmed empty text is rejected, including a prefilled text made only of spaces.
        if (content.isEmpty()) {
            ToastHelper.showToast(this, "请输入反馈内容");
            return;
        }
        BaseRequestBean bean = new BaseRequestBean();
        // A missing type extra is sent as 0.
        bean.addParams("type", getIntent().getIntExtra("type", 0));
        bean.addParams("targetId", getIntent().getStringExtra("targetId"));
        bean.addParams("content", content);
        // Request type 1 is the only request type here, so onSuccess does not branch on it.
        HttpClient.addSuggest(bean, this, 1);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        ToastHelper.showToast(this, "提交成功");
        finish();
    }

    @Override
    public void onFailure(int requestType, String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
