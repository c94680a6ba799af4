/*
 * Holds one fund entry's descriptive fields alongside a returncode/returnmsg pair, all as plain
 * strings with no parsing or checks. It implements Serializable, so an instance can be written out
 * and read back whole. Each accessor reads or writes exactly one field, so nothing here keeps the
 * fields consistent with one another.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class layout; adding, removing
 * or retyping a field changes it and stops older serialized instances from being read back.
 */
public class DiagnosegroupModel implements Serializable {
	private String jjxrfx;//建议类型 及相对应的基金
	private String fund_name;
	private String fund_type;
	private String fund_code;
	private String risk_level;
	private String fund_all_name;
	/**
	 * Kept as a string, so any numeric use of ratio has to parse it at the caller.
	 */
	private String ratio;
	private String returncode;
	private String returnmsg;
	private String fund_manager;
	private String asset_size;
	private String unit_net;
	/**
	 * Stored and read independently of jjxrfx; neither setter touches the other field.
	 */
	private String jjxrfxs;
	private String comp_score;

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

	public String getJjxrfx() {
		return jjxrfx;
	}

	public void setJjxrfx(String jjxrfx) {
		this.jjxrfx = jjxrfx;
	}

	public String getFund_name() {
		return fund_name;
	}

	public void setFund_name(String fund_name) {
		this.fund_name = fund_name;
	}

	public String getFund_type() {
		return fund_type;
	}

	public void setFund_type(String fund_type) {
		this.fund_type = fund_type;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getRisk_level() {
		return risk_level;
	}

	public void setRisk_level(String risk_level) {
		this.risk_level = risk_level;
	}

	public String getFund_all_name() {
		return fund_all_name;
	}

	public void setFund_all_name(String fund_all_name) {
		this.fund_all_name = fund_all_name;
	}

	public String getRatio() {
		return ratio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public String getFund_manager() {
		return fund_manager;
	}

	public void setFund_manager(String fund_manager) {
		this.fund_manager = fund_manager;
	}

	public String getAsset_size() {
		return asset_size;
	}

	public void setAsset_size(String asset_size) {
		this.asset_size = asset_size;
	}

	public String getUnit_net() {
		return unit_net;
	}

	public void setUnit_net(String unit_net) {
		this.unit_net = unit_net;
	}

	public String getJjxrfxs() {
		return jjxrfxs;
	}

	public void setJjxrfxs(String jjxrfxs) {
		this.jjxrfxs = jjxrfxs;
	}

	public String getComp_score() {
		return comp_score;
	}

	public void setComp_score(String comp_score) {
		this.comp_score = comp_score;
	}

}
