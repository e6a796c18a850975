// Stands in for the RTC engine's global flags; h: AEC is left to the app (mode 0).
package com.netease.nrtc.engine.impl;

public class a_2 {
    public static boolean h;
}
