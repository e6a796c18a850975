// Stands in for the RTC engine's trace log: prints to standard output.
package com.netease.yunxin.base.trace;

public class Trace {
    public static void i(String tag, String message) {
        System.out.println("I/" + tag + ": " + message);
    }
}
