/*
 * Runs each outgoing video frame through an optional filter before rendering, picking one of two
 * paths from two flags on the per-frame config. The byte path copies the frame into the reusable
 * buffers e and f, describes them in the shared descriptor g, and rebuilds output frames from
 * whatever the filter leaves there. The frame path creates an EGL context on first use and passes
 * frame objects to the filter directly. Either path can push a second output frame to config.a.
 * The EGL context is released whenever filtering stops or a() is called.
 */
package com.netease.nrtc.video.c;

import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.utility.video.VideoUtils;
import com.netease.nrtc.video.channel.g;
import com.netease.nrtc.video.channel.h;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.yunxin.base.trace.Trace;

import p.a.y.e.a.s.e.net.EglBaseFactory;

public class d extends c {

    public final h a;
    public final g b;
    /**
     * Reused copy of the converted input frame; it is only ever grown, never shrunk, and is always
     * the same length as f.
     */
    public byte[] e;
    /**
     * Second output buffer handed to the filter as dataMirror; it is read back only when
     * config.o() or config.p() holds.
     */
    public byte[] f;
    /**
     * One descriptor is reused for every frame on the byte path, so between calls its fields still
     * hold the previous frame's values.
     */
    public VideoFrame g = new VideoFrame();
    public EglBase d;
    /**
     * Set after the first successful filter call so the trace line is written once; nothing in
     * this class clears it.
     */
    public boolean c;

    public d(h videoChannel, g reporter) {
        this.a = videoChannel;
        this.b = reporter;
    }

    @Override
    public com.netease.nrtc.sdk.video.VideoFrame a(a_2 config, com.netease.nrtc.sdk.video.VideoFrame frame) {
        com.netease.nrtc.video.a.c videoFilter = a.a();
        // Nothing is filtered unless x() or y() holds; x() alone selects the byte path, and y()
        // selects the frame path whether or not x() also holds.
        boolean needFilter = config.x() || config.y();
        //not need filter
        if (!needFilter || videoFilter == null) {
            // Drops the EGL context while filtering is off so it is not held when idle; b()
            // recreates it if filtering resumes.
            if (d != null) {
                d.release();
                d = null;
            }
            return frame;
        }

        if (config.x()) {
            if (!config.y()) {
                com.netease.nrtc.sdk.video.VideoFrame out = a(config, frame, videoFilter);
                b.a("VideoSender filter output  for render ", config, out.getBuffer(), out.getRotation());
                return out;
            } else {
                com.netease.nrtc.sdk.video.VideoFrame outFrame = b(config, frame, videoFilter);
                b.a("VideoSender filter output  for render ", config, outFrame.getBuffer(), outFrame.getRotation());
                return outFrame;
            }
        } else if (config.y()) {
            frame = b(config, frame, videoFilter);
            b.a("VideoSender filter output  for render ", config, frame.getBuffer(), frame.getRotation());
            return frame;
        }
        return frame;
    }

    private com.netease.nrtc.sdk.video.VideoFrame a(a_2 config, com.netease.nrtc.sdk.video.VideoFrame frame,
            com.netease.nrtc.video.a.c videoFilter) {
        // Frames whose buffer format is 16 skip the byte path and go out untouched.
        if (frame.getBuffer().getFormat() == 16) {
            return frame;
        }
        // Sizing for a square of the longer rotated side lets one buffer fit either orientation: a
        // 640x480 frame gets room for 640x640, so a later 480x640 frame reuses the same arrays.
        int maxCanvasSide = Math.max(frame.getRotatedWidth(), frame.getRotatedHeight());
        int bufferSize = VideoUtils.calcBufferSize(frame.getBuffer().getFormat(), maxCanvasSide, maxCanvasSide);
        if (e == null || bufferSize > e.length) {
            e = new byte[bufferSize];
            f = new byte[bufferSize];
        }

        // The frame is converted to the format config.z() gives and its bytes are copied into e;
        // the converted buffer is released once g has taken its size and format, because the
        // filter reads only e.
        com.netease.nrtc.sdk.video.VideoFrame.Buffer readFrameBuffer = frame.getBuffer().toFormat(config.z());
        readFrameBuffer.toBytes(e);

        g.data = e;
        g.dataMirror = f;
        g.dualInput = false;
        g.width = readFrameBuffer.getWidth();
        g.height = readFrameBuffer.getHeight();
        // dataLen is the full reserved size from the square calculation, which can be larger than
        // the bytes the converted frame fills.
        g.dataLen = bufferSize;
        g.rotation = config.d();
        g.format = readFrameBuffer.getFormat();

        readFrameBuffer.release();

        // The filter may rewrite g's data, size, rotation, format and dualInput, so everything
        // after this reads those values back instead of the input frame's.
        boolean changed = videoFilter.a(g, config.n());
        if (!c) {
            c = true;
            Trace.i("VideoSender", "report first frame filter[maybeDualInput: " + config.n() + ", dualInput:" + g.dualInput + "]");
        }
        // When the filter reports no change, the original frame is returned and config keeps its
        // earlier rotation and dualInput.
        if (changed) {
            try {
                config.b(g.rotation);
                config.d(g.dualInput);
                com.netease.nrtc.sdk.video.VideoFrame.Buffer buffer = com.netease.nrtc.sdk.video.VideoFrame.asBuffer(g.data, g.format, g.width, g.height);
                boolean needDualFilter = config.o() || config.p();
                if (needDualFilter) {//need filter for mirror
                    com.netease.nrtc.sdk.video.VideoFrame.Buffer mirBuffer = com.netease.nrtc.sdk.video.VideoFrame.asBuffer(g.dataMirror, g.format, g.width, g.height);
                    com.netease.nrtc.sdk.video.VideoFrame outMir = new com.netease.nrtc.sdk.video.VideoFrame(mirBuffer, g.rotation, frame.getTimestampMs());
                    config.a(outMir);
                    b.a("VideoSender filter output  for mirror ", config, outMir.getBuffer(), outMir.getRotation());
                }
                return new com.netease.nrtc.sdk.video.VideoFrame(buffer, g.rotation, frame.getTimestampMs());
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
                return frame;
            }
        } else {
            return frame;
        }
    }

    private com.netease.nrtc.sdk.video.VideoFrame b(a_2 config, com.netease.nrtc.sdk.video.VideoFrame frame,
            com.netease.nrtc.video.a.c videoFilter) {
        // The context is created only on first use, and makeCurrent binds it to whichever thread
        // makes that call.
        if (d == null) {
            a(a.c());
        }
        VideoFilterParameter videoFilterParameter = a(config);
        // Slot 0 receives the main output and slot 1 an optional second one; a true result that
        // leaves slot 0 empty still returns the input frame.
        com.netease.nrtc.sdk.video.VideoFrame videoFrames[] = new com.netease.nrtc.sdk.video.VideoFrame[2];
        if (videoFilter.a(frame, videoFrames, videoFilterParameter)) {
            if (!c) {
                c = true;
                Trace.i("VideoSender", "report first frame filter[filterFormat: " + frame.getBuffer().getFormat() + "maybeDualInput: " + config.n() + "]");
            }
            if (videoFrames[0] == null) {
                return frame;
            }
            // Output from this path is reported with rotation 0, and dual input is set only when
            // the filter filled slot 1.
            config.b(0);
            config.d(videoFrames[1] != null);
            boolean needDualFilter = config.o() || config.p();//need filter for mirror
            if (needDualFilter) {
                // Without a second output, the main frame goes to config.a so that consumer still
                // receives a frame.
                if (videoFrames[1] == null) {
                    config.a(videoFrames[0]);
                } else {
                    config.a(videoFrames[1]);
                    b.a("VideoSender filter output  for mirror ", config, videoFrames[1].getBuffer(), videoFrames[1].getRotation());
                }
            }
            return videoFrames[0];
        } else {
            return frame;
        }
    }

    private void a(EglBase.Context context) {
        d = EglBaseFactory.create(context);
        d.createDummyPbufferSurface();
        d.makeCurrent();
    }

    /**
     * A null config yields null, so the filter then receives no parameters.
     */
    private VideoFilterParameter a(a_2 config) {
        if (config == null) {
            return null;
        }
        VideoFilterParameter videoFilterParameter = new VideoFilterParameter();
        videoFilterParameter.displayRotation = config.u();
        videoFilterParameter.frameRotation = config.d();
        videoFilterParameter.isExternalMirror = config.n();
        videoFilterParameter.isInternalMirrored = config.m();
        return videoFilterParameter;
    }

    @Override
    public void a() {
        if (d != null) {
            d.release();
            d = null;
        }
    }

}
