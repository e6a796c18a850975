/*
 * Lets the user edit one text field of a group and save it to the backend. start puts the group
 * id, the field and the current value into the intent. onCreate reads those extras to choose the
 * title and fill the editor. The save button posts the trimmed text, and the activity is its own
 * HTTP callback. A success toasts and closes the screen; a failure toasts the server message and
 * leaves the screen open so the user can try again.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;

/**
 * Edits one group field (introduction or extension) and saves it with updateGroupInfo.
 */
public class TeamPropertySettingActivity extends UI implements HttpInterface {
    public EditText edit;

    /**
     * The teamId argument goes into no extra; only groupId, field and value reach onCreate.
     */
    public static void start(Context context, String groupId, String teamId, TeamFieldEnum field, String value) {
        context.startActivity(new Intent(context, TeamPropertySettingActivity.class).putExtra("groupId", groupId)
                .putExtra("field", field).putExtra("value", value));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_edit_activity);
        // Any field other than Introduce, including a missing extra, counts as the extension. The
        // same flag picks both the title and the request key.
        boolean introduce = getIntent().getSerializableExtra("field") == TeamFieldEnum.Introduce;
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = introduce ? "群介绍" : "群扩展";
        setToolBar(R.id.toolbar, options);
        edit = findView(R.id.team_edit);
        edit.setText(getIntent().getStringExtra("value"));
        Button save = findView(R.id.team_button);
        save.setText("保存");
        save.setOnClickListener(v -> {
            BaseRequestBean bean = new BaseRequestBean();
            bean.addParams("groupId", getIntent().getStringExtra("groupId"));
            // Surrounding blanks are never saved. An empty box still sends the key, with an empty
            // string as its value.
            bean.addParams(introduce ? "introduce" : "extension", edit.getText().toString().trim());
            // Request type 1 comes back unchanged in the callbacks, and they ignore it because
            // this screen sends only one kind of request.
            HttpClient.updateGroupInfo(bean, this, 1);
        });
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        ToastHelper.showToast(this, "保存成功");
        // finish runs only on success, so the typed text survives a failed save.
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
