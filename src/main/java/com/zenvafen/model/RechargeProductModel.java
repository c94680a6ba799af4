/*
 * Holds four String values of one entry through plain accessors, with no validation.
 */
package com.zenvafen.model;

public class RechargeProductModel {

	private String active_flag;
	private String membal;
	/**
	 * p_money and membal are text, so any arithmetic on an amount needs a parse by the caller,
	 * which must also handle malformed input.
	 */
	private String p_money;
	private String product_id;

	public String getActive_flag() {
		return active_flag;
	}

	public void setActive_flag(String active_flag) {
		this.active_flag = active_flag;
	}

	public String getMembal() {
		return membal;
	}

	public void setMembal(String membal) {
		this.membal = membal;
	}

	public String getP_money() {
		return p_money;
	}

	public void setP_money(String p_money) {
		this.p_money = p_money;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

}
