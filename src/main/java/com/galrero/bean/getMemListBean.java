/*
 * Represents one member in a list used for rating. It carries the member's name, number, image,
 * group and job, a rating flag, and separate ids for the member, a teacher and the member being
 * rated. It implements Serializable with no declared serialVersionUID, so the JVM derives one from
 * the class shape and adding or removing a field makes previously serialized instances unreadable.
 */
package com.galrero.bean;

import java.io.Serializable;

public class getMemListBean implements Serializable {

	private String type;

	private String role_type;

	private String memname; // 人员名字

	private String group_id; // 组id

	private String job_id; // 人员id

	private String job_name; // 人员名称

	/**
	 * Only "1" and "2" are documented. Compare with equals, because == on Strings tests identity,
	 * and treat null or any other value as neither state.
	 */
	private String is_evaluate; // 评分标识 1为评分，2为 未评分

	private String memid; // 会员id

	private String memimg; // 老师的头像

	private String memno;

	/**
	 * memid, teacher_memid and to_memid are three independent ids; nothing here links them, so
	 * code building a rating must set each one.
	 */
	private String teacher_memid; // 老师的id

	private String to_memid; // 评分会员的id

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRole_type() {
		return role_type;
	}

	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}

	public String getMemname() {
		return memname;
	}

	public void setMemname(String memname) {
		this.memname = memname;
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

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public String getIs_evaluate() {
		return is_evaluate;
	}

	public void setIs_evaluate(String is_evaluate) {
		this.is_evaluate = is_evaluate;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getTo_memid() {
		return to_memid;
	}

	public void setTo_memid(String to_memid) {
		this.to_memid = to_memid;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getTeacher_memid() {
		return teacher_memid;
	}

	public void setTeacher_memid(String teacher_memid) {
		this.teacher_memid = teacher_memid;
	}

	public String getMemimg() {
		return memimg;
	}

	public void setMemimg(String memimg) {
		this.memimg = memimg;
	}

}
