/*
 * Holds one course list entry as five strings: type, id, title, click count and picture path. The
 * fields are declared in two groups, but each has a plain getter and setter. clicknum stays a
 * string, so it must be parsed before any arithmetic.
 */
package com.zenvafen.model;

public class CourseListModel {

	private String course_type;
	private String course_id;

	public String getCourse_type() {
		return course_type;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	private String title;
	private String clicknum;
	private String pic_path;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getClicknum() {
		return clicknum;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

}
