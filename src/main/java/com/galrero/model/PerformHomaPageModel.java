/*
 * Holds one entry's group, notice, role, job and bankcode strings, each behind a plain getter and
 * setter. No field is checked or converted, so every value is null until set.
 */
package com.galrero.model;

public class PerformHomaPageModel {

	private String group_id;
	private String group_name;
	private String notice_content;
	/**
	 * notice_date is plain text; nothing here parses it, so ordering notices by date needs the
	 * caller to parse it first.
	 */
	private String notice_date;
	private String notice_id;
	private String role_type;
	private String job_id;
	/**
	 * bankcode is stored and returned exactly as given, with no format checks.
	 */
	private String bankcode;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getNotice_content() {
		return notice_content;
	}

	public void setNotice_content(String notice_content) {
		this.notice_content = notice_content;
	}

	public String getNotice_date() {
		return notice_date;
	}

	public void setNotice_date(String notice_date) {
		this.notice_date = notice_date;
	}

	public String getNotice_id() {
		return notice_id;
	}

	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}

	public String getRole_type() {
		return role_type;
	}

	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

}
