// Stand-in for com.tencent.rtmp.TXLivePushConfig of the Tencent live SDK (not served by any
// registry here): keeps the push settings the app gives.
package com.tencent.rtmp;

public class TXLivePushConfig {
	int homeOrientation = 1;
	boolean frontCamera = true;

	public void setHomeOrientation(int homeOrientation) {
		this.homeOrientation = homeOrientation;
	}

	public void setFrontCamera(boolean frontCamera) {
		this.frontCamera = frontCamera;
	}
}
