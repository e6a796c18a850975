// Stands in for the RTC engine's filter frame: the bytes a video filter reads and rewrites in place.
package com.netease.nrtc.sdk.common;

public class VideoFrame {
    public byte[] data, dataMirror;
    public boolean dualInput;
    public int width, height, dataLen, rotation, format;
}
