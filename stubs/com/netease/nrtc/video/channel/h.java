// Stands in for the RTC engine's video channel: the installed filter and the shared GL context.
package com.netease.nrtc.video.channel;

import com.netease.nrtc.video.gl.EglBase;

public class h {
    public com.netease.nrtc.video.a.c filter;
    public final EglBase.Context eglContext = new EglBase.Context();

    public com.netease.nrtc.video.a.c a() { return filter; }
    public EglBase.Context c() { return eglContext; }
}
