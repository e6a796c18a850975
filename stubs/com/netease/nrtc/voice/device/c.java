// Stands in for the RTC engine's audio device: an in-memory device that keeps the switches and volume read back.
package com.netease.nrtc.voice.device;

public class c {
    public static boolean i, j, k, speakerOn, b, earpieceOn;
    public static int playVolume;

    public static boolean i() { return i; }
    public static boolean j() { return j; }
    public static boolean k() { return k; }
    public static boolean a() { return speakerOn; }
    public static boolean b() { return b; }
    public static boolean c() { return earpieceOn; }
    public static void a(boolean on) { speakerOn = on; }
    public static void b(boolean on) { b = on; }
    public static void c(boolean on) { earpieceOn = on; }
    public static void d(boolean on) { }
    public static void e(boolean on) { }
    public static void f(boolean on) { }
    public static void g(boolean on) { }
    public static void a(int volume) { playVolume = volume; }
    public static void b(int volume) { }
}
