// Stand-in for com.tencent.TIMMessageListener of the Tencent IM SDK (not served by any registry
// here).
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
	boolean onNewMessages(List<TIMMessage> msgs);
}
