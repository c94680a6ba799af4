/*
 * Holds thirteen String values of one search result, written and read through plain setters and
 * getters with no logic.
 */
package com.zenvafen.model;

public class SearchIndexModel {

	/**
	 * content_type, type and type_num are three independent strings, and nothing checks that they
	 * agree with one another.
	 */
	private String content_type;
	private String date;
	/**
	 * Kept as text, so a caller that needs a number must parse it and handle a failed parse.
	 */
	private String gold;
	private String id;
	private String label;
	private String title;
	private String type;
	private String type_num;
	private String cover;
	/**
	 * buy_flag and is_payed are text flags rather than booleans, so callers compare strings and
	 * must handle null.
	 */
	private String buy_flag;
	private String memid;
	private String custom;
	private String is_payed;

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType_num() {
		return type_num;
	}

	public void setType_num(String type_num) {
		this.type_num = type_num;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getBuy_flag() {
		return buy_flag;
	}

	public void setBuy_flag(String buy_flag) {
		this.buy_flag = buy_flag;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	/**
	 * Uses the get prefix because the value is a String, so bean tools see the property is_payed.
	 */
	public String getIs_payed() {
		return is_payed;
	}

	public void setIs_payed(String is_payed) {
		this.is_payed = is_payed;
	}

}
