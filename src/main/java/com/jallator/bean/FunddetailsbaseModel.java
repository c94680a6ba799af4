/*
 * Holds one fund's detail record as plain strings. It covers identity (code, server code, names,
 * spelling, type and type label, company id), the latest date, unit net and daily return, the
 * v_time_* figures from one month to three years, peer count and rank, star rate and comp score,
 * czjy and dsjy values, a follow flag, and the returncode/returnmsg status pair. Each value is
 * stored and returned unchanged through a getter/setter pair, with no parsing, checks or defaults
 * beyond null. Callers that need numbers or dates must convert the text themselves and handle null
 * or malformed values.
 */
package com.jallator.bean;

/**
 * JavaBeans introspection turns each getX_y accessor into a property named x_y, so property names
 * match the underscore field names; renaming an accessor changes the name that reflection-based
 * tools see.
 */
public class FunddetailsbaseModel {
    /**
     * The date is kept as text with no format check, so sorting or comparing dates needs parsing
     * by the caller.
     */
    private String fund_date;
    private String fund_short_name;
    private String fund_type;
    private String fund_code;
    /**
     * The v_time_* fields (1m, 3m, 6m, 1y, 3y) are declared out of period order; each one is
     * independent and none is derived from another here.
     */
    private String v_time_3y;
    private String v_time_3m;
    /**
     * sametype_count and sametype_rank are separate strings and nothing ties the rank to the
     * count, so a caller that divides or compares them must parse both and guard against null or
     * zero.
     */
    private String sametype_count;
    private String sametype_rank;
    private String v_time_1m;
    /**
     * beyond_standard and beyond_standard100 are distinct fields with no conversion between them;
     * setting one leaves the other unchanged.
     */
    private String beyond_standard100;
    private String star_rate;
    /**
     * The status pair travels in the same object as the fund data, so one instance carries both
     * the outcome and the payload.
     */
    private String returnmsg;
    private String v_time_1y;
    private String daily_return_rate;
    private String fund_short_spell;
    private String beyond_standard;
    /**
     * czjy and czjy_short are kept independently; updating one does not update the other.
     */
    private String czjy;
    private String v_time_6m;
    private String comp_score;
    private String dsjy;
    private String unit_net;
    /**
     * server_fund_code and fund_code are separate fields, and nothing here keeps them equal.
     */
    private String server_fund_code;
    private String fund_type_lable;
    private String czjy_short;
    private String company_id;
    /**
     * isfollow is a String, not a boolean, so any follow check is a text comparison done by the
     * caller.
     */
    private String isfollow;
    private String returncode;

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }


    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
    }


    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }


    public String getFund_type() {
        return fund_type;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }


    public String getV_time_3y() {
        return v_time_3y;
    }

    public void setV_time_3y(String v_time_3y) {
        this.v_time_3y = v_time_3y;
    }


    public String getV_time_3m() {
        return v_time_3m;
    }

    public void setV_time_3m(String v_time_3m) {
        this.v_time_3m = v_time_3m;
    }


    public String getV_time_1m() {
        return v_time_1m;
    }

    public void setV_time_1m(String v_time_1m) {
        this.v_time_1m = v_time_1m;
    }


    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }


    public String getSametype_count() {
        return sametype_count;
    }

    public void setSametype_count(String sametype_count) {
        this.sametype_count = sametype_count;
    }


    public String getSametype_rank() {
        return sametype_rank;
    }

    public void setSametype_rank(String sametype_rank) {
        this.sametype_rank = sametype_rank;
    }


    public String getBeyond_standard100() {
        return beyond_standard100;
    }

    public void setBeyond_standard100(String beyond_standard100) {
        this.beyond_standard100 = beyond_standard100;
    }


    public String getStar_rate() {
        return star_rate;
    }

    public void setStar_rate(String star_rate) {
        this.star_rate = star_rate;
    }


    public String getV_time_1y() {
        return v_time_1y;
    }

    public void setV_time_1y(String v_time_1y) {
        this.v_time_1y = v_time_1y;
    }


    public String getDaily_return_rate() {
        return daily_return_rate;
    }

    public void setDaily_return_rate(String daily_return_rate) {
        this.daily_return_rate = daily_return_rate;
    }


    public String getFund_short_spell() {
        return fund_short_spell;
    }

    public void setFund_short_spell(String fund_short_spell) {
        this.fund_short_spell = fund_short_spell;
    }


    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }


    public String getBeyond_standard() {
        return beyond_standard;
    }

    public void setBeyond_standard(String beyond_standard) {
        this.beyond_standard = beyond_standard;
    }


    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }


    public String getCzjy() {
        return czjy;
    }

    public void setCzjy(String czjy) {
        this.czjy = czjy;
    }


    public String getV_time_6m() {
        return v_time_6m;
    }

    public void setV_time_6m(String v_time_6m) {
        this.v_time_6m = v_time_6m;
    }


    public String getComp_score() {
        return comp_score;
    }

    public void setComp_score(String comp_score) {
        this.comp_score = comp_score;
    }


    public String getDsjy() {
        return dsjy;
    }

    public void setDsjy(String dsjy) {
        this.dsjy = dsjy;
    }


    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
    }


    public String getServer_fund_code() {
        return server_fund_code;
    }

    public void setServer_fund_code(String server_fund_code) {
        this.server_fund_code = server_fund_code;
    }


    public String getFund_type_lable() {
        return fund_type_lable;
    }

    public void setFund_type_lable(String fund_type_lable) {
        this.fund_type_lable = fund_type_lable;
    }


    public String getCzjy_short() {
        return czjy_short;
    }

    public void setCzjy_short(String czjy_short) {
        this.czjy_short = czjy_short;
    }


    /**
     * No field is initialised, so this getter and all the others return null until the matching
     * setter has been called.
     */
    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

}
