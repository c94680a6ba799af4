/*
 * Holds thirty-three String values for one question record, together with a set of rs-prefixed
 * values, through setters and getters with no logic. Values are stored as passed, including null.
 * Because equals is not overridden, two instances are equal only when they are the same object.
 */
package com.zenvafen.model;

public class InferInformationModel {

	private String isfav;
	private String qstlevel;
	private String once;
	private String qstlabel;
	private String qstdesc;
	private String qsttype;
	private String analysis;
	private String qstgroup;
	/**
	 * The four option fields are separate members rather than a list, so callers read them by
	 * fixed name, and a fifth option would need another field with its own accessors.
	 */
	private String option1;
	private String createtime;
	private String modifytime;
	private String option2;
	private String option3;
	private String option4;
	/**
	 * Kept as text, so a caller that needs a number must parse it and handle a failed parse.
	 */
	private String price;
	/**
	 * qstid and qstids are independent strings. qstids is not split or checked against qstid here.
	 */
	private String qstid;
	private String id;
	private String qstids;
	private String builddate;
	private String title;
	private String message;
	/**
	 * The numbered title and message pairs are stored apart from title and message, and nothing
	 * keeps a title in step with its message.
	 */
	private String title1;
	private String message1;
	private String title2;
	private String message2;
	/**
	 * The rs-prefixed fields repeat names such as qstid, id and builddate under their own prefix,
	 * so setting qstid leaves rsqstid unchanged, and the reverse holds too.
	 */
	private String rsanswer;
	private String rsbuilddate;
	/**
	 * Held as a String, not a boolean, so callers compare the text and must allow for null.
	 */
	private String rscorrect;
	private String rscreatetime;
	private String rsid;
	private String rsmemid;
	private String rsqstid;
	/**
	 * realanswer and rsanswer are held apart and never compared here, so any check of one against
	 * the other is left to the caller.
	 */
	private String realanswer;

	public String getIsfav() {
		return isfav;
	}

	public void setIsfav(String isfav) {
		this.isfav = isfav;
	}

	public String getQstlevel() {
		return qstlevel;
	}

	public void setQstlevel(String qstlevel) {
		this.qstlevel = qstlevel;
	}

	public String getOnce() {
		return once;
	}

	public void setOnce(String once) {
		this.once = once;
	}

	public String getQstlabel() {
		return qstlabel;
	}

	public void setQstlabel(String qstlabel) {
		this.qstlabel = qstlabel;
	}

	public String getQstdesc() {
		return qstdesc;
	}

	public void setQstdesc(String qstdesc) {
		this.qstdesc = qstdesc;
	}

	public String getQsttype() {
		return qsttype;
	}

	public void setQsttype(String qsttype) {
		this.qsttype = qsttype;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public void setQstgroup(String qstgroup) {
		this.qstgroup = qstgroup;
	}

	public String getOption1() {
		return option1;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}

	public String getOption2() {
		return option2;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public String getOption3() {
		return option3;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public String getOption4() {
		return option4;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getQstid() {
		return qstid;
	}

	public void setQstid(String qstid) {
		this.qstid = qstid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setQstids(String qstids) {
		this.qstids = qstids;
	}

	public String getBuilddate() {
		return builddate;
	}

	public void setBuilddate(String builddate) {
		this.builddate = builddate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public String getMessage1() {
		return message1;
	}

	public void setMessage1(String message1) {
		this.message1 = message1;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public void setMessage2(String message2) {
		this.message2 = message2;
	}

	public String getRsanswer() {
		return rsanswer;
	}

	public void setRsanswer(String rsanswer) {
		this.rsanswer = rsanswer;
	}

	public void setRsbuilddate(String rsbuilddate) {
		this.rsbuilddate = rsbuilddate;
	}

	public String getRscorrect() {
		return rscorrect;
	}

	public void setRscorrect(String rscorrect) {
		this.rscorrect = rscorrect;
	}

	public void setRscreatetime(String rscreatetime) {
		this.rscreatetime = rscreatetime;
	}

	public void setRsid(String rsid) {
		this.rsid = rsid;
	}

	public String getRsmemid() {
		return rsmemid;
	}

	public void setRsmemid(String rsmemid) {
		this.rsmemid = rsmemid;
	}

	public void setRsqstid(String rsqstid) {
		this.rsqstid = rsqstid;
	}

	public String getRealanswer() {
		return realanswer;
	}

	public void setRealanswer(String realanswer) {
		this.realanswer = realanswer;
	}

}
