/*
 * Read-only holder for teacher_name and memimg; this class never assigns either field.
 */
package com.ralnenor.live;

public class getRecommendTeacherListBean {

	private String teacher_name;
	private String memimg;

	public String getTeacher_name() {
		return teacher_name;
	}

	public String getMemimg() {
		return memimg;
	}

}
