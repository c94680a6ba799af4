/*
 * Holds nine text values, each with a getter and setter that store and return the value unchanged,
 * with no parsing, trimming or validation. Every field starts as null until its setter runs, so
 * readers must handle null for any value never set. Unlike several other beans in this package,
 * the class does not implement Serializable.
 */
package com.jallator.bean;

public class SearchSqliteModel {
    private String returncode;
    private String returnmsg;
    private String lasttime;
    /**
     * fund_code and server_fund_code are independent fields; setting one leaves the other
     * unchanged.
     */
    private String fund_code;
    private String server_fund_code;
    private String fund_short_name;
    private String fund_short_spell;
    private String fund_type;
    private String update_time;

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

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    /**
     * The underscore carries into the JavaBeans property name, so introspection reports this
     * property as fund_code, matching the field.
     */
    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getServer_fund_code() {
        return server_fund_code;
    }

    public void setServer_fund_code(String server_fund_code) {
        this.server_fund_code = server_fund_code;
    }

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }

    public String getFund_short_spell() {
        return fund_short_spell;
    }

    public void setFund_short_spell(String fund_short_spell) {
        this.fund_short_spell = fund_short_spell;
    }

    public String getFund_type() {
        return fund_type;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
