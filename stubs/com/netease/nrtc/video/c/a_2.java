// Stands in for the RTC engine's video sender config: which filter paths and mirrors are wanted, and the state they set.
package com.netease.nrtc.video.c;

import com.netease.nrtc.sdk.video.VideoFrame;

public class a_2 {
    public boolean bufferFilter, glFilter, externalMirror, internalMirrored, mirrorLocal, mirrorRemote, dualInput;
    public int filterFormat = 1, rotation, displayRotation;
    public VideoFrame mirrorFrame;

    public boolean x() { return bufferFilter; }
    public boolean y() { return glFilter; }
    public int z() { return filterFormat; }
    public int d() { return rotation; }
    public void b(int rotation) { this.rotation = rotation; }
    public void d(boolean dualInput) { this.dualInput = dualInput; }
    public boolean n() { return externalMirror; }
    public boolean m() { return internalMirrored; }
    public boolean o() { return mirrorLocal; }
    public boolean p() { return mirrorRemote; }
    public int u() { return displayRotation; }
    public void a(VideoFrame mirror) { mirrorFrame = mirror; }
}
