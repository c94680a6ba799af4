/*
 * Holds one column entry: its id, name, picture path and subhead, all strings with matching
 * getters and setters. No field is checked or defaulted, so each getter returns null until its
 * setter has run.
 */
package com.zenvafen.model;

public class ColumnListModel {

	private String column_id;
	private String column_name;
	private String pic_path;
	private String subhead;

	public String getColumn_id() {
		return column_id;
	}

	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getSubhead() {
		return subhead;
	}

	public void setSubhead(String subhead) {
		this.subhead = subhead;
	}

}
