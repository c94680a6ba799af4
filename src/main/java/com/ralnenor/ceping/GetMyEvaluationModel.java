/*
 * Holds one evaluation entry as five strings: comment, createtime, memimg, memno and isAnonymous.
 * Nothing is parsed, so callers compare isAnonymous as text and read createtime as it arrived.
 */
package com.ralnenor.ceping;

public class GetMyEvaluationModel {

	private String comment;
	private String createtime;
	private String memimg;
	private String memno;
	private String isAnonymous;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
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

	public String getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(String isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

}
