/*
 * Carries nineteen String values of one member record and does nothing beyond storing and
 * returning them. Setters assign the argument directly and getters return it unchanged, so null
 * and empty input pass through as given. An instance is mutable and unsynchronized, so one that is
 * shared across threads needs coordination from outside.
 */
package com.zenvafen.model;

public class GetMemInfoModel {

	private String filepath;
	/**
	 * The field name begins with get, so its setter is setGetgold, and bean introspection derives
	 * the property name getgold from that setter.
	 */
	private String getgold;
	private String membal;
	private String memid;
	private String memname;
	private String memno;
	private String realname;
	private String v_grade;
	private String invitationcode;
	/**
	 * Held as a plain string with no format check, like startworktime, so any parsing and its
	 * failure handling belong to the caller.
	 */
	private String birthday;
	private String email;
	private String job;
	private String location;
	private String organization;
	private String startworktime;
	private String qq;
	private String sex;
	private String memtype;
	/**
	 * Held as a String, not a boolean, so its accessor uses the get prefix and the bean property
	 * is is_authorised. Callers compare the text, and null differs from any set value.
	 */
	private String is_authorised;

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public void setGetgold(String getgold) {
		this.getgold = getgold;
	}

	public String getMembal() {
		return membal;
	}

	public void setMembal(String membal) {
		this.membal = membal;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getMemname() {
		return memname;
	}

	public void setMemname(String memname) {
		this.memname = memname;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	/**
	 * Bean introspection turns setV_grade into the property name v_grade, which matches the field,
	 * so renaming either the field or the setter changes that name.
	 */
	public void setV_grade(String v_grade) {
		this.v_grade = v_grade;
	}

	public String getInvitationcode() {
		return invitationcode;
	}

	public void setInvitationcode(String invitationcode) {
		this.invitationcode = invitationcode;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getStartworktime() {
		return startworktime;
	}

	public void setStartworktime(String startworktime) {
		this.startworktime = startworktime;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setMemtype(String memtype) {
		this.memtype = memtype;
	}

	public String getIs_authorised() {
		return is_authorised;
	}

	public void setIs_authorised(String is_authorised) {
		this.is_authorised = is_authorised;
	}

}
