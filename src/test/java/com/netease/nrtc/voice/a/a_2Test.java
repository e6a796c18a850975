/*
 * Checks static audio helpers in a_2 against global switches. Two boolean settings and a play
 * volume must reach their getters and c. Codec and config values then vary with device class, the
 * engine flag h and a codec override stored in values.
 */
package com.netease.nrtc.voice.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nrtc.b.c_2;
import com.netease.nrtc.voice.b.e;
import com.netease.nrtc.voice.device.c;

import org.junit.Test;

public class a_2Test {

    @Test
    public void devicesCodecsAndConfigFollowSettings() {
        a_2.e(true);
        a_2.f(false);
        a_2.a(80);
        assertTrue(a_2.d());
        assertFalse(a_2.f());
        assertEquals(80, c.playVolume);

        // These statics outlive the test, so they are cleared first and again at the end.
        com.netease.nrtc.b.a_2.values.clear();
        com.netease.nrtc.engine.impl.a_2.h = false;
        com.netease.nrtc.utility.c_2.deviceClass = 1;
        assertEquals(5, a_2.h(true));
        assertEquals(5432, a_2.h(false));
        e config = a_2.a(3, 1, 5, true, true, true, false);
        assertEquals(1, config.audioSource);
        assertEquals(5, config.d_3);
        assertTrue(config.f);
        assertFalse(config.i);
        assertEquals(0, config.h);

        com.netease.nrtc.utility.c_2.deviceClass = 2;
        assertEquals(4, a_2.h(true));
        assertEquals(4532, a_2.h(false));
        // With these arguments, field h follows device class: 3 for class 2 and 5 for class 3, and
        // 0 once the engine flag is set.
        assertEquals(3, a_2.a(3, 0, 4, true, true, false, true).h);
        com.netease.nrtc.utility.c_2.deviceClass = 3;
        assertEquals(5, a_2.a(3, 0, 4, true, true, false, true).h);
        com.netease.nrtc.engine.impl.a_2.h = true;
        assertEquals(0, a_2.a(3, 0, 4, true, true, false, true).h);

        // Storing ilbc under key c_2.a overrides the class-based choice, so both h and i return 2.
        com.netease.nrtc.b.a_2.values.put(c_2.a, "ilbc");
        assertEquals(2, a_2.h(true));
        assertEquals(2, a_2.i(false));
        com.netease.nrtc.b.a_2.values.clear();
        com.netease.nrtc.engine.impl.a_2.h = false;
    }
}
