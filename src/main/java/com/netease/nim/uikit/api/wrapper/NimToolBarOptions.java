/*
 * Adds nothing to ToolBarOptions; the team screens build their toolbars with it.
 */
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
}
