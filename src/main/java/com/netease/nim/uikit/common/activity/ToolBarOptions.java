/*
 * Settings that UI.setToolBar applies to a toolbar.
 */
package com.netease.nim.uikit.common.activity;

import com.netease.nim.uikit.R;

/** What UI.setToolBar shows: title, colours as colour res ids, the back icon. */
public class ToolBarOptions {
    public String titleString;
    /**
     * 0 means keep the toolbar's own colour, because setToolBar applies only non-zero values.
     */
    public int titleColor = 0;
    public int backgrounpColor = 0;
    public int navigateId = R.drawable.nim_actionbar_back;
    public boolean isNeedNavigate = true;
}
