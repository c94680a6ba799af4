// Stand-in for com.tencent.TIMMessage of the Tencent IM SDK (not served by any registry here): a
// message of text and custom elements. The sender is the user logged in when it was sent.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
	private List<TIMElem> elements = new ArrayList<TIMElem>();
	String sender = "";

	/** Returns 0 when added, 1 for a null element. */
	public int addElement(TIMElem elem) {
		if (elem == null) {
			return 1;
		}
		elements.add(elem);
		return 0;
	}

	public int getElementCount() {
		return elements.size();
	}

	public TIMElem getElement(int i) {
		return elements.get(i);
	}

	public String getSender() {
		return sender;
	}

	/** True when sent by the user logged in here. */
	public boolean isSelf() {
		return sender.equals(TIMManager.getInstance().getLoginUser());
	}

	/** No profiles are kept here, so the sender id stands for the sender. */
	public TIMUserProfile getSenderProfile() {
		return null;
	}
}
