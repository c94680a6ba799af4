/*
 * Holds five String values through plain accessors. Each is stored as passed and starts as null.
 */
package com.zenvafen.model;

public class StudyHomeModel {

	private String joinday;
	private String memid;
	/**
	 * Kept as text with no format check, so callers parse it if they need it as anything other
	 * than text.
	 */
	private String today;
	private String xxcgrs;
	private String yxxwks;

	public String getJoinday() {
		return joinday;
	}

	public void setJoinday(String joinday) {
		this.joinday = joinday;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public String getXxcgrs() {
		return xxcgrs;
	}

	public void setXxcgrs(String xxcgrs) {
		this.xxcgrs = xxcgrs;
	}

	public String getYxxwks() {
		return yxxwks;
	}

	public void setYxxwks(String yxxwks) {
		this.yxxwks = yxxwks;
	}

}
