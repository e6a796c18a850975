/*
 * Starts the red packet sending flow from the input panel for team and one-to-one sessions.
 * NIMRedPacketClient receives the session type, the account and a request code.
 */
package com.syvenex.legou.session.action;

import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syvenex.legou.redpacket.NIMRedPacketClient;

/**
 * 红包动作
 */
public class RedPacketAction extends BaseAction {

    public RedPacketAction() {
        super(R.drawable.dialogue_red, R.string.red_envelopes);
    }

    @Override
    public void onClick() {
        int requestCode;
        // Team sessions use 51 and P2P sessions use 10 as the base request code. Any other session
        // type, such as a chat room, returns without opening anything.
        if (getContainer().sessionType == SessionTypeEnum.Team) {
            requestCode = makeRequestCode(51);
        } else if (getContainer().sessionType == SessionTypeEnum.P2P) {
            requestCode = makeRequestCode(10);
        } else {
            return;
        }
        NIMRedPacketClient.sendRedPacket(getActivity(), getContainer().sessionType, getAccount(), requestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
