/*
 * Holds twenty String values of one learning summary, with plain setters and getters and no
 * computation. Fields that share a prefix, such as the by and bz groups, are stored independently,
 * and no relation between them is checked here. Every field stays null until it is set.
 */
package com.zenvafen.model;

public class GetMyLearnInfoModel {

	private String bfb;
	/**
	 * The by-prefixed and bz-prefixed fields share the same six suffixes: btime, dxwks, etime,
	 * wcbfb, wkzs and xxwks. Adding or renaming one in one group leaves the other group as it was
	 * unless it is changed by hand.
	 */
	private String bybtime;
	private String bydxwks;
	private String byetime;
	private String bywcbfb;
	private String bywkzs;
	private String byxxwks;
	private String bzbtime;
	private String bzdxwks;
	private String bzetime;
	private String bzwcbfb;
	private String bzwkzs;
	private String bzxxwks;
	private String dxwks;
	/**
	 * joinday and jointime are separate strings, and nothing here derives one from the other or
	 * checks that they agree.
	 */
	private String joinday;
	private String jointime;
	/**
	 * Kept as text, so a caller that counts with it must parse it and handle input that is not a
	 * number.
	 */
	private String times;
	private String wkzs;
	private String xxcgrs;
	private String yxwksl;

	public void setBfb(String bfb) {
		this.bfb = bfb;
	}

	public String getBybtime() {
		return bybtime;
	}

	public void setBybtime(String bybtime) {
		this.bybtime = bybtime;
	}

	public String getBydxwks() {
		return bydxwks;
	}

	public void setBydxwks(String bydxwks) {
		this.bydxwks = bydxwks;
	}

	public String getByetime() {
		return byetime;
	}

	public void setByetime(String byetime) {
		this.byetime = byetime;
	}

	public String getBywcbfb() {
		return bywcbfb;
	}

	public void setBywcbfb(String bywcbfb) {
		this.bywcbfb = bywcbfb;
	}

	public void setBywkzs(String bywkzs) {
		this.bywkzs = bywkzs;
	}

	public String getByxxwks() {
		return byxxwks;
	}

	public void setByxxwks(String byxxwks) {
		this.byxxwks = byxxwks;
	}

	public String getBzbtime() {
		return bzbtime;
	}

	public void setBzbtime(String bzbtime) {
		this.bzbtime = bzbtime;
	}

	public String getBzdxwks() {
		return bzdxwks;
	}

	public void setBzdxwks(String bzdxwks) {
		this.bzdxwks = bzdxwks;
	}

	public String getBzetime() {
		return bzetime;
	}

	public void setBzetime(String bzetime) {
		this.bzetime = bzetime;
	}

	public String getBzwcbfb() {
		return bzwcbfb;
	}

	public void setBzwcbfb(String bzwcbfb) {
		this.bzwcbfb = bzwcbfb;
	}

	public void setBzwkzs(String bzwkzs) {
		this.bzwkzs = bzwkzs;
	}

	public String getBzxxwks() {
		return bzxxwks;
	}

	public void setBzxxwks(String bzxxwks) {
		this.bzxxwks = bzxxwks;
	}

	public String getDxwks() {
		return dxwks;
	}

	public void setDxwks(String dxwks) {
		this.dxwks = dxwks;
	}

	public String getJoinday() {
		return joinday;
	}

	public void setJoinday(String joinday) {
		this.joinday = joinday;
	}

	public String getJointime() {
		return jointime;
	}

	public void setJointime(String jointime) {
		this.jointime = jointime;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getWkzs() {
		return wkzs;
	}

	public void setWkzs(String wkzs) {
		this.wkzs = wkzs;
	}

	public String getXxcgrs() {
		return xxcgrs;
	}

	public void setXxcgrs(String xxcgrs) {
		this.xxcgrs = xxcgrs;
	}

	public String getYxwksl() {
		return yxwksl;
	}

	public void setYxwksl(String yxwksl) {
		this.yxwksl = yxwksl;
	}

}
