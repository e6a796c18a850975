/*
 * Image-picking action for burn-after-reading pictures. The picked file is wrapped in a
 * SnapChatAttachment with its path and size, then sent as a custom message.
 */
package com.syvenex.legou.session.action;

import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nim.uikit.extension.SnapChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.legou.R;

import java.io.File;

/**
 * 阅后即焚图片
 */

public class SnapChatAction extends PickImageAction {

    public SnapChatAction() {
        super(R.drawable.ic_select_snapchat, R.string.input_panel_snapchat, false);
    }

    @Override
    public void onPicked(File file) {
        FileAttachment attachment = new SnapChatAttachment();
        attachment.setPath(file.getPath());
        // File.length() gives 0 for a file that does not exist.
        attachment.setSize(file.length());

        // History, roaming and self-sync are all switched off for this message, and the other
        // config fields keep their defaults.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;

        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "\u9605\u540e\u5373\u711a\u6d88\u606f", attachment, config);
        sendMessage(message);
    }
}
