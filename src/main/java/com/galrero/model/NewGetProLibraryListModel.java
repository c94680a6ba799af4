/*
 * Holds an id, a pro_name and three more string values, each with a plain getter and setter.
 * Nothing converts or checks them.
 */
package com.galrero.model;

public class NewGetProLibraryListModel {

	private String id;
	private String pro_name;
	private String unit;
	private String unit_score;
	/**
	 * pro_plan_total is a String; anything summing it must parse it first and cope with null from
	 * an unset field.
	 */
	private String pro_plan_total;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getPro_plan_total() {
		return pro_plan_total;
	}

	public void setPro_plan_total(String pro_plan_total) {
		this.pro_plan_total = pro_plan_total;
	}

}
