// Stand-in for com.tencent.TIMCallBack of the Tencent IM SDK (not served by any registry here).
package com.tencent;

public interface TIMCallBack {
	void onError(int code, String desc);

	void onSuccess();
}
