// Stands in for the RTC engine's video helpers: byte sizes of I420 / NV21 frames (12 bits a pixel).
package com.netease.nrtc.utility.video;

public class VideoUtils {
    public static int calcBufferSize(int format, int width, int height) {
        return width * height * 3 / 2;
    }
}
