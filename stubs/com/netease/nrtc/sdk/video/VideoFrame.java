// Stands in for the RTC engine's video frame: a byte buffer (format 1 I420, 2 NV21), rotation and time.
package com.netease.nrtc.sdk.video;

import com.netease.nrtc.utility.video.VideoUtils;

public class VideoFrame {
    private final Buffer buffer;
    private final int rotation;
    private final long timestampMs;

    public VideoFrame(Buffer buffer, int rotation, long timestampMs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampMs = timestampMs;
    }

    public Buffer getBuffer() { return buffer; }
    public int getRotation() { return rotation; }
    public long getTimestampMs() { return timestampMs; }
    public int getRotatedWidth() { return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight(); }
    public int getRotatedHeight() { return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth(); }

    public static Buffer asBuffer(byte[] data, int format, int width, int height) throws IllegalAccessException {
        if (format != 1 && format != 2) throw new IllegalAccessException("no byte buffer for format " + format);
        return new Buffer(data, format, width, height);
    }

    public static class Buffer {
        private byte[] data;
        private final int format, width, height;

        Buffer(byte[] data, int format, int width, int height) {
            this.data = data;
            this.format = format;
            this.width = width;
            this.height = height;
        }

        public int getFormat() { return format; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }

        public Buffer toFormat(int to) {
            int ys = width * height, q = ys / 4;
            byte[] o = new byte[VideoUtils.calcBufferSize(to, width, height)];
            System.arraycopy(data, 0, o, 0, to == format ? o.length : ys);
            for (int i = 0; to != format && i < q; i++) {
                if (to == 2) { o[ys + 2 * i] = data[ys + q + i]; o[ys + 2 * i + 1] = data[ys + i]; }
                else { o[ys + i] = data[ys + 2 * i + 1]; o[ys + q + i] = data[ys + 2 * i]; }
            }
            return new Buffer(o, to, width, height);
        }

        public void toBytes(byte[] dst) {
            System.arraycopy(data, 0, dst, 0, VideoUtils.calcBufferSize(format, width, height));
        }

        public void release() {
            data = null;
        }
    }
}
