// Stand-in for com.tencent.rtmp.ITXLivePushListener of the Tencent live SDK (not served by any
// registry here): what a pusher reports.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
	void onPushEvent(int event, Bundle param);

	void onNetStatus(Bundle status);
}
