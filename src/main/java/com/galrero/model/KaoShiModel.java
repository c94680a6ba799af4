/*
 * Holds a class id, name and type as strings that can only be set, since this class has no
 * getters.
 */
package com.galrero.model;

public class KaoShiModel {

	private String class_id;
	private String class_name;
	private String class_type;

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}

}
