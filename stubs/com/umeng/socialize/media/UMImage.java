// Stand-in for com.umeng.socialize.media.UMImage of the Umeng share SDK (not served by any
// registry here): the image to share, a drawable of the app or an image URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private int resId;
	private String url;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
