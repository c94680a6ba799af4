/*
 * Holds one province entry parsed from a response: its code and name, plus a product flag, a job
 * type and a job id. It is Serializable, so it can be written to an object stream.
 */
package com.galrero.model;

import java.io.Serializable;

/**
 * 获取省的数据解析实体
 */
public class GetBankprovModel implements Serializable {

	private String product_flag;
	private String job_type;
	private String job_id;
	/**
	 * provno and provname are set separately and nothing keeps them paired, so both should come
	 * from the same source entry.
	 */
	private String provno;
	private String provname;

	public String getProduct_flag() {
		return product_flag;
	}

	public void setProduct_flag(String product_flag) {
		this.product_flag = product_flag;
	}

	public String getJob_type() {
		return job_type;
	}

	public void setJob_type(String job_type) {
		this.job_type = job_type;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getProvno() {
		return provno;
	}

	public void setProvno(String provno) {
		this.provno = provno;
	}

	public String getProvname() {
		return provname;
	}

	public void setProvname(String provname) {
		this.provname = provname;
	}

}
