/*
 * Sends a guess attachment as soon as the panel button is tapped, with no screen in between. Chat
 * rooms use the chat room builder, and all other sessions get a plain custom message.
 */
package com.syvenex.legou.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.extension.GuessAttachment;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.legou.R;

public class GuessAction extends BaseAction {

    public GuessAction() {
        super(R.drawable.ic_message_guess, R.string.input_panel_guess);
    }

    @Override
    public void onClick() {
        GuessAttachment attachment = new GuessAttachment();
        IMMessage message;
        // A null container is treated as a session that is not a chat room.
        if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
            message = ChatRoomMessageBuilder.createChatRoomCustomMessage(getAccount(), attachment);
        } else {
            // The description of the attachment's value is passed as the message's text content.
            message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment.getValue().getDesc(), attachment);
        }
        sendMessage(message);
    }
}
