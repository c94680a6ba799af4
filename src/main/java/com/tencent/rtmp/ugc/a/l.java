/*
 * Turns an already encoded H.264 stream into MediaCodec-style output for a listener. access$3800
 * cuts an Annex-B parameter header into csd-0 and csd-1 buffers and announces the format with type
 * 0. access$3900 then wraps each frame in a BufferInfo and passes it, with the same type, through
 * the overriding a(int, ByteBuffer, BufferInfo) to the listener obtained from g. a() turns
 * recording on for streamUrl and sets a, a complete header clears a and sets b, and b() turns
 * recording off and clears both.
 */
package com.tencent.rtmp.ugc.a;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

public final class l extends af {
    /**
     * a is set by a() and cleared once a header yields both csd buffers; b is set at that same
     * point, and b() clears both.
     */
    boolean a = false;
    boolean b = false;
    /**
     * Width and height given to the video format built from the header.
     */
    int c = 0;
    int d = 0;
    private String streamUrl = "";
    private int j = 15;

    // Splits the Annex-B header into csd-0 and csd-1 and announces the resulting output format
    static void access$3800(l capture, byte[] header) {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", capture.c, capture.d);
        // Scanning starts at 4, past a leading start code, and csd-0 begins at index 4. For 00 00
        // 00 01, SPS (10 bytes), 00 00 00 01, PPS (4 bytes), 00 00 00 01: csd-0 is header[4..14),
        // 10 bytes, and csd-1 is header[18..22).
        int pos = 4;
        int startCodeLength = 0;
        int nalStart = 4;
        int hasFirst = 0;
        int hasSecond;
        while (true) {
            if (pos + 3 >= header.length) {
                hasSecond = 0;
                break;
            }
            if (header[pos] == 0 && header[pos + 1] == 0 && header[pos + 2] == 1) {
                startCodeLength = 3;
            }
            // At 00 00 00 01 the three-byte test fails because the third byte is 0, so this test
            // sets length 4 and the whole start code is skipped.
            if (header[pos] == 0 && header[pos + 1] == 0 && header[pos + 2] == 0 && header[pos + 3] == 1) {
                startCodeLength = 4;
            }
            if (startCodeLength > 0) {
                // A second start code closes the second NAL unit, so its bytes become csd-1 and
                // scanning stops; any later data in the header is ignored.
                if (hasFirst != 0) {
                    ByteBuffer buffer = ByteBuffer.allocate(pos - nalStart);
                    buffer.put(header, nalStart, pos - nalStart);
                    format.setByteBuffer("csd-1", buffer);
                    hasSecond = 1;
                    break;
                }
                ByteBuffer buffer = ByteBuffer.allocate(pos - nalStart);
                buffer.put(header, nalStart, pos - nalStart);
                format.setByteBuffer("csd-0", buffer);
                pos += startCodeLength;
                startCodeLength = 0;
                nalStart = pos;
                hasFirst = 1;
            }
            pos++;
        }
        // If the scan runs out before a start code closes the second unit, nothing is announced
        // and a and b keep their values.
        if (hasFirst != 0 && hasSecond != 0) {
            capture.a(0, format);
            capture.a = false;
            capture.b = true;
        }
    }

    // Wraps a frame into a buffer info; frame type 0 marks a key frame
    static void access$3900(l capture, byte[] data, int frameType, long time) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.offset = 0;
        info.size = data.length;
        if (frameType == 0) {
            info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
        } else {
            info.flags = 0;
        }
        // Time is scaled by 1000 into microseconds, so 40 becomes 40000.
        info.presentationTimeUs = 1000L * time;
        // ByteBuffer.wrap shares data rather than copying it, so the caller must not reuse the
        // array before the listener is done with it.
        capture.a(0, ByteBuffer.wrap(data), info);
    }

    public l(Context ctx, af.a_2 encoderListener, String streamUrl, int width, int height) {
        super(ctx, encoderListener);
        this.streamUrl = streamUrl;
        this.c = width;
        this.d = height;
    }

    @Override
    protected final void a(int type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        // Output reaches the listener only while i is set and g is non-null; an exception from the
        // listener is printed and dropped, so it never reaches the caller.
        if (this.i && this.g != null) {
            try {
                af.a_2 listener = this.g.get();
                if (listener != null) {
                    listener.a(type, buffer, info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void a(byte[] data, int frameType, long time) {
        a(new m(this, frameType, data, time));
    }

    @Override
    public final void a() {
        super.a();
        this.a = true;
        TXRtmpApi.setVideoRecord(this.streamUrl, true);
        TXLog.w("TXPlayStreamCapture", "record:capture stream start sucess");
    }

    @Override
    public final void b() {
        try {
            // If super.b() throws, recording stays enabled on streamUrl and a and b keep their values. The
            // error is only logged.
            super.b();
            TXRtmpApi.setVideoRecord(this.streamUrl, false);
            this.a = false;
            this.b = false;
            TXLog.w("TXPlayStreamCapture", "record:capture stream stop sucess");
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.e("TXPlayStreamCapture", "record:capture stream stop error");
        }
    }
}
