// Stand-in for com.tencent.TIMValueCallBack of the Tencent IM SDK (not served by any registry
// here).
package com.tencent;

public interface TIMValueCallBack<T> {
	void onError(int code, String desc);

	void onSuccess(T value);
}
