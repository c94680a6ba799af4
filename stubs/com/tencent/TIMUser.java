// Stand-in for com.tencent.TIMUser of the Tencent IM SDK (not served by any registry here): the
// identity a login is made with.
package com.tencent;

public class TIMUser {
	private String accountType = "";
	private String appIdAt3rd = "";
	private String identifier = "";

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAppIdAt3rd(String appIdAt3rd) {
		this.appIdAt3rd = appIdAt3rd;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
