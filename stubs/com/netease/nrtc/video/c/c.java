// Stands in for the RTC engine's video sender stage: takes a frame under a config, hands one on.
package com.netease.nrtc.video.c;

import com.netease.nrtc.sdk.video.VideoFrame;

public abstract class c {
    public abstract VideoFrame a(a_2 config, VideoFrame frame);

    public abstract void a();
}
