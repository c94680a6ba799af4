// Stand-in for com.tencent.TIMUserStatusListener of the Tencent IM SDK (not served by any
// registry here).
package com.tencent;

public interface TIMUserStatusListener {
	void onForceOffline();

	void onUserSigExpired();
}
