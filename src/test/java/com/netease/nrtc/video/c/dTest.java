/*
 * Drives d.a through its paths with a filter installed on h. With no flags the frame passes
 * through untouched. With bufferFilter, the byte filter runs and its rotation and dual flag are
 * copied into config. With glFilter, the second filter method's two outputs become the result and
 * the mirror frame. Clearing both flags restores pass-through and drops sender.d.
 */
package com.netease.nrtc.video.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.video.channel.g;
import com.netease.nrtc.video.channel.h;

import org.junit.Test;

public class dTest {

    @Test
    public void passesThroughOrRunsFilterPaths() throws Exception {
        h channel = new h();
        d sender = new d(channel, new g());
        a_2 config = new a_2();
        // The 7 is checked later as the filtered frame's timestamp.
        VideoFrame frame = new VideoFrame(VideoFrame.asBuffer(new byte[]{10, 20, 30, 40, 50, 60}, 1, 2, 2), 0, 7);
        VideoFrame[] dual = {new VideoFrame(frame.getBuffer(), 0, 8), new VideoFrame(frame.getBuffer(), 0, 9)};
        VideoFilterParameter[] seen = new VideoFilterParameter[1];
        channel.filter = new com.netease.nrtc.video.a.c() {
            public boolean a(com.netease.nrtc.sdk.common.VideoFrame f, boolean maybeDual) {
                // dataMirror becomes data reversed, {60,50,40,30,20,10}, before data is bumped to
                // {11,21,31,41,51,61}.
                for (int i = 0; i < 6; i++) f.dataMirror[i] = f.data[5 - i];
                for (int i = 0; i < 6; i++) f.data[i] += 1;
                f.rotation = 90;
                f.dualInput = maybeDual;
                return f.format == 2;
            }

            public boolean a(VideoFrame in, VideoFrame[] out, VideoFilterParameter p) {
                seen[0] = p;
                // These two prepared frames are what the glFilter case expects back as the result
                // and the mirror frame.
                System.arraycopy(dual, 0, out, 0, 2);
                return true;
            }
        };
        // With all flags off, the same frame object comes back.
        assertSame(frame, sender.a(config, frame));

        config.bufferFilter = config.externalMirror = config.mirrorLocal = true;
        config.filterFormat = 2;
        VideoFrame out = sender.a(config, frame);
        byte[] bytes = new byte[6];
        out.getBuffer().toBytes(bytes);
        // Compared with the filter's {…,51,61}, the last two bytes swap places in the output.
        assertArrayEquals(new byte[]{11, 21, 31, 41, 61, 51}, bytes);
        assertEquals(90, out.getRotation());
        assertEquals(7, out.getTimestampMs());
        assertEquals(90, config.rotation);
        assertTrue(config.dualInput);
        config.mirrorFrame.getBuffer().toBytes(bytes);
        // Likewise, the mirror's first two bytes swap places compared with dataMirror {60,50,…}.
        assertArrayEquals(new byte[]{50, 60, 40, 30, 20, 10}, bytes);

        config.glFilter = true;
        config.displayRotation = 270;
        assertSame(dual[0], sender.a(config, frame));
        assertSame(dual[1], config.mirrorFrame);
        // The glFilter path resets config.rotation to 0, even though the buffer path had left it
        // at 90.
        assertEquals(0, config.rotation);
        assertEquals(270, seen[0].displayRotation);
        assertTrue(seen[0].isExternalMirror);
        assertNotNull(sender.d);

        config.bufferFilter = config.glFilter = false;
        assertSame(frame, sender.a(config, frame));
        assertNull(sender.d);
    }
}
