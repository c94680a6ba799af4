/*
 * Holds one search history entry for a fund: short spelling, short name, type, code, a follow flag
 * and the returncode/returnmsg status, all as Strings. Getters return exactly what was set, and
 * null before that. No matching on spelling or code is done here.
 */
package com.jallator.bean;

public class SearchHistoryModel {
    /**
     * fund_short_spell is stored as given, so any case or prefix matching against user input
     * happens outside this class.
     */
    private String fund_short_spell;
    private String fund_short_name;
    private String fund_type;
    private String fund_code;
    /**
     * isfollow is a String, so follow state is compared as text.
     */
    private String isfollow;
    private String returncode;
    private String returnmsg;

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


    public String getFund_short_spell() {
        return fund_short_spell;
    }

    public void setFund_short_spell(String fund_short_spell) {
        this.fund_short_spell = fund_short_spell;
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


    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }


    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

}
