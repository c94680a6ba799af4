/*
 * Holds eighteen String values of one login result. They are stored through setters and read
 * through getters with no check or conversion. Values such as token and userSig are kept as given
 * and returned by the same reference, so the instance holds them in memory for as long as it is
 * reachable.
 */
package com.zenvafen.model;

public class LoginModel {

	private String token;
	private String filepath;
	private String getgold;
	private String membal;
	private String memid;
	private String memname;
	private String memno;
	private String realname;
	/**
	 * The one camelCase name among underscore names. Its accessors give the bean property userSig.
	 */
	private String userSig;
	private String invitationcode;
	/**
	 * Kept as text, not boolean, so callers compare the string and must allow for null.
	 */
	private String is_custom;
	/**
	 * back_color and back_color_rgb are separate strings, and nothing here converts one into the
	 * other or keeps them consistent.
	 */
	private String back_color;
	private String theme_url;
	private String font_color;
	private String space_color;
	private String back_color_rgb;
	private String class_logo;
	private String class_name;

	public String getToken() {
		return token;
	}

	/**
	 * Replaces the stored token on this instance, so every holder of the same object sees the new
	 * value at once.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public void setGetgold(String getgold) {
		this.getgold = getgold;
	}

	public void setMembal(String membal) {
		this.membal = membal;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getMemname() {
		return memname;
	}

	public void setMemname(String memname) {
		this.memname = memname;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getUserSig() {
		return userSig;
	}

	public void setUserSig(String userSig) {
		this.userSig = userSig;
	}

	public String getInvitationcode() {
		return invitationcode;
	}

	public void setInvitationcode(String invitationcode) {
		this.invitationcode = invitationcode;
	}

	public String getIs_custom() {
		return is_custom;
	}

	public void setIs_custom(String is_custom) {
		this.is_custom = is_custom;
	}

	public String getBack_color() {
		return back_color;
	}

	public void setBack_color(String back_color) {
		this.back_color = back_color;
	}

	public String getTheme_url() {
		return theme_url;
	}

	public void setTheme_url(String theme_url) {
		this.theme_url = theme_url;
	}

	public String getFont_color() {
		return font_color;
	}

	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}

	public String getSpace_color() {
		return space_color;
	}

	public void setSpace_color(String space_color) {
		this.space_color = space_color;
	}

	public String getBack_color_rgb() {
		return back_color_rgb;
	}

	public void setBack_color_rgb(String back_color_rgb) {
		this.back_color_rgb = back_color_rgb;
	}

	public String getClass_logo() {
		return class_logo;
	}

	public void setClass_logo(String class_logo) {
		this.class_logo = class_logo;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

}
