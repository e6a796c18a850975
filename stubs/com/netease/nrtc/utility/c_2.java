// Stands in for the RTC engine's device classifier: the class (1, 2, other) of the phone it runs on.
package com.netease.nrtc.utility;

public class c_2 {
    public static int deviceClass;

    public static int a() {
        return deviceClass;
    }
}
