/*
 * Holds one project line of a member's ranking view as parsed: project id, name, short term and
 * unit, a score per unit, a finish id, the finished amount and the day's project score. It is
 * Serializable, and all values are text.
 */
package com.galrero.model;

import java.io.Serializable;

/**
 * 我的排名信息解析实体
 */
public class NewGetMyProListModel implements Serializable {

	private String short_term;
	private String pro_id;
	private String pro_name;
	private String unit;
	/**
	 * unit_score, perform_finish and day_pro_score are stored separately. Nothing here derives the
	 * day score from the unit score and the finished amount, so each one must be set from the
	 * source.
	 */
	private String unit_score;
	private String finish_id;
	private String perform_finish;
	private String day_pro_score;

	public String getShort_term() {
		return short_term;
	}

	public void setShort_term(String short_term) {
		this.short_term = short_term;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit_score() {
		return unit_score;
	}

	public void setUnit_score(String unit_score) {
		this.unit_score = unit_score;
	}

	public String getFinish_id() {
		return finish_id;
	}

	public void setFinish_id(String finish_id) {
		this.finish_id = finish_id;
	}

	public String getPerform_finish() {
		return perform_finish;
	}

	public void setPerform_finish(String perform_finish) {
		this.perform_finish = perform_finish;
	}

	public String getDay_pro_score() {
		return day_pro_score;
	}

	public void setDay_pro_score(String day_pro_score) {
		this.day_pro_score = day_pro_score;
	}

}
