// Stand-in for com.tencent.rtmp.ugc.a.m, an internal class of the Tencent live SDK (not served by
// any registry here): the task that com.tencent.rtmp.ugc.a.l queues for each piece of stream
// data. While l waits for the stream header (l.a) the data is split as the header; once the
// header is out (l.b) it is passed on as a frame.
package com.tencent.rtmp.ugc.a;

final class m implements Runnable {
	private final l capture;
	private final int frameType;
	private final byte[] data;
	private final long time;

	m(l capture, int frameType, byte[] data, long time) {
		this.capture = capture;
		this.frameType = frameType;
		this.data = data;
		this.time = time;
	}

	@Override
	public final void run() {
		if (capture.a) {
			l.access$3800(capture, data);
		} else if (capture.b) {
			l.access$3900(capture, data, frameType, time);
		}
	}
}
