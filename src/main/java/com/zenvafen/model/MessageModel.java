/*
 * Holds two String values through plain accessors. newDate is kept as text with no format check.
 */
package com.zenvafen.model;

public class MessageModel {

	private String newDate;
	private String warnContent;

	public String getNewDate() {
		return newDate;
	}

	public String getWarnContent() {
		return warnContent;
	}

	public void setNewDate(String newDate) {
		this.newDate = newDate;
	}

	public void setWarnContent(String warnContent) {
		this.warnContent = warnContent;
	}

}
