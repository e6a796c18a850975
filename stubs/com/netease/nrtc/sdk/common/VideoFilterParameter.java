// Stands in for the RTC engine's video filter parameters.
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
    public int displayRotation, frameRotation;
    public boolean isExternalMirror, isInternalMirrored;
}
