/*
 * Holds four String values, each with a plain getter and setter that store and return it
 * unchanged; no value is parsed, defaulted or checked, so an unset field reads as null.
 */
package com.zenvafen.model;

public class getGoldWayBean {

	private String register;
	private String invite;
	private String user_improve_info;
	private String hasimproveinfo;

	public String getRegister() {
		return register;
	}

	public String getInvite() {
		return invite;
	}

	public String getUser_improve_info() {
		return user_improve_info;
	}

	public String getHasimproveinfo() {
		return hasimproveinfo;
	}

	public void setRegister(String register) {
		this.register = register;
	}

	public void setInvite(String invite) {
		this.invite = invite;
	}

	public void setUser_improve_info(String user_improve_info) {
		this.user_improve_info = user_improve_info;
	}

	public void setHasimproveinfo(String hasimproveinfo) {
		this.hasimproveinfo = hasimproveinfo;
	}

}
