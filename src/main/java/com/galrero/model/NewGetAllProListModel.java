/*
 * Holds one project entry as eight string fields, each with a plain getter and setter. Nothing
 * converts or checks them, so dates and totals stay text and are null until set.
 */
package com.galrero.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes it, and older serialized copies then fail to load with
 * InvalidClassException.
 */
public class NewGetAllProListModel implements Serializable {

	private String endDate;
	private String pro_id;
	private String pro_name;
	private String short_term;
	private String startDate;
	private String unit;
	/**
	 * pro_plan_total and unit_score are Strings; any sum or product over them needs parsing by the
	 * caller.
	 */
	private String pro_plan_total;
	private String unit_score;

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPro_plan_total() {
		return pro_plan_total;
	}

	public void setPro_plan_total(String pro_plan_total) {
		this.pro_plan_total = pro_plan_total;
	}

	public String getUnit_score() {
		return unit_score;
	}

	public void setUnit_score(String unit_score) {
		this.unit_score = unit_score;
	}

}
