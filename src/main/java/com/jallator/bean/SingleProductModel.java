/*
 * Holds sixteen text values, each with a getter and setter that pass the value through unchanged,
 * so every field reads as null until set and nothing is parsed or validated. Related amounts such
 * as profit, profit_value, c_profit and d_profit are separate fields; none is computed from
 * another, so whoever fills the object must keep them consistent.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the computed value changes whenever fields
 * change and older serialized copies stop deserializing.
 */
@SuppressWarnings("serial")
public class SingleProductModel implements Serializable {
    private String returncode;
    private String memid;
    private String financial_id;
    private String financial_name;
    private String returnmsg;
    private String type;
    private String amt;
    private String muji;
    private String period;
    /**
     * rate0 and rate are distinct fields; setting one leaves the other untouched.
     */
    private String rate0;
    private String rate;
    private String profit;
    private String profit_value;
    private String c_profit;
    private String d_profit;
    private String advicelabel;

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getFinancial_id() {
        return financial_id;
    }

    public void setFinancial_id(String financial_id) {
        this.financial_id = financial_id;
    }

    public String getFinancial_name() {
        return financial_name;
    }

    public void setFinancial_name(String financial_name) {
        this.financial_name = financial_name;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * amt is text rather than a number, so callers must parse it and handle null or malformed
     * input.
     */
    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getMuji() {
        return muji;
    }

    public void setMuji(String muji) {
        this.muji = muji;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRate0() {
        return rate0;
    }

    public void setRate0(String rate0) {
        this.rate0 = rate0;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getProfit_value() {
        return profit_value;
    }

    public void setProfit_value(String profit_value) {
        this.profit_value = profit_value;
    }

    /**
     * JavaBeans introspection lowers the leading C, since the next character is not a capital, so
     * the property name is c_profit, matching the field.
     */
    public String getC_profit() {
        return c_profit;
    }

    public void setC_profit(String c_profit) {
        this.c_profit = c_profit;
    }

    public String getD_profit() {
        return d_profit;
    }

    public void setD_profit(String d_profit) {
        this.d_profit = d_profit;
    }

    /**
     * advicelabel is stored as plain text; no format or length limit is applied.
     */
    public String getAdvicelabel() {
        return advicelabel;
    }

    public void setAdvicelabel(String advicelabel) {
        this.advicelabel = advicelabel;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }
}
