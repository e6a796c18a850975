// Stands in for the RTC engine's EGL factory: an EglBase sharing the given context.
package p.a.y.e.a.s.e.net;

import com.netease.nrtc.video.gl.EglBase;

public class EglBaseFactory {
    public static EglBase create(EglBase.Context shared) {
        return new EglBase();
    }
}
