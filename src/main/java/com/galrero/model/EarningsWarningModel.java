/*
 * Holds one parsed fund earnings record, along with the response code and message that came with
 * it. It also keeps a sequence number, the fund account id and name, fund code and short name,
 * purchase date, holding share, profit or loss, latest status and modification time. Because the
 * response fields sit beside the data fields, one object carries both the call outcome and the
 * record. Every value is text, so numbers and dates must be parsed by the caller.
 */
package com.galrero.model;

/**
 * 详情数据解析实体
 */
public class EarningsWarningModel {

	/**
	 * seq has no documented meaning here and is passed through unchanged.
	 */
	private String seq;
	private String returncode;// 返回提示吗
	private String returnmsg;// 返回提示信息
	private String fund_cif_id; // 基金账号
	private String fund_cif_name; // 基金账户名称

	private String handle_status; // 最新状态
	private String fund_buy_date; // 基金购买时间
	private String fund_short_name; // 基金短名称

	private String fund_code; // 基金代码

	/**
	 * Profit or loss is text. To test for a loss, parse it first: "-12.50" parses to -12.5, which
	 * is below zero.
	 */
	private String profit_losses; // 收益

	private String modifytime; // 最新修改时间
	/**
	 * Share is text. Parsing it into BigDecimal keeps a value such as "0.1" exact, which a binary
	 * double cannot.
	 */
	private String fund_share; // 持仓份额

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getFund_cif_id() {
		return fund_cif_id;
	}

	public void setFund_cif_id(String fund_cif_id) {
		this.fund_cif_id = fund_cif_id;
	}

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

	public String getFund_cif_name() {
		return fund_cif_name;
	}

	public void setFund_cif_name(String fund_cif_name) {
		this.fund_cif_name = fund_cif_name;
	}

	public String getHandle_status() {
		return handle_status;
	}

	public void setHandle_status(String handle_status) {
		this.handle_status = handle_status;
	}

	public String getFund_buy_date() {
		return fund_buy_date;
	}

	public void setFund_buy_date(String fund_buy_date) {
		this.fund_buy_date = fund_buy_date;
	}

	public String getFund_short_name() {
		return fund_short_name;
	}

	public void setFund_short_name(String fund_short_name) {
		this.fund_short_name = fund_short_name;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getProfit_losses() {
		return profit_losses;
	}

	public void setProfit_losses(String profit_losses) {
		this.profit_losses = profit_losses;
	}

	public String getModifytime() {
		return modifytime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}

	public String getFund_share() {
		return fund_share;
	}

	public void setFund_share(String fund_share) {
		this.fund_share = fund_share;
	}

}
