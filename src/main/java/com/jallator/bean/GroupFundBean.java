/*
 * Carries one fund entry (short name, amount, label, code), details of a fixed investment plan,
 * and the returncode/returnmsg status pair. It implements Serializable, and because every field is
 * a String the whole object can go through Java serialization directly. Access is mixed: the plan
 * and status fields are public and can be assigned directly, bypassing the setters, while the
 * name, amount, label and code fields are private.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * Every getter is a plain read, so a value written through a public field and one written through
 * its setter look the same to readers.
 */
public class GroupFundBean implements Serializable{

    private String fund_short_name;
    private String fund_amt;
    private String fund_label;
    /**
     * Because these status fields are public, code elsewhere can assign them directly, and the
     * setters are not the only way these values change.
     */
    public String returncode;
    public String returnmsg;
    private String fund_code;

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }

    public String getFund_amt() {
        return fund_amt;
    }

    public void setFund_amt(String fund_amt) {
        this.fund_amt = fund_amt;
    }

    public String getFund_label() {
        return this.fund_label;
    }

    public void setFund_label(String fund_label) {
        this.fund_label = fund_label;
    }

    public String getReturncode() {
        return this.returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getReturnmsg() {
        return this.returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    /**
     * The accessors from here on use begin_time and the other plan fields declared at the bottom
     * of the class; Java resolves field names across the whole class body, so declaration order
     * does not matter.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getSet_type() {
        return set_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public String getPurchase_rate() {
        return purchase_rate;
    }

    public void setPurchase_rate(String purchase_rate) {
        this.purchase_rate = purchase_rate;
    }

    public String getSet_money() {
        return set_money;
    }

    public void setSet_money(String set_money) {
        this.set_money = set_money;
    }

    /**
     * peroid and peroid_type are separate strings, and nothing here checks that a period value
     * fits its type.
     */
    public String getPeroid() {
        return peroid;
    }

    public void setPeroid(String peroid) {
        this.peroid = peroid;
    }

    public String getPeroid_type() {
        return peroid_type;
    }

    public void setPeroid_type(String peroid_type) {
        this.peroid_type = peroid_type;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * begin_time and end_time are unparsed text, so nothing here ensures that the begin comes
     * before the end.
     */
    public String begin_time;
    public String end_time;
    public String set_type;//定投类型
    public String purchase_rate;//用户的定投费率
    public String set_money;//定投金额
    public String peroid;
    public String peroid_type;
    public String client;//客户号
    public String uuid;//用户的定投UUID

}
