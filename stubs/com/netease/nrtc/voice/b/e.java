// Stands in for the RTC engine's audio device config (mode, source, codec, hardware, ADM, AEC mode).
package com.netease.nrtc.voice.b;

public class e {
    public int commMode, audioSource, d_3, h;
    public boolean aec, agc, f, i;

    public static e a(int commMode, int audioSource, boolean aec, boolean agc) {
        e x = c();
        x.commMode = commMode;
        x.audioSource = audioSource;
        x.aec = aec;
        x.agc = agc;
        return x;
    }

    public static e b(int commMode, boolean aec, boolean agc) {
        return a(commMode, 7, aec, agc); // 7: MediaRecorder.AudioSource.VOICE_COMMUNICATION
    }

    public static e c() {
        return new e();
    }
}
