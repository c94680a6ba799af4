// Stand-in for com.tencent.TIMElem of the Tencent IM SDK (not served by any registry here): one
// element of a message.
package com.tencent;

public abstract class TIMElem {
	public abstract TIMElemType getType();
}
