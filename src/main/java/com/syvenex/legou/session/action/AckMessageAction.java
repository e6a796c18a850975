/*
 * Input-panel action that sends a team text message asking for read receipts. onClick refuses
 * teams above 100 members and otherwise opens SendAckMsgActivity to compose the text.
 * onActivityResult then reads that text and sends it, so the two methods must run in that order.
 */
package com.syvenex.legou.session.action;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.syvenex.legou.R;
import com.syvenex.legou.session.activity.SendAckMsgActivity;

/**
 * 已读回执动作
 */
public class AckMessageAction extends BaseAction {

    public AckMessageAction() {
        super(R.drawable.ack_icon_selector, R.string.input_panel_ack_msg);
    }

    @Override
    public void onClick() {
        // A session account that is not a known team gives null, which skips the size limit.
        Team team = TeamDataCache.getInstance().getTeamById(getContainer().account);
        // The limit is strictly more than 100: a 100-member team goes on, but a 101-member team
        // gets the toast and stops here.
        if (team != null && team.getMemberCount() > 100) {
            ToastHelper.showToast(getContainer().activity, "\u5df2\u8bfb\u56de\u6267\u9002\u7528\u4e8e\u5c0f\u4e8e100\u4eba\u7684\u7fa4");
            return;
        }

        SendAckMsgActivity.start(getContainer().activity, getContainer().account, makeRequestCode(8));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 8 passed to makeRequestCode in onClick is handled here.
        if (requestCode == 8) {
            String content = data.getStringExtra("extra_content");
            IMMessage ackMsg = MessageBuilder.createTextMessage(getContainer().account,
                    SessionTypeEnum.Team,
                    content);
            ackMsg.setMsgAck();
            sendMessage(ackMsg);
        }
    }

}
