// Stand-in for com.tencent.rtmp.TXLiveConstants of the Tencent live SDK (not served by any
// registry here): the event codes and event bundle keys that the app switches on.
package com.tencent.rtmp;

public class TXLiveConstants {
	// pusher events
	public static final int PUSH_EVT_CONNECT_SUCC = 1001;
	public static final int PUSH_EVT_PUSH_BEGIN = 1002;
	public static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;

	// player events
	public static final int PLAY_EVT_PLAY_BEGIN = 2004;
	public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
	public static final int PLAY_EVT_PLAY_END = 2006;
	public static final int PLAY_ERR_NET_DISCONNECT = -2301;

	// keys of the progress event bundle, in seconds
	public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
	public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
}
