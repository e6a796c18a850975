/*
 * Shows a tip screen with an empty toolbar title whose single action button opens
 * CreateWalletActivity for a result under request code 10079. When that screen returns,
 * onActivityResult closes this one whatever the request or result code, including a cancel.
 */
package com.syvenex.legou.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.payeasenet.service.sdk.R;
import com.syvenex.legou.user.wallet.CreateWalletActivity;

public class AuthTipActivity extends UI {

    public TextView actionButton;

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward and the
     * activities above it are closed, rather than a second copy being stacked.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AuthTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvenex.legou.R.layout.activity_auth_tip);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "";
        // The toolbar id comes from the SDK's R class, while the layout and button ids come from
        // the app's own R class.
        setToolBar(R.id.toolbar, options);
        actionButton = findView(com.syvenex.legou.R.id.action_button);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateWalletActivity.startForResult(AuthTipActivity.this,10079);
            }
        });
    }
}
