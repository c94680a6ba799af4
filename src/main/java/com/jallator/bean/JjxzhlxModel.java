/*
 * Holds the result of comparing two funds, marked _l and _r, each with a code, a name and a comp
 * score. It adds similarity, similarity_rate, similarity_advice, the high- and low-scoring fund,
 * jjxzhlx, a single fund_code and fund_name, and the returncode/returnmsg status. All values are
 * Strings stored and returned unchanged. The class does not decide which side scored higher;
 * hight_score_fund and low_score_fund hold whatever the producer set.
 */
package com.jallator.bean;

public class JjxzhlxModel {
    /**
     * The _l and _r suffixes pair fields by side: fund_code_l, fund_name_l and comp_score_l
     * describe the same fund, so a caller that swaps the sides must swap all three together.
     */
    private String fund_code_l;
    private String fund_code_r;
    private String comp_score_l;
    private String comp_score_r;
    private String similarity_rate;
    /**
     * Nothing here checks that hight_score_fund or low_score_fund names fund_code_l or
     * fund_code_r, or that either agrees with the comp scores.
     */
    private String hight_score_fund;
    /**
     * similarity and similarity_rate are separate fields with no conversion between them.
     */
    private String similarity;
    private String jjxzhlx;
    private String similarity_advice;
    private String low_score_fund;
    /**
     * fund_name and fund_code sit beside the two paired sides and are not derived from either of
     * them.
     */
    private String fund_name;
    private String fund_name_l;
    private String fund_name_r;
    private String returnmsg;
    private String fund_code;
    private String returncode;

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

    public String getComp_score_l() {
        return comp_score_l;
    }

    public void setComp_score_l(String comp_score_l) {
        this.comp_score_l = comp_score_l;
    }


    public String getFund_code_r() {
        return fund_code_r;
    }

    public void setFund_code_r(String fund_code_r) {
        this.fund_code_r = fund_code_r;
    }


    public String getFund_name_r() {
        return fund_name_r;
    }

    public void setFund_name_r(String fund_name_r) {
        this.fund_name_r = fund_name_r;
    }


    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }


    public String getSimilarity_advice() {
        return similarity_advice;
    }

    public void setSimilarity_advice(String similarity_advice) {
        this.similarity_advice = similarity_advice;
    }


    public String getHight_score_fund() {
        return hight_score_fund;
    }

    public void setHight_score_fund(String hight_score_fund) {
        this.hight_score_fund = hight_score_fund;
    }


    public String getLow_score_fund() {
        return low_score_fund;
    }

    public void setLow_score_fund(String low_score_fund) {
        this.low_score_fund = low_score_fund;
    }


    public String getComp_score_r() {
        return comp_score_r;
    }

    public void setComp_score_r(String comp_score_r) {
        this.comp_score_r = comp_score_r;
    }


    public String getFund_code_l() {
        return fund_code_l;
    }

    public void setFund_code_l(String fund_code_l) {
        this.fund_code_l = fund_code_l;
    }


    public String getSimilarity_rate() {
        return similarity_rate;
    }

    public void setSimilarity_rate(String similarity_rate) {
        this.similarity_rate = similarity_rate;
    }


    public String getFund_name_l() {
        return fund_name_l;
    }

    public void setFund_name_l(String fund_name_l) {
        this.fund_name_l = fund_name_l;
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


    /**
     * jjxzhlx is returned exactly as set, and it is null until it has been assigned.
     */
    public String getJjxzhlx() {
        return jjxzhlx;
    }

    public void setJjxzhlx(String jjxzhlx) {
        this.jjxzhlx = jjxzhlx;
    }

}
