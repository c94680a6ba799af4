/*
 * Holds one comment shown in a discussion's detail view. getDiscussDetailasyn fills it field by
 * field from a commentList element. String fields get "" and int fields get 0 when the key is
 * missing. It is Serializable so instances can be put into an Intent or Bundle.
 */
package com.fenvilor.activity;

import java.io.Serializable;

//讨论详情中的评论
@SuppressWarnings("serial")
public class getDiscussDetailModel implements Serializable{

	/**
	 * Each field takes the JSON key with the same name, and every String field defaults to "".
	 */
	private String to_memno;
	private String memimg;
	/**
	 * Read with optInt, so a missing or non-numeric memid becomes 0.
	 */
	private int memid;
	/**
	 * Defaults to 0 when absent, via optInt.
	 */
	private int clickgoodcount;
	private String isanonymous;
	private String comment;
	private String memno;
	private String comment_score;
	/**
	 * Read with optInt, so a missing value becomes 0.
	 */
	private int module_id;
	private String comment_id;
	/**
	 * Kept as an int, read with optInt and a default of 0, unlike the string flags isanonymous and
	 * isbest.
	 */
	private int isclickgood;
	private String module;
	private String modifytime;
	private String to_comment_id;
	private String createtime;
	private String isbest;
	
	
	public String getTo_memno() {
		return to_memno;
	}
	public void setTo_memno(String to_memno) {
		this.to_memno = to_memno;
	}
	public String getMemimg() {
		return memimg;
	}
	public void setMemimg(String memimg) {
		this.memimg = memimg;
	}
	public int getMemid() {
		return memid;
	}
	public void setMemid(int memid) {
		this.memid = memid;
	}
	public int getClickgoodcount() {
		return clickgoodcount;
	}
	public void setClickgoodcount(int clickgoodcount) {
		this.clickgoodcount = clickgoodcount;
	}
	public String getIsanonymous() {
		return isanonymous;
	}
	public void setIsanonymous(String isanonymous) {
		this.isanonymous = isanonymous;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getMemno() {
		return memno;
	}
	public void setMemno(String memno) {
		this.memno = memno;
	}
	public String getComment_score() {
		return comment_score;
	}
	public void setComment_score(String comment_score) {
		this.comment_score = comment_score;
	}
	public int getModule_id() {
		return module_id;
	}
	public void setModule_id(int module_id) {
		this.module_id = module_id;
	}
	public String getComment_id() {
		return comment_id;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public int getIsclickgood() {
		return isclickgood;
	}
	public void setIsclickgood(int isclickgood) {
		this.isclickgood = isclickgood;
	}
	public String getModule() {
		return module;
	}
	public void setModule(String module) {
		this.module = module;
	}
	public String getModifytime() {
		return modifytime;
	}
	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}
	public String getTo_comment_id() {
		return to_comment_id;
	}
	public void setTo_comment_id(String to_comment_id) {
		this.to_comment_id = to_comment_id;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getIsbest() {
		return isbest;
	}
	public void setIsbest(String isbest) {
		this.isbest = isbest;
	}

	
	
}
