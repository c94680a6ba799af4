/*
 * Holds six text values, each with a getter and setter that store and return the value unchanged.
 * Nothing is parsed, so unit_net and fund_date stay strings, and any field never set reads back as
 * null.
 */
package com.jallator.bean;

public class SelectClientBean {
    private String returncode;
    private String returnmsg;
    private String fund_cif_id;
    private String fund_cif_name;
    private String fund_date;
    private String unit_net;

    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
    }

    /**
     * Returned as stored text; callers that need arithmetic must parse it and handle null or
     * malformed values themselves.
     */
    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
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

    public String getFund_cif_id() {
        return fund_cif_id;
    }

    public void setFund_cif_id(String fund_cif_id) {
        this.fund_cif_id = fund_cif_id;
    }

    public String getFund_cif_name() {
        return fund_cif_name;
    }

    public void setFund_cif_name(String fund_cif_name) {
        this.fund_cif_name = fund_cif_name;
    }
}
