/*
 * Carries one member's ranking row: identity and rank, running totals, figures for day, week,
 * month, season and year, the latest score text, and the project those figures belong to. Every
 * value is a String with no checks or defaults, so each field stays null until set and any
 * arithmetic needs parsing by the caller. No field is derived from another; each setter simply
 * overwrites its own value.
 */
package com.galrero.bean;

public class PerformancerankingLeftBean {

	private String memid; // 人员id
	private String name; // 名字
	/**
	 * Rank is text, so sorting on it as a string puts "10" before "2"; parse it before ordering
	 * rows.
	 */
	private String ranking;// 排名
	private String pro_plan_total; // 每天的累计
	private String total_yeji; // 总计业绩
	private String total_jifen; // 总计积分

	/**
	 * The five period figures are independent. Nothing here checks that the day value is no larger
	 * than the week value, or that they add up to the totals above.
	 */
	private String total_day; // 日的业绩
	private String total_week; // 周的业绩
	private String total_month; // 月的业绩
	private String total_season;// 季的业绩
	private String total_year; // 年的业绩

	private String sum_perform; // 最近的排行成绩

	/**
	 * The project fields are stored separately with no link between pro_id and pro_name, so code
	 * filling this row should set them together from the same source.
	 */
	private String pro_id; // 项目的id
	private String pro_name; // 项目名称
	private String short_term; // 短期
	private String unit; // 单位

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getPro_plan_total() {
		return pro_plan_total;
	}

	public void setPro_plan_total(String pro_plan_total) {
		this.pro_plan_total = pro_plan_total;
	}

	public String getTotal_yeji() {
		return total_yeji;
	}

	public void setTotal_yeji(String total_yeji) {
		this.total_yeji = total_yeji;
	}

	public String getTotal_jifen() {
		return total_jifen;
	}

	public void setTotal_jifen(String total_jifen) {
		this.total_jifen = total_jifen;
	}

	public String getTotal_day() {
		return total_day;
	}

	public void setTotal_day(String total_day) {
		this.total_day = total_day;
	}

	public String getTotal_week() {
		return total_week;
	}

	public void setTotal_week(String total_week) {
		this.total_week = total_week;
	}

	public String getTotal_month() {
		return total_month;
	}

	public void setTotal_month(String total_month) {
		this.total_month = total_month;
	}

	public String getTotal_season() {
		return total_season;
	}

	public void setTotal_season(String total_season) {
		this.total_season = total_season;
	}

	public String getTotal_year() {
		return total_year;
	}

	public void setTotal_year(String total_year) {
		this.total_year = total_year;
	}

	public String getSum_perform() {
		return sum_perform;
	}

	public void setSum_perform(String sum_perform) {
		this.sum_perform = sum_perform;
	}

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

}
