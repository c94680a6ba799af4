/*
 * Holds one financial item's figures as Strings: financial_id and name, amt, profit and
 * profit_value, rate and rate0, muji, period, and the returncode/returnmsg status. Each getter
 * returns the value last set, or null before that. Nothing is parsed or derived.
 */
package com.jallator.bean;

public class MyfxModel {
    /**
     * profit and profit_value are distinct fields with no link between them, and so are rate and
     * rate0; a caller must read whichever one the producer filled.
     */
    private String profit;
    private String amt;
    private String financial_name;
    private String rate;
    private String rate0;
    private String financial_id;
    private String returncode;
    private String returnmsg;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    /**
     * These fields are declared after the first accessor pair but behave like those above, since
     * field position in the class body does not affect access.
     */
    private String profit_value;
    private String muji;
    private String period;

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }


    public String getFinancial_name() {
        return financial_name;
    }

    public void setFinancial_name(String financial_name) {
        this.financial_name = financial_name;
    }


    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }


    public String getRate0() {
        return rate0;
    }

    public void setRate0(String rate0) {
        this.rate0 = rate0;
    }


    public String getFinancial_id() {
        return financial_id;
    }

    public void setFinancial_id(String financial_id) {
        this.financial_id = financial_id;
    }


    public String getProfit_value() {
        return profit_value;
    }

    public void setProfit_value(String profit_value) {
        this.profit_value = profit_value;
    }


    public String getMuji() {
        return muji;
    }

    public void setMuji(String muji) {
        this.muji = muji;
    }


    /**
     * period is free text, so its unit and format are set by whoever fills it.
     */
    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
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

}
