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

}
