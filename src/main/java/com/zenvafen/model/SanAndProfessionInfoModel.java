/*
 * Holds six String values written through setters. Each is stored exactly as it was passed,
 * including null.
 */
package com.zenvafen.model;

public class SanAndProfessionInfoModel {

	private String class_type;
	/**
	 * count and project_count are separate strings, and nothing here keeps one consistent with the
	 * other.
	 */
	private String count;
	private String lastvisitclassid;
	private String project_id;
	private String project_count;
	private String url;

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setLastvisitclassid(String lastvisitclassid) {
		this.lastvisitclassid = lastvisitclassid;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public void setProject_count(String project_count) {
		this.project_count = project_count;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
