/*
 * Holds one list row's data as strings with getters and setters: display name, sort letter, member
 * id, image name, number, pick flag, phone and role. The group and job ids can be set but have no
 * getters here. Implementing Serializable lets a row be serialized whole.
 */
package com.example.sortlistview;

import java.io.Serializable;

/**
 * One member or contact in the letter-sorted lists. sortLetters is the upper-case first pinyin
 * letter of mem_group_name, or "#". type "1" marks a picked row, "0" an unpicked one.
 */
public class SortModel implements Serializable {
	private String mem_group_name;
	/**
	 * PinyinComparator calls equals on this value for every row it sorts, so it must be non-null;
	 * SortThreeAdapter also reads its first char.
	 */
	private String sortLetters;
	private String memid;
	private String memimg;
	private String memno;
	private String type;
	private String phone;
	private String group_id;
	private String job_id;
	private String role_type;

	public String getMem_group_name() {
		return mem_group_name;
	}

	public void setMem_group_name(String mem_group_name) {
		this.mem_group_name = mem_group_name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getMemimg() {
		return memimg;
	}

	public void setMemimg(String memimg) {
		this.memimg = memimg;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getRole_type() {
		return role_type;
	}

	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}
}
