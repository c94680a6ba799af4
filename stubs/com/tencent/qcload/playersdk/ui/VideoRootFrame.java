// Stand-in for com.tencent.qcload.playersdk.ui.VideoRootFrame of the Tencent video player SDK
// (not served by any registry here). A renderer, so a plain stand-in: a real FrameLayout that
// keeps the play list and position it is given, decodes nothing, and tells its listener of each
// state change: STATE_PLAY when play starts, STATE_STOP when a playing frame is released.
package com.tencent.qcload.playersdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoRootFrame extends FrameLayout {
	private static final int STATE_STOP = 4;
	private static final int STATE_PLAY = 5;

	private PlayerListener listener;
	private List<VideoInfo> playList = new ArrayList<VideoInfo>();
	private int state = STATE_STOP;
	/** seconds */
	private int currentTime = 0;

	public VideoRootFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(PlayerListener listener) {
		this.listener = listener;
	}

	public void play(List<VideoInfo> videos) {
		playList = new ArrayList<VideoInfo>(videos);
		currentTime = 0;
		setState(STATE_PLAY);
	}

	public void seekTo(int time) {
		currentTime = time;
	}

	public int getCurrentTime() {
		return currentTime;
	}

	/** Nothing is decoded, so the length is unknown: 0. */
	public int getDuration() {
		return 0;
	}

	public void release() {
		if (state == STATE_PLAY) {
			setState(STATE_STOP);
		}
		playList.clear();
	}

	private void setState(int newState) {
		state = newState;
		if (listener != null) {
			listener.onStateChanged(newState);
		}
	}
}
