// Stand-in for com.tencent.TIMConversationType of the Tencent IM SDK (not served by any registry
// here).
package com.tencent;

public enum TIMConversationType {
	Group
}
