/*
 * Groups a fund's detail data into string fields: period returns, season texts, company facts,
 * index similarity/advice pairs and a few extra texts, each with one getter and one setter.
 * Nothing is computed or validated, so every value comes back exactly as it was set and stays null
 * until then. Unlike the other two beans here, it does not implement Serializable, so it cannot be
 * put into an Intent or Bundle as a Serializable extra as it stands.
 */
package com.jallator.bean;

public class FunddepthbaseModel {

	/**
	 * Three season-level texts that are set and read independently; nothing ties them to
	 * fund_season or to the numbered season texts below.
	 */
	private String tv_stylechange_season;
	private String tv_ls300_season;
	private String tv_ranking_season;
	/**
	 * Kept as a string, so callers must parse it before any numeric use or comparison.
	 */
	private String star_rate;
	private String fund_name;
	private String fund_code;//基金代码
	private String fund_season_text;
	private String return_rate_text;
	/**
	 * fund_year and fund_season are separate strings; this class never combines them or checks
	 * that they form a valid pair.
	 */
	private String fund_year;
	private String fund_season;
	/**
	 * Return windows from this year down to the last three years, each held as text; no format is
	 * enforced, so producers and readers must agree on one.
	 */
	private String this_year;
	private String last_week;
	private String last_one_month;
	private String last_three_month;
	private String last_half_year;
	private String last_one_year;
	private String last_two_year;
	private String last_three_year;

	/**
	 * Company block with a name, begin date, scale and two counts, all strings; the counts are not
	 * numbers here, and a non-numeric value is accepted silently.
	 */
	private String company_name;
	private String begin_date;//公司成立时间
	private String manage_scale;
	private String company_manager_cnt;//经理个数
	private String company_fund_cnt;//基金个数
	private String fund_manager_profile;

	/**
	 * Each similarity field is paired with an advice field for the same index suffix, but the
	 * class does not require both halves of a pair to be set.
	 */
	private String similarity_stk_sse50;
	private String advice_stk_sse50;//上证50

	private String similarity_stk_gei;
	private String advice_stk_gei;//创业板

	private String similarity_stk_csi500;
	private String advice_stk_csi500;//中证500

	private String dsjy;//定时定额

	private String jjjlwdx;//基金经理问答

	private String company_id;
	/**
	 * The eight numbered season texts, from one to egiht, are independent slots with no array or
	 * count behind them, so adding a ninth slot means a new field plus its getter and setter.
	 */
	private String fund_season_text_one;
	private String fund_season_text_two;
	private String fund_season_text_three;
	private String fund_season_text_four;
	private String fund_season_text_five;
	private String fund_season_text_six;
	private String fund_season_text_seven;
	private String fund_season_text_egiht;

	/**
	 * Accessor names mirror the field names, underscores included, so any code that binds
	 * properties by accessor name relies on this exact spelling.
	 */
	public String getTv_stylechange_season() {
		return tv_stylechange_season;
	}

	public void setTv_stylechange_season(String tv_stylechange_season) {
		this.tv_stylechange_season = tv_stylechange_season;
	}

	public String getTv_ls300_season() {
		return tv_ls300_season;
	}

	public void setTv_ls300_season(String tv_ls300_season) {
		this.tv_ls300_season = tv_ls300_season;
	}

	public String getTv_ranking_season() {
		return tv_ranking_season;
	}

	public void setTv_ranking_season(String tv_ranking_season) {
		this.tv_ranking_season = tv_ranking_season;
	}

	public String getStar_rate() {
		return star_rate;
	}

	public void setStar_rate(String star_rate) {
		this.star_rate = star_rate;
	}

	public String getFund_name() {
		return fund_name;
	}

	public void setFund_name(String fund_name) {
		this.fund_name = fund_name;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getFund_season_text() {
		return fund_season_text;
	}

	public void setFund_season_text(String fund_season_text) {
		this.fund_season_text = fund_season_text;
	}

	public String getReturn_rate_text() {
		return return_rate_text;
	}

	public void setReturn_rate_text(String return_rate_text) {
		this.return_rate_text = return_rate_text;
	}

	public String getFund_year() {
		return fund_year;
	}

	public void setFund_year(String fund_year) {
		this.fund_year = fund_year;
	}

	public String getFund_season() {
		return fund_season;
	}

	public void setFund_season(String fund_season) {
		this.fund_season = fund_season;
	}

	public String getThis_year() {
		return this_year;
	}

	public void setThis_year(String this_year) {
		this.this_year = this_year;
	}

	public String getLast_week() {
		return last_week;
	}

	public void setLast_week(String last_week) {
		this.last_week = last_week;
	}

	public String getLast_one_month() {
		return last_one_month;
	}

	public void setLast_one_month(String last_one_month) {
		this.last_one_month = last_one_month;
	}

	public String getLast_three_month() {
		return last_three_month;
	}

	public void setLast_three_month(String last_three_month) {
		this.last_three_month = last_three_month;
	}

	public String getLast_half_year() {
		return last_half_year;
	}

	public void setLast_half_year(String last_half_year) {
		this.last_half_year = last_half_year;
	}

	public String getLast_one_year() {
		return last_one_year;
	}

	public void setLast_one_year(String last_one_year) {
		this.last_one_year = last_one_year;
	}

	public String getLast_two_year() {
		return last_two_year;
	}

	public void setLast_two_year(String last_two_year) {
		this.last_two_year = last_two_year;
	}

	/**
	 * Like every getter here, this returns null when the matching setter has never been called.
	 */
	public String getLast_three_year() {
		return last_three_year;
	}

	public void setLast_three_year(String last_three_year) {
		this.last_three_year = last_three_year;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getBegin_date() {
		return begin_date;
	}

	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}

	public String getManage_scale() {
		return manage_scale;
	}

	public void setManage_scale(String manage_scale) {
		this.manage_scale = manage_scale;
	}

	public String getCompany_manager_cnt() {
		return company_manager_cnt;
	}

	public void setCompany_manager_cnt(String company_manager_cnt) {
		this.company_manager_cnt = company_manager_cnt;
	}

	public String getCompany_fund_cnt() {
		return company_fund_cnt;
	}

	public void setCompany_fund_cnt(String company_fund_cnt) {
		this.company_fund_cnt = company_fund_cnt;
	}

	public String getFund_manager_profile() {
		return fund_manager_profile;
	}

	public void setFund_manager_profile(String fund_manager_profile) {
		this.fund_manager_profile = fund_manager_profile;
	}

	/**
	 * Similarity and advice accessors follow the same index order as the field pairs above; a new
	 * index needs both of its fields and all four accessors.
	 */
	public String getSimilarity_stk_sse50() {
		return similarity_stk_sse50;
	}

	public void setSimilarity_stk_sse50(String similarity_stk_sse50) {
		this.similarity_stk_sse50 = similarity_stk_sse50;
	}

	public String getAdvice_stk_sse50() {
		return advice_stk_sse50;
	}

	public void setAdvice_stk_sse50(String advice_stk_sse50) {
		this.advice_stk_sse50 = advice_stk_sse50;
	}

	public String getSimilarity_stk_gei() {
		return similarity_stk_gei;
	}

	public void setSimilarity_stk_gei(String similarity_stk_gei) {
		this.similarity_stk_gei = similarity_stk_gei;
	}

	public String getAdvice_stk_gei() {
		return advice_stk_gei;
	}

	public void setAdvice_stk_gei(String advice_stk_gei) {
		this.advice_stk_gei = advice_stk_gei;
	}

	public String getSimilarity_stk_csi500() {
		return similarity_stk_csi500;
	}

	public void setSimilarity_stk_csi500(String similarity_stk_csi500) {
		this.similarity_stk_csi500 = similarity_stk_csi500;
	}

	public String getAdvice_stk_csi500() {
		return advice_stk_csi500;
	}

	public void setAdvice_stk_csi500(String advice_stk_csi500) {
		this.advice_stk_csi500 = advice_stk_csi500;
	}

	/**
	 * dsjy and jjjlwdx have only plain accessors; nothing here reads either one together with
	 * another field.
	 */
	public String getDsjy() {
		return dsjy;
	}

	public void setDsjy(String dsjy) {
		this.dsjy = dsjy;
	}

	public String getJjjlwdx() {
		return jjjlwdx;
	}

	public void setJjjlwdx(String jjjlwdx) {
		this.jjjlwdx = jjjlwdx;
	}

	/**
	 * company_id is stored apart from company_name; setting one never updates the other.
	 */
	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getFund_season_text_one() {
		return fund_season_text_one;
	}

	public void setFund_season_text_one(String fund_season_text_one) {
		this.fund_season_text_one = fund_season_text_one;
	}

	public String getFund_season_text_two() {
		return fund_season_text_two;
	}

	public void setFund_season_text_two(String fund_season_text_two) {
		this.fund_season_text_two = fund_season_text_two;
	}

	public String getFund_season_text_three() {
		return fund_season_text_three;
	}

	public void setFund_season_text_three(String fund_season_text_three) {
		this.fund_season_text_three = fund_season_text_three;
	}

	public String getFund_season_text_four() {
		return fund_season_text_four;
	}

	public void setFund_season_text_four(String fund_season_text_four) {
		this.fund_season_text_four = fund_season_text_four;
	}

	public String getFund_season_text_five() {
		return fund_season_text_five;
	}

	public void setFund_season_text_five(String fund_season_text_five) {
		this.fund_season_text_five = fund_season_text_five;
	}

	public String getFund_season_text_six() {
		return fund_season_text_six;
	}

	public void setFund_season_text_six(String fund_season_text_six) {
		this.fund_season_text_six = fund_season_text_six;
	}

	public String getFund_season_text_seven() {
		return fund_season_text_seven;
	}

	public void setFund_season_text_seven(String fund_season_text_seven) {
		this.fund_season_text_seven = fund_season_text_seven;
	}

	/**
	 * The getter and setter keep the field's spelling as it stands, so renaming only one of them
	 * would split the property in two.
	 */
	public String getFund_season_text_egiht() {
		return fund_season_text_egiht;
	}

	public void setFund_season_text_egiht(String fund_season_text_egiht) {
		this.fund_season_text_egiht = fund_season_text_egiht;
	}

}
