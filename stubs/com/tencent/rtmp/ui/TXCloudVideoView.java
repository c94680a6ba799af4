// Stand-in for com.tencent.rtmp.ui.TXCloudVideoView of the Tencent live SDK (not served by any
// registry here): the view a pusher previews into and a player renders into. A plain FrameLayout;
// nothing is rendered here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

	public TXCloudVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
