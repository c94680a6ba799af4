/*
 * Holds one holding summary: a fund_cif id and name, a fund count, bought and held amounts, a buy
 * date, market value, profits, warn_num and the returncode/returnmsg status. It implements
 * Serializable, and with only String fields the whole object serializes directly. Nothing is
 * computed between fields; profits is not derived from market_value or fund_buy_amt here, so the
 * producer must keep them consistent.
 */
package com.jallator.bean;

import java.io.Serializable;

public class MyKHModel implements Serializable {
    private String fund_cif_id;
    /**
     * profits, market_value, fund_buy_amt and fund_amt are independent text values, so arithmetic
     * across them needs parsing and handling of null.
     */
    private String profits;
    private String market_value;
    private String fund_buy_amt;
    private String warn_num;
    private String returncode;
    private String returnmsg;
    private String fund_cif_name;
    /**
     * fund_cnt is a count held as a String, so a caller that loops on it must parse it and deal
     * with null or non-numeric text.
     */
    private String fund_cnt;
    private String fund_amt;
    /**
     * fund_buy_date is unvalidated text, so date comparison needs parsing.
     */
    private String fund_buy_date;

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


    public String getFund_cif_id() {
        return fund_cif_id;
    }

    public void setFund_cif_id(String fund_cif_id) {
        this.fund_cif_id = fund_cif_id;
    }


    public String getProfits() {
        return profits;
    }

    public void setProfits(String profits) {
        this.profits = profits;
    }


    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }


    public String getFund_buy_amt() {
        return fund_buy_amt;
    }

    public void setFund_buy_amt(String fund_buy_amt) {
        this.fund_buy_amt = fund_buy_amt;
    }


    public String getWarn_num() {
        return warn_num;
    }

    public void setWarn_num(String warn_num) {
        this.warn_num = warn_num;
    }

    public String getFund_cif_name() {
        return fund_cif_name;
    }

    public void setFund_cif_name(String fund_cif_name) {
        this.fund_cif_name = fund_cif_name;
    }


    public String getFund_cnt() {
        return fund_cnt;
    }

    public void setFund_cnt(String fund_cnt) {
        this.fund_cnt = fund_cnt;
    }


    public String getFund_amt() {
        return fund_amt;
    }

    public void setFund_amt(String fund_amt) {
        this.fund_amt = fund_amt;
    }


    public String getFund_buy_date() {
        return fund_buy_date;
    }

    public void setFund_buy_date(String fund_buy_date) {
        this.fund_buy_date = fund_buy_date;
    }

}
