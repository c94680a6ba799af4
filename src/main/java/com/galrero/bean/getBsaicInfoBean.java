/*
 * Places a user in a chain of group, province, area and branch, with a name field and a code field
 * at each level. Names and codes are set separately, so nothing keeps a name matched to its code;
 * callers filling this bean must keep them consistent.
 */
package com.galrero.bean;

public class getBsaicInfoBean {

	/**
	 * product_flag has no documented values here and is stored and returned unchanged.
	 */
	private String product_flag;
	private String group_name; // 组名
	private String provname; // 省份
	private String areaname; // 地区

	private String bankname; // 营业网点

	/**
	 * Codes are kept as strings, so leading zeros survive; converting "01" to a number would turn
	 * it into 1 and lose the original form.
	 */
	private String provno; // 省份id

	private String areano; // 地区号

	private String bankcode; // 网点号

	public String getProduct_flag() {
		return product_flag;
	}

	public void setProduct_flag(String product_flag) {
		this.product_flag = product_flag;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getProvname() {
		return provname;
	}

	public void setProvname(String provname) {
		this.provname = provname;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getProvno() {
		return provno;
	}

	public void setProvno(String provno) {
		this.provno = provno;
	}

	public String getAreano() {
		return areano;
	}

	public void setAreano(String areano) {
		this.areano = areano;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

}
