// Stands in for the RTC engine's local renderer: logs the frames the sender hands it to draw.
package com.netease.nrtc.video.channel;

import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.video.c.a_2;
import com.netease.yunxin.base.trace.Trace;

public class g {
    public void a(String tag, a_2 config, VideoFrame.Buffer buffer, int rotation) {
        Trace.i(tag, buffer.getWidth() + "x" + buffer.getHeight() + " rotation " + rotation);
    }
}
