// Stand-in for com.tencent.qcload.playersdk.util.PlayerListener of the Tencent video player SDK
// (not served by any registry here): what the player reports.
package com.tencent.qcload.playersdk.util;

public interface PlayerListener {
	void onStateChanged(int state);

	void onError(Exception error);
}
