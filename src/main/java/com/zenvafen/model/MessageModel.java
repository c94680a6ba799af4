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

}
