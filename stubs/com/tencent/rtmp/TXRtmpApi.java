// Stand-in for com.tencent.rtmp.TXRtmpApi of the Tencent live SDK (not served by any registry
// here): the native stream switch that com.tencent.rtmp.ugc.a.l turns on and off. It only keeps
// which stream URLs are being recorded.
package com.tencent.rtmp;

import java.util.HashSet;
import java.util.Set;

public class TXRtmpApi {
	private static final Set<String> recording = new HashSet<String>();

	public static synchronized void setVideoRecord(String url, boolean record) {
		if (record) {
			recording.add(url);
		} else {
			recording.remove(url);
		}
	}
}
