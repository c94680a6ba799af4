// Stand-in for com.tencent.TIMElemType of the Tencent IM SDK (not served by any registry here).
package com.tencent;

public enum TIMElemType {
	Text, Custom
}
