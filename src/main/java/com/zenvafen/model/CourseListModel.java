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

}
