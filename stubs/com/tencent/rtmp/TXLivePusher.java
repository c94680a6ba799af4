// Stand-in for com.tencent.rtmp.TXLivePusher of the Tencent live SDK (not served by any registry
// here). A camera and encoder, so a plain stand-in: it keeps the URL, config, preview view,
// camera, quality and beauty settings the app gives, captures and sends nothing, and reports to
// its listener on the main thread, with the TXLiveConstants codes, that the push connected and
// began and that the camera opened. Stopping is silent, as in the SDK.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
	private Context mContext;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private ITXLivePushListener mListener;
	private TXLivePushConfig mConfig = new TXLivePushConfig();
	private TXCloudVideoView mPreviewView;
	private String mUrl;
	private boolean mPushing = false;
	private int mRenderRotation = 0;
	private int mVideoQuality = 1;
	private int mBeautyLevel = 0;
	private int mWhiteningLevel = 0;

	public TXLivePusher(Context context) {
		mContext = context;
	}

	public void setConfig(TXLivePushConfig config) {
		mConfig = config;
	}

	public void setPushListener(ITXLivePushListener listener) {
		mListener = listener;
	}

	/**
	 * Returns 0 when started, -1 for an empty URL or one that is not rtmp.
	 */
	public int startPusher(String url) {
		if (TextUtils.isEmpty(url) || !url.startsWith("rtmp://")) {
			return -1;
		}
		mUrl = url;
		mPushing = true;
		report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC);
		report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN);
		return 0;
	}

	public void stopPusher() {
		mPushing = false;
		mHandler.removeCallbacksAndMessages(null);
	}

	public boolean isPushing() {
		return mPushing;
	}

	public void startCameraPreview(TXCloudVideoView view) {
		mPreviewView = view;
		report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC);
	}

	public void stopCameraPreview(boolean clearLastFrame) {
		mPreviewView = null;
	}

	public void switchCamera() {
		mConfig.frontCamera = !mConfig.frontCamera;
	}

	public void setRenderRotation(int rotation) {
		mRenderRotation = rotation;
	}

	public void setVideoQuality(int quality) {
		mVideoQuality = quality;
	}

	public boolean setBeautyFilter(int beautyLevel, int whiteningLevel) {
		mBeautyLevel = beautyLevel;
		mWhiteningLevel = whiteningLevel;
		return true;
	}

	private void report(final int event) {
		final Bundle param = new Bundle();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onPushEvent(event, param);
				}
			}
		});
	}
}
