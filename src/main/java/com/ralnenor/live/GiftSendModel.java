/*
 * Carries one gift-sending event: a count set at construction, plus nickname, type and sig strings
 * that stay null until their setters run. There is no constructor without arguments.
 */
package com.ralnenor.live;

public class GiftSendModel {

	private int giftCount;
	private String nickname;
	private String type;
	private String sig;

	public GiftSendModel(int giftCount) {
		this.giftCount = giftCount;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSig() {
		return sig;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

}
