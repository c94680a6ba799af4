/*
 * Holds one parsed fund warning together with the response code and message. It also keeps a
 * sequence number, the warning id, fund code and name, warning text and date, handling status and
 * read flag. All values are text.
 */
package com.galrero.model;

/**
 * 事件警告
 */
public class IncidentWarningModel {

	private String seq;
	private String returncode;// 返回提示吗
	private String returnmsg;// 返回提示信息

	private String warn_id;
	private String fund_short_name; // 基金名称

	private String fund_code; // 基金代码

	private String warn_content; // 警示内容

	private String warn_date;

	/**
	 * Compare the status with equals against "0" or "1", and treat null or any other value as
	 * unknown rather than as either state.
	 */
	private String warn_status; // 0为撤销，1为处理。

	/**
	 * Setting the read flag only replaces this string; nothing else in this class reacts to the
	 * change.
	 */
	private String has_read; // 是否已经读过 0 表示未读，1表示已读


	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getReturncode() {
		return returncode;
	}

	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}

	public String getReturnmsg() {
		return returnmsg;
	}

	public void setReturnmsg(String returnmsg) {
		this.returnmsg = returnmsg;
	}

	public String getWarn_id() {
		return warn_id;
	}

	public void setWarn_id(String warn_id) {
		this.warn_id = warn_id;
	}

	public String getFund_short_name() {
		return fund_short_name;
	}

	public void setFund_short_name(String fund_short_name) {
		this.fund_short_name = fund_short_name;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getWarn_content() {
		return warn_content;
	}

	public void setWarn_content(String warn_content) {
		this.warn_content = warn_content;
	}

	public String getWarn_date() {
		return warn_date;
	}

	public void setWarn_date(String warn_date) {
		this.warn_date = warn_date;
	}

	public String getWarn_status() {
		return warn_status;
	}

	public void setWarn_status(String warn_status) {
		this.warn_status = warn_status;
	}

	public String getHas_read() {
		return has_read;
	}

	public void setHas_read(String has_read) {
		this.has_read = has_read;
	}

}
