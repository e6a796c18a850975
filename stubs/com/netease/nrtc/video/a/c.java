// Stands in for the RTC engine's video filter hook: the filter the app installs on the sender.
package com.netease.nrtc.video.a;

import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

public interface c {
    boolean a(com.netease.nrtc.sdk.common.VideoFrame frame, boolean maybeDualInput);

    boolean a(VideoFrame frame, VideoFrame[] out, VideoFilterParameter parameter);
}
