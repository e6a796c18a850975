/*
 * Collects the text for a read-receipt message and returns it to the caller through the activity
 * result instead of sending it. start uses startActivityForResult, so on submit the caller
 * receives RESULT_OK with the text under extra_content. Leaving with Back returns no content.
 */
package com.syvenex.legou.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.legou.R;

/** 编辑已读回执消息，内容以 extra_content 返回 */
public class SendAckMsgActivity extends UI {

    public static void start(Activity activity, String account, int requestCode) {
        Intent intent = new Intent(activity, SendAckMsgActivity.class);
        intent.putExtra("account", account);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_send_ack_msg);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "已读回执消息";
        setToolBar(R.id.toolbar, options);
        EditText contentEdit = findView(R.id.edit_content);
        findView(R.id.btn_submit).setOnClickListener(v -> {
            String content = contentEdit.getText().toString().trim();
            // Trimmed empty text keeps the screen open and shows a toast.
            if (content.isEmpty()) {
                ToastHelper.showToast(this, "请输入消息内容");
                return;
            }
            // The caller reads the text under the extra_content key.
            setResult(RESULT_OK, new Intent().putExtra("extra_content", content));
            finish();
        });
    }
}
