/*
 * Plain holder for one live comment: comment_id, comment text, createTime, memno and filepath.
 * Each is a String with a getter and a setter and no checks, so any value, including null, is
 * stored as given.
 */
package com.ralnenor.live;

public class getLiveCommentBean {

	private String comment_id;
	private String comment;
	private String createTime;
	private String memno;
	private String filepath;

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

}
