/*
 * Holds one product entry as nine string fields, each with a plain getter and setter. Nothing is
 * parsed or checked, so every value is kept as the text given and is null until set.
 */
package com.galrero.bean;

public class MessageProductSureBean {

	private String type;
	private String pro_id;
	private String product_danwei;
	/**
	 * Stored as a String like every field here; a caller doing arithmetic on it must parse it and
	 * handle null.
	 */
	private String product_jifen;
	private String product_name;
	private String product_plan;
	private String short_term;
	/**
	 * endDate and startDate are plain text; nothing here parses them or checks that the start
	 * comes before the end.
	 */
	private String endDate;
	private String startDate;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getProduct_danwei() {
		return product_danwei;
	}

	public void setProduct_danwei(String product_danwei) {
		this.product_danwei = product_danwei;
	}

	public String getProduct_jifen() {
		return product_jifen;
	}

	public void setProduct_jifen(String product_jifen) {
		this.product_jifen = product_jifen;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_plan() {
		return product_plan;
	}

	public void setProduct_plan(String product_plan) {
		this.product_plan = product_plan;
	}

	public String getShort_term() {
		return short_term;
	}

	public void setShort_term(String short_term) {
		this.short_term = short_term;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

}
