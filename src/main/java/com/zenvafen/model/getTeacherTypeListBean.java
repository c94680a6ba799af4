/*
 * Pairs two String values, codname and teacher_type, each stored and returned as given and null
 * until set.
 */
package com.zenvafen.model;

public class getTeacherTypeListBean {

	private String codname;
	private String teacher_type;

	public String getCodname() {
		return codname;
	}

	public void setCodname(String codname) {
		this.codname = codname;
	}

	public String getTeacher_type() {
		return teacher_type;
	}

	public void setTeacher_type(String teacher_type) {
		this.teacher_type = teacher_type;
	}

}
