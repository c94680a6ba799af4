/*
 * Holds a class id, name and type as strings. id and name can be read back, while class_type has a
 * setter only and stays write-only here.
 */
package com.galrero.model;

public class CSListModel {

	private String class_id;
	private String class_name;
	private String class_type;

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}

	public String getClass_name() {
		return class_name;
	}
}
