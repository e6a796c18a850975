// Stands in for the RTC engine's audio device config (mode, source, codec, hardware, ADM, AEC mode).
package com.netease.nrtc.voice.b;

public class e {
    public int audioSource, d_3, h;
    public boolean f, i;

    public static e a(int commMode, int audioSource, boolean aec, boolean agc) {
        e x = c();
        x.audioSource = audioSource;
        return x;
    }

    public static e b(int commMode, boolean aec, boolean agc) {
        return a(commMode, 7, aec, agc); // 7: MediaRecorder.AudioSource.VOICE_COMMUNICATION
    }

    public static e c() {
        return new e();
    }
}
