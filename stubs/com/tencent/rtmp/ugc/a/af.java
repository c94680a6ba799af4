// Stand-in for com.tencent.rtmp.ugc.a.af, an internal class of the Tencent live SDK (not served
// by any registry here): the stream-capture base that the committed com.tencent.rtmp.ugc.a.l
// extends. Only what l uses: the listener the encoded output goes to (held weakly), the running
// flag, start/stop, the output-format announcement and running a capture task.
package com.tencent.rtmp.ugc.a;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public abstract class af {

	/** Receives the captured stream: its output format, then its frames. */
	public interface a_2 {
		void a(int type, MediaFormat format);

		void a(int type, ByteBuffer buffer, MediaCodec.BufferInfo info);
	}

	protected Context f;
	protected WeakReference<a_2> g;
	/** true between a() and b() */
	protected boolean i = false;

	public af(Context context, a_2 listener) {
		this.f = context;
		this.g = new WeakReference<a_2>(listener);
	}

	/** Starts capturing. */
	public void a() {
		this.i = true;
	}

	/** Stops capturing. */
	public void b() {
		this.i = false;
	}

	/** Runs one capture task, in place. */
	protected void a(Runnable task) {
		task.run();
	}

	/** Announces the output format to the listener while capturing. */
	protected void a(int type, MediaFormat format) {
		if (this.i && this.g != null) {
			a_2 listener = this.g.get();
			if (listener != null) {
				listener.a(type, format);
			}
		}
	}

	/** Hands one encoded frame on. */
	protected abstract void a(int type, ByteBuffer buffer, MediaCodec.BufferInfo info);
}
