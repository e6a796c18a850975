/*
 * Carries out the OK choice from the leave-or-disband confirmation: the group owner deletes the
 * group and anyone else leaves it. Each path makes exactly one HttpClient call, using the group id
 * as text and the activity held by the confirm listener. Cancelling sends no request.
 */
package com.syvenex.legou.team.activity;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.syvenex.apilibrary.http.HttpClient;

public class GroupDeleteOrExitListener implements EasyAlertDialogHelper.OnDialogActionListener {
    public final ConfirmDialogClickListener confirmListener;

    public GroupDeleteOrExitListener(ConfirmDialogClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void doOkAction() {
        // Ownership is checked again here, when OK is pressed, rather than taken from when the
        // dialog was built.
        if (AdvancedTeamInfoActivity2.isOwner(confirmListener.activity)) {
            HttpClient.deleteGroup(AdvancedTeamInfoActivity2.getGroupInfo(confirmListener.activity).getId() + "",confirmListener.activity, 10027);
        } else {
            HttpClient.exitGroup(AdvancedTeamInfoActivity2.getGroupInfo(confirmListener.activity).getId() + "",confirmListener.activity, 10060);
        }
    }

    @Override
    public void doCancelAction() {

    }
}
