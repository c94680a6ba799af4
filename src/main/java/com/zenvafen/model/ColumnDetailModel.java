/*
 * Pairs a section id with its name as two strings, each with a getter and setter and null until
 * set.
 */
package com.zenvafen.model;

public class ColumnDetailModel {

	private String section_id;
	private String section_name;

	public String getSection_id() {
		return section_id;
	}

	public void setSection_id(String section_id) {
		this.section_id = section_id;
	}

	public String getSection_name() {
		return section_name;
	}

	public void setSection_name(String section_name) {
		this.section_name = section_name;
	}

}
