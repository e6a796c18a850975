// Stands in for the RTC engine's EGL wrapper: there is no GL here, so it holds no surface.
package com.netease.nrtc.video.gl;

public class EglBase {
    public static class Context {
    }

    public void createDummyPbufferSurface() {
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
