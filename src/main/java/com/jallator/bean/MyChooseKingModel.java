/*
 * Holds one fund list entry with a follow flag. It includes code, short and full name, type and
 * type label, date, unit net, daily return rate, this_year, comp score, warn_num, isfollow and the
 * returncode/returnmsg status. Values are Strings kept exactly as set, with no parsing, range
 * check or default, so callers must handle null and formatting. Unlike MyKHModel and
 * GroupFundBean, the class does not implement Serializable.
 */
package com.jallator.bean;

public class MyChooseKingModel {
    private String comp_score;
    /**
     * isfollow is text, so a follow check compares strings, and null means it was never set.
     */
    private String isfollow;
    private String returncode;
    private String returnmsg;
    private String fund_date;
    private String fund_code;
    private String unit_net;
    /**
     * fund_short_name and fund_name are separate; neither is shortened from or filled from the
     * other here.
     */
    private String fund_short_name;
    private String fund_type;
    private String this_year;
    /**
     * warn_num is a String, so counting it or comparing it with zero needs parsing by the caller.
     */
    private String warn_num;
    private String fund_name;
    private String fund_type_lable;
    private String daily_return_rate;

    /**
     * fund_type_lable is independent of fund_type; setting one leaves the other as it was.
     */
    public String getFund_type_lable() {
        return fund_type_lable;
    }

    public void setFund_type_lable(String fund_type_lable) {
        this.fund_type_lable = fund_type_lable;
    }

    public String getComp_score() {
        return comp_score;
    }

    public void setComp_score(String comp_score) {
        this.comp_score = comp_score;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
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


    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
    }


    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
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


    public String getThis_year() {
        return this_year;
    }

    public void setThis_year(String this_year) {
        this.this_year = this_year;
    }


    public String getWarn_num() {
        return warn_num;
    }

    public void setWarn_num(String warn_num) {
        this.warn_num = warn_num;
    }


    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    /**
     * daily_return_rate is unformatted text, so sign and precision are whatever the producer
     * supplied.
     */
    public String getDaily_return_rate() {
        return daily_return_rate;
    }

    public void setDaily_return_rate(String daily_return_rate) {
        this.daily_return_rate = daily_return_rate;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }
}
