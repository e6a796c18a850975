/*
 * Static entry points for audio settings: most methods forward directly to static methods on the
 * device class c, and the rest choose a codec number or build an e configuration from the current
 * environment. The forwarding names do not line up, for example a(boolean) calls c.f and
 * e(boolean) calls c.a, so check the target before changing a caller.
 */
package com.netease.nrtc.voice.a;

import com.netease.nrtc.b.c_2;
import com.netease.nrtc.voice.b.e;
import com.netease.nrtc.voice.device.c;

import p.a.y.e.a.s.e.net.CodecNameParser;

public class a_2 {

    public static final int[] a = {};
    public static final int[] b = {1, 2};

    public static boolean a() {
        return c.i();
    }

    public static boolean b() {
        return c.j();
    }

    public static boolean c() {
        return c.k();
    }

    public static boolean d() {
        return c.a();
    }

    public static boolean e() {
        return c.b();
    }

    public static boolean f() {
        return c.c();
    }

    public static void g(boolean loopback) {
        c.d(loopback);
    }

    /**
     * When com.netease.nrtc.b.a_2.a(c_2.a) is true, the value from b(c_2.a) is cast to String and
     * parsed. Otherwise the result depends on meetingType and on whether utility c_2.a() returns
     * 1; for example, meetingType false with any other value gives 4532. i(boolean) applies the
     * same rules.
     */
    public static int h(boolean meetingType) {
        if (com.netease.nrtc.b.a_2.a(c_2.a)) {
            return CodecNameParser.parse((String) com.netease.nrtc.b.a_2.b(c_2.a));
        } else {
            if (meetingType) {
                if (com.netease.nrtc.utility.c_2.a() != 1) {
                    return 4;
                } else {
                    return 5;
                }
            } else {
                if (com.netease.nrtc.utility.c_2.a() != 1) {
                    return Integer.parseInt("4532");
                } else {
                    return Integer.parseInt("5432");
                }
            }
        }
    }


    public static int i(boolean meetingType) {
        if (com.netease.nrtc.b.a_2.a(c_2.a)) {
            return CodecNameParser.parse((String) com.netease.nrtc.b.a_2.b(c_2.a));
        } else {
            if (meetingType) {
                if (com.netease.nrtc.utility.c_2.a() != 1) {
                    return 4;
                } else {
                    return 5;
                }
            } else {
                if (com.netease.nrtc.utility.c_2.a() != 1) {
                    return Integer.parseInt("4532");
                } else {
                    return Integer.parseInt("5432");
                }
            }
        }
    }

    public static void a(boolean enabled) {
        c.f(enabled);
    }

    public static void b(boolean enabled) {
        c.e(enabled);
    }

    public static void c(boolean enabled) {
        c.g(enabled);
    }

    public static void d(boolean enable) {
        c.b(enable);
    }

    public static void e(boolean speakerOn) {
        c.a(speakerOn);
    }

    public static void f(boolean earpieceOn) {
        c.c(earpieceOn);
    }

    public static void a(int vol) {
        c.a(vol);
    }

    public static void b(int vol) {
        c.b(vol);
    }

    /**
     * A positive audioSource selects e.a, which takes the source; zero or a negative value falls
     * back to e.b without it, and e.c() covers a null result from either.
     */
    public static e a(int commMode, int audioSource, int audioCodec, boolean aecEnable, boolean autoGainCtrl, boolean enableHw, boolean enableAdm) {
        e config;
        if (audioSource > 0) {
            config = e.a(commMode, audioSource, aecEnable, autoGainCtrl);
        } else {
            config = e.b(commMode, aecEnable, autoGainCtrl);
        }
        if (config == null) {
            config = e.c();
        }
        config.d_3 = audioCodec;
        config.f = enableHw;
        config.i = enableAdm;
        // h follows utility c_2.a(): 1 gives 0, 2 gives 3, and anything else 5; after that the
        // engine flag a_2.h forces 0 regardless.
        switch (com.netease.nrtc.utility.c_2.a()) {
            case 1:
                config.h = 0;
                break;
            case 2:
                config.h = 3;
                break;
            default:
                config.h = 5;
                break;
        }

        if (com.netease.nrtc.engine.impl.a_2.h) {
            config.h = 0;
        }
        return config;
    }
}
