/*
 * Holds one member row as plain strings, with a getter and setter per field. In this package
 * getMemListAsyn fills memid, memno, memimg and type, while getHasMemListAsyn fills to_memid,
 * memno, memimg, teacher_memid, memid and is_evaluate. Fields a loader does not set stay null.
 */
package com.ralnenor.ceping;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape; adding, removing or
 * renaming fields makes instances serialized earlier unreadable.
 */
public class getMemListBean implements Serializable{

	private String type;//0是普通1 是群主
	private String to_memid;// # 也就是被评价人的memid，自己评价自己不需要传
	private String memno;//      说明：集合统一为memno
	private String teacher_memid;//   # 老师的memid
	private String memimg;//图片
	private String memname;//名字;
	private String memid;//memid
	/**
	 * Copied as a raw string from the server row by getHasMemListAsyn, with "" when the key is
	 * missing.
	 */
	private String is_evaluate;
	private String job_id;
	private String group_id;
    private String role_type;
	private String job_name;
	
	
	
	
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
