/*
 * Handles the clear-history confirmation. OK deletes the chat history of the team session for the
 * activity's team id, then posts a ClearHistoryMsgEvent on the default EventBus; cancel does
 * nothing.
 */
package com.syvenex.legou.team.activity;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syvenex.apilibrary.event.ClearHistoryMsgEvent;

import org.greenrobot.eventbus.EventBus;

public class ClearHistoryConfirmListener implements EasyAlertDialogHelper.OnDialogActionListener {

	public ClearHistoryConfirmListener(ClearHistoryClickListener clearHistoryClickListener) {
		this.clickListener = clearHistoryClickListener;
	}

	public final ClearHistoryClickListener clickListener;

	@Override
	public void doCancelAction() {
	}

	@Override
	public void doOkAction() {
		NIMClient.getService(MsgService.class).clearChattingHistory(AdvancedTeamInfoActivity2.getTeam(clickListener.activity).getTid(), SessionTypeEnum.Team);
		// The event is posted only after the clear call has been issued, so anything it triggers
		// runs after the deletion has been requested.
		EventBus.getDefault().post(new ClearHistoryMsgEvent());
	}
}
