/*
 * Holds one teacher entry as a serializable value object, with plain getters and setters and no
 * logic.
 */
package com.ralnenor.zuoye;

import java.io.Serializable;

public class TeacherListBean implements Serializable {
	/**
	 * GetWorkTeacherAsyn fills only memid, teacher_name and type; a memid missing from the reply
	 * is stored as 0, and the other string fields stay null unless set elsewhere.
	 */
	private int memid;
	private String memno;
	private String teacher_name;

	private String job_id;

	private String group_id;

	private String job_name;

	private String job_type;

	/**
	 * GetWorkTeacherAsyn sets this to "0" for every teacher it parses.
	 */
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getJob_type() {
		return job_type;
	}

	public void setJob_type(String job_type) {
		this.job_type = job_type;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public int getMemid() {
		return memid;
	}

	public void setMemid(int memid) {
		this.memid = memid;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

}
