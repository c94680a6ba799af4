/*
 * Holds one member's totals for a single project: id, name, short term and unit, overall finished
 * amount and score, a planned total, and finished amounts for today, week, month, quarter and
 * year. It is Serializable, and each value is a String set on its own, with no cross-checks
 * between them.
 */
package com.galrero.model;

import java.io.Serializable;

/**
 * 个人所有项目信息解析实体
 */
public class NewGetTotalProPerformListModel implements Serializable {

	private String pro_id;
	private String pro_name;
	private String short_term;
	private String unit;
	/**
	 * The overall finished amount and the overall score are not tied to each other in this class.
	 */
	private String total_finish;
	private String total_score;
	/**
	 * The five period amounts are not checked against each other or against the total. A week
	 * value smaller than today's value is stored as given.
	 */
	private String today_finish;
	private String week_finish;
	private String month_finish;
	private String quarter_finish;
	private String year_finish;
	/**
	 * The plan total is text, so parse it before computing progress. For example, a finished
	 * amount of "30" against a plan of "120" gives 30/120 = 25%; check for a plan of "0" first to
	 * avoid dividing by zero.
	 */
	private String pro_plan_total;

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public String getShort_term() {
		return short_term;
	}

	public void setShort_term(String short_term) {
		this.short_term = short_term;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTotal_finish() {
		return total_finish;
	}

	public void setTotal_finish(String total_finish) {
		this.total_finish = total_finish;
	}

	public String getTotal_score() {
		return total_score;
	}

	public void setTotal_score(String total_score) {
		this.total_score = total_score;
	}

	public String getToday_finish() {
		return today_finish;
	}

	public void setToday_finish(String today_finish) {
		this.today_finish = today_finish;
	}

	public String getWeek_finish() {
		return week_finish;
	}

	public void setWeek_finish(String week_finish) {
		this.week_finish = week_finish;
	}

	public String getMonth_finish() {
		return month_finish;
	}

	public void setMonth_finish(String month_finish) {
		this.month_finish = month_finish;
	}

	public String getQuarter_finish() {
		return quarter_finish;
	}

	public void setQuarter_finish(String quarter_finish) {
		this.quarter_finish = quarter_finish;
	}

	public String getYear_finish() {
		return year_finish;
	}

	public void setYear_finish(String year_finish) {
		this.year_finish = year_finish;
	}

	public String getPro_plan_total() {
		return pro_plan_total;
	}

	public void setPro_plan_total(String pro_plan_total) {
		this.pro_plan_total = pro_plan_total;
	}

}
