// Stand-in for com.tencent.rtmp.TXLivePlayer of the Tencent live SDK (not served by any registry
// here). A renderer, so a plain stand-in: it keeps the URL, view, position and settings the app
// gives, decodes nothing, and reports to its listener on the main thread, with the
// TXLiveConstants codes, that playback began and where it stands (progress in seconds, duration
// unknown: 0). Stopping is silent, as in the SDK.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
	private Context mContext;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private ITXLivePlayListener mListener;
	private TXCloudVideoView mPlayerView;
	private String mUrl;
	private int mPlayType;
	private boolean mStarted = false;
	private boolean mPaused = false;
	private int mPosition = 0;
	private int mRenderRotation = 0;
	private int mRenderMode = 0;

	public TXLivePlayer(Context context) {
		mContext = context;
	}

	public void setPlayListener(ITXLivePlayListener listener) {
		mListener = listener;
	}

	public void setPlayerView(TXCloudVideoView view) {
		mPlayerView = view;
	}

	/**
	 * Returns 0 when started, -1 for an empty URL, -2 for a URL that is not rtmp or http(s).
	 */
	public int startPlay(String url, int playType) {
		if (TextUtils.isEmpty(url)) {
			return -1;
		}
		if (!url.startsWith("rtmp://") && !url.startsWith("http://") && !url.startsWith("https://")) {
			return -2;
		}
		mUrl = url;
		mPlayType = playType;
		mStarted = true;
		mPaused = false;
		mPosition = 0;
		report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
		report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
		return 0;
	}

	public int stopPlay(boolean clearLastFrame) {
		mStarted = false;
		mPaused = false;
		mHandler.removeCallbacksAndMessages(null);
		return 0;
	}

	public void pause() {
		mPaused = true;
	}

	public void resume() {
		mPaused = false;
	}

	public boolean isPlaying() {
		return mStarted && !mPaused;
	}

	/** time in seconds */
	public int seek(int time) {
		mPosition = time;
		if (mStarted) {
			report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
		}
		return 0;
	}

	public void setRenderRotation(int rotation) {
		mRenderRotation = rotation;
	}

	public void setRenderMode(int mode) {
		mRenderMode = mode;
	}

	private void report(final int event) {
		final Bundle param = new Bundle();
		if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
			param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, mPosition);
			param.putInt(TXLiveConstants.EVT_PLAY_DURATION, 0);
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onPlayEvent(event, param);
				}
			}
		});
	}
}
