/*
 * Holds one watchlist fund row parsed from a response, together with the response code and
 * message. It keeps the fund code, both a short name and a full name, the fund type, date, unit
 * net value, daily return, current-year return and warning count. Each value is a String.
 */
package com.galrero.model;

/**
 * 我的自选
 */
public class MyChooseModel {

	private String returncode;// 返回提示码
	private String returnmsg;// 返回提示信息
	private String fund_date; // 基金时间

	private String unit_net; // 单位净值

	/**
	 * The short name and the full name are independent. A display that needs a fallback when one
	 * is null must pick the other itself.
	 */
	private String fund_short_name; // 基金名称

	private String fund_type; // 基金类型

	private String this_year; // 当年收益率

	/**
	 * Warning count is text, so test it numerically: Integer.parseInt("0") == 0 means no warnings.
	 * An empty check alone does not tell you that.
	 */
	private String warn_num; // 预警数量

	private String fund_name; // 基金名称
	/**
	 * Rates are stored as received with no parsing or sign handling, so percent signs or decimals
	 * reach the caller unchanged.
	 */
	private String daily_return_rate; // 日收益
	private String fund_code; // 基金代码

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

	public String getFund_date() {
		return fund_date;
	}

	public void setFund_date(String fund_date) {
		this.fund_date = fund_date;
	}

	public String getUnit_net() {
		return unit_net;
	}

	public void setUnit_net(String unit_net) {
		this.unit_net = unit_net;
	}

	public String getFund_short_name() {
		return fund_short_name;
	}

	public void setFund_short_name(String fund_short_name) {
		this.fund_short_name = fund_short_name;
	}

	public String getFund_type() {
		return fund_type;
	}

	public void setFund_type(String fund_type) {
		this.fund_type = fund_type;
	}

	public String getThis_year() {
		return this_year;
	}

	public void setThis_year(String this_year) {
		this.this_year = this_year;
	}

	public String getWarn_num() {
		return warn_num;
	}

	public void setWarn_num(String warn_num) {
		this.warn_num = warn_num;
	}

	public String getFund_name() {
		return fund_name;
	}

	public void setFund_name(String fund_name) {
		this.fund_name = fund_name;
	}

	public String getDaily_return_rate() {
		return daily_return_rate;
	}

	public void setDaily_return_rate(String daily_return_rate) {
		this.daily_return_rate = daily_return_rate;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

}
