// Stands in for the RTC engine's parameter keys.
package com.netease.nrtc.b;

public class c_2 {
    public static final String a = "audio_codec";
}
