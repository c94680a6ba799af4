/*
 * Holds a group's name, id and role_type as strings. All getters come before all setters, and each
 * field is null until set.
 */
package com.galrero.model;

public class NewGetGroupListModel {

	private String group_name;
	private String group_id;
	private String role_type;

	public String getGroup_name() {
		return group_name;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getRole_type() {
		return role_type;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}

}
