// Stand-in for com.tencent.TIMUserProfile of the Tencent IM SDK (not served by any registry
// here): a sender's profile, as TIMMessage.getSenderProfile() gives it.
package com.tencent;

public class TIMUserProfile {
	private String identifier = "";
	private String nickName = "";

	public String getIdentifier() {
		return identifier;
	}

	public String getNickName() {
		return nickName;
	}
}
