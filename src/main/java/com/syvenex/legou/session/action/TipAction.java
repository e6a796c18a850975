/*
 * Sends a tip message with fixed text into the current session as soon as the button is tapped,
 * with push notification turned off.
 */
package com.syvenex.legou.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.legou.R;

/**
 * 提示消息
 */
public class TipAction extends BaseAction {

    public TipAction() {
        super(R.drawable.ic_message_tip, R.string.input_panel_tip);
    }

    @Override
    public void onClick() {
        IMMessage message = MessageBuilder.createTipMessage(getAccount(), getSessionType());
        message.setContent("\u4e00\u6761Tip\u6d4b\u8bd5\u6d88\u606f");
        // A fresh config is used, so every field except enablePush keeps its default.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;
        message.setConfig(config);
        sendMessage(message);
    }
}
