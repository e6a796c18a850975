/*
 * Opens TransferActivity for the session account with a request code. Its result is then turned
 * into a custom message carrying the returned TransferAttachment.
 */
package com.syvenex.legou.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.extension.TransferAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.syvenex.legou.redpacket.TransferActivity;

/**
 * 转账动作
 */

public class TransferAction extends BaseAction {

    public TransferAction() {
        super(R.drawable.dialogue_transfer, R.string.transfer_accounts);
    }

    @Override
    public void onClick() {
        int requestCode= makeRequestCode(52);

        TransferActivity.start(getActivity(),getContainer().account,requestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent gives a null attachment instead of a crash. The message goes out only when
        // the result is RESULT_OK and an attachment came back.
        TransferAttachment attachment = data == null ? null : (TransferAttachment) data.getSerializableExtra("RESULT_DATA");
        if (resultCode == Activity.RESULT_OK && attachment != null) {
            sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment));
        }
    }
}
