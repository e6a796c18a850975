/*
 * Panel action whose click only checks connectivity, showing a network error toast when no network
 * is available.
 */
package com.syvenex.legou.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.syvenex.legou.R;

public class RTSAction extends BaseAction {

    public RTSAction() {
        super(R.drawable.ic_video_drawer, R.string.input_panel_rts);
    }

    @Override
    public void onClick() {

        // When a network is present, the click does nothing further.
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            ToastHelper.showToast(getActivity(), R.string.rts_network_error);
        }

    }

}
