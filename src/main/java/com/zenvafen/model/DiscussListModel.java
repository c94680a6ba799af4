/*
 * Holds one discussion entry with seventeen string fields and one JSONArray, content. Getters
 * exist for only some fields: class_id, gold_amt, gold_status, goodcount, ispublic, memid,
 * pic_path and tag have setters only, so their values cannot be read back through this class.
 */
package com.zenvafen.model;

import org.json.JSONArray;

public class DiscussListModel {

	private String class_id;
	private String commentcount;
	/**
	 * Stores the array reference it is given, not a copy. getContent returns that same object, so
	 * edits made through either reference are shared.
	 */
	private JSONArray content;
	private String createtime;
	private String discuss_id;
	private String gold_amt;
	private String gold_status;
	private String goodcount;
	private String ispublic;
	private String memid;
	private String memimg;
	private String memno;
	private String pic_path;
	/**
	 * tag has only a setter while tagname has both, so readers get the name rather than the tag
	 * value.
	 */
	private String tag;
	private String tagname;
	private String title;
	private String text;
	private String src;

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

	public JSONArray getContent() {
		return content;
	}

	public void setContent(JSONArray content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getDiscuss_id() {
		return discuss_id;
	}

	public void setDiscuss_id(String discuss_id) {
		this.discuss_id = discuss_id;
	}

	public void setGold_amt(String gold_amt) {
		this.gold_amt = gold_amt;
	}

	public void setGold_status(String gold_status) {
		this.gold_status = gold_status;
	}

	public void setGoodcount(String goodcount) {
		this.goodcount = goodcount;
	}

	public void setIspublic(String ispublic) {
		this.ispublic = ispublic;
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

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
