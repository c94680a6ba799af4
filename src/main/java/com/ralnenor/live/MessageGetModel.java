/*
 * Plain holder for one chat message with a type, a received text and a sent text, all strings that
 * stay null until set.
 */
package com.ralnenor.live;

public class MessageGetModel {

	private String type;
	private String getMessage;
	private String sendMessage;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGetMessage() {
		return getMessage;
	}

	public void setGetMessage(String getMessage) {
		this.getMessage = getMessage;
	}

	public String getSendMessage() {
		return sendMessage;
	}

	public void setSendMessage(String sendMessage) {
		this.sendMessage = sendMessage;
	}

}
