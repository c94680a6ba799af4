/*
 * Holds fourteen String values of one record and has no logic. Callers fill it through setters and
 * read it back through getters, and each value stays exactly as it was passed in. Nothing
 * converts, validates or derives a value, so a field is null until its setter runs.
 */
package com.zenvafen.model;

public class GetClassLearnInfoModel {

	/**
	 * Every field is a String, so a caller that reads one of these values as a number or a flag
	 * must parse it itself and deal with a failed parse.
	 */
	private String qbxw;
	private String kbsj;
	private String wkzs;
	private String xyzs;
	private String wxx;
	private String yxw;
	private String xxz;
	/**
	 * Kept as text, not boolean, so callers compare the string itself, and a null here is a
	 * separate state from any value that was set.
	 */
	private String ifshow;
	private String sl;
	private String bfb;
	private String bfbms;
	private String realname;
	private String memname;
	private String learnzt;

	/**
	 * Returns the stored reference unchanged, so a null or empty string set earlier comes back as
	 * it was.
	 */
	public String getQbxw() {
		return qbxw;
	}

	public void setQbxw(String qbxw) {
		this.qbxw = qbxw;
	}

	public String getKbsj() {
		return kbsj;
	}

	public void setKbsj(String kbsj) {
		this.kbsj = kbsj;
	}

	public String getWkzs() {
		return wkzs;
	}

	public void setWkzs(String wkzs) {
		this.wkzs = wkzs;
	}

	public String getXyzs() {
		return xyzs;
	}

	public void setXyzs(String xyzs) {
		this.xyzs = xyzs;
	}

	public String getWxx() {
		return wxx;
	}

	public void setWxx(String wxx) {
		this.wxx = wxx;
	}

	public String getYxw() {
		return yxw;
	}

	public void setYxw(String yxw) {
		this.yxw = yxw;
	}

	public String getXxz() {
		return xxz;
	}

	public void setXxz(String xxz) {
		this.xxz = xxz;
	}

	public String getIfshow() {
		return ifshow;
	}

	public void setIfshow(String ifshow) {
		this.ifshow = ifshow;
	}

	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	public void setBfb(String bfb) {
		this.bfb = bfb;
	}

	public void setBfbms(String bfbms) {
		this.bfbms = bfbms;
	}

	public String getRealname() {
		return realname;
	}

	public String getMemname() {
		return memname;
	}

	public String getLearnzt() {
		return learnzt;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setMemname(String memname) {
		this.memname = memname;
	}

	public void setLearnzt(String learnzt) {
		this.learnzt = learnzt;
	}

}
