/*
 * Startup stores the application context first, then initialises the IM SDK, the custom attachment
 * parser, session helpers and red-packet support.
 */
package com.syvenex.legou;

import android.app.Application;

import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.extension.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.syvenex.legou.redpacket.NIMRedPacketClient;
import com.syvenex.legou.session.SessionHelper;

/** 应用入口：IM、会话动作和红包的初始化 */
public class LegouApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because LogRecorder and other code read DemoCache.getContext().
        DemoCache.setContext(this);
        NIMClient.init(this);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        SessionHelper.init();
        NIMRedPacketClient.init(this);
    }
}
