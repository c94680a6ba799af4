/*
 * Carries eleven String fields of one list entry between the code that fills it and the code that
 * reads it; every accessor only stores or returns the raw value, with no conversion or validation.
 */
package com.zenvafen.model;

public class cycleListBean {

	/**
	 * All fields start as null and stay null until their setter runs, so readers must handle null
	 * for any value the source did not supply.
	 */
	private String module_id;
	private String module_type;
	private String create_time;
	private String pic_id;
	private String pic_path;
	private String module;
	/**
	 * Status values such as course_status, ques_done_status and ques_status are kept as given
	 * text, so any comparison against them must match the exact string, not a number.
	 */
	private String course_status;
	private String custom;
	private String is_payed;
	private String ques_done_status;
	private String ques_status;

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getModule_type() {
		return module_type;
	}

	public void setModule_type(String module_type) {
		this.module_type = module_type;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setPic_id(String pic_id) {
		this.pic_id = pic_id;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getCourse_status() {
		return course_status;
	}

	public void setCourse_status(String course_status) {
		this.course_status = course_status;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public void setIs_payed(String is_payed) {
		this.is_payed = is_payed;
	}

	public String getQues_done_status() {
		return ques_done_status;
	}

	public void setQues_done_status(String ques_done_status) {
		this.ques_done_status = ques_done_status;
	}

	public String getQues_status() {
		return ques_status;
	}

	public void setQues_status(String ques_status) {
		this.ques_status = ques_status;
	}

}
