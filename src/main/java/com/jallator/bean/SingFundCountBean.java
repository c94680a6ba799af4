/*
 * Carries text and numeric values side by side, each behind a plain getter and setter that
 * performs no checks and derives nothing from other fields. Text fields start as null and the int
 * and double fields start at zero, so an unset number reads back the same as an explicit zero.
 * Callers that need numbers from the text fields, such as tv_net_value, must parse them
 * themselves.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM computes one from the class structure, so adding,
 * removing or retyping any field makes earlier serialized instances fail to deserialize.
 */
@SuppressWarnings("serial")
public class SingFundCountBean implements Serializable {
    private String fundname;
    private String fundcode;
    private String tv_fundinput;
    private String tv_net_value; // 单位净值
    private String fund_date; // 净值日期

    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
    }

    private String dataanalyze_name; // 四位小数或者八位小数
    private String pledge; // 四位小数一个提示语
    private String pledge_one;// 八位小数的一个提示
    private String disposable_pledge;// 八位小数另一个提示
    private String stock300Rate;
    /**
     * basicMoney is an int, so a fractional amount must be rounded or truncated by the caller
     * before setBasicMoney; totalMoney is a double and keeps fractions.
     */
    private int basicMoney;
    private double totalMoney;
    /**
     * incomeRate holds whole numbers only, while lineIncomeRate is a double; the two are stored
     * independently and nothing here keeps them consistent.
     */
    private int incomeRate;
    private double lineIncomeRate;

    public String getStock300Rate() {
        return stock300Rate;
    }

    public void setStock300Rate(String stock300Rate) {
        this.stock300Rate = stock300Rate;
    }

    public int getBasicMoney() {
        return basicMoney;
    }

    public void setBasicMoney(int basicMoney) {
        this.basicMoney = basicMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(int incomeRate) {
        this.incomeRate = incomeRate;
    }

    public double getLineIncomeRate() {
        return lineIncomeRate;
    }

    public void setLineIncomeRate(double lineIncomeRate) {
        this.lineIncomeRate = lineIncomeRate;
    }

    public String getPledge_one() {
        return pledge_one;
    }

    public void setPledge_one(String pledge_one) {
        this.pledge_one = pledge_one;
    }

    /**
     * Fields are declared between accessors in several places; Java resolves them regardless of
     * position, so moving a declaration changes nothing.
     */
    private String tv_groupcount_cishu;// 次数

    public String getTv_groupcount_cishu() {
        return tv_groupcount_cishu;
    }

    public void setTv_groupcount_cishu(String tv_groupcount_cishu) {
        this.tv_groupcount_cishu = tv_groupcount_cishu;
    }

    public String getTv_groupcount_ztr() {
        return tv_groupcount_ztr;
    }

    public void setTv_groupcount_ztr(String tv_groupcount_ztr) {
        this.tv_groupcount_ztr = tv_groupcount_ztr;
    }

    public String getTv_groupcount_zsy() {
        return tv_groupcount_zsy;
    }

    public void setTv_groupcount_zsy(String tv_groupcount_zsy) {
        this.tv_groupcount_zsy = tv_groupcount_zsy;
    }

    public String getTv_groupcount_blzh() {
        return tv_groupcount_blzh;
    }

    public void setTv_groupcount_blzh(String tv_groupcount_blzh) {
        this.tv_groupcount_blzh = tv_groupcount_blzh;
    }

    public String getTv_groupcount_zsyl() {
        return tv_groupcount_zsyl;
    }

    public void setTv_groupcount_zsyl(String tv_groupcount_zsyl) {
        this.tv_groupcount_zsyl = tv_groupcount_zsyl;
    }

    public String getTv_groupcount_nhsyl() {
        return tv_groupcount_nhsyl;
    }

    public void setTv_groupcount_nhsyl(String tv_groupcount_nhsyl) {
        this.tv_groupcount_nhsyl = tv_groupcount_nhsyl;
    }

    private String tv_groupcount_ztr;// 周投入
    private String tv_groupcount_zsy;// 周收益
    private String tv_groupcount_blzh;// 摆列组合
    private String tv_groupcount_zsyl;// 周收益率
    /**
     * Like the other group-count values this is stored as text, so any formatting such as the
     * number of decimal places is fixed by whoever calls the setter.
     */
    private String tv_groupcount_nhsyl;

    public String getFundname() {
        return fundname;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public String getFundcode() {
        return fundcode;
    }

    public void setFundcode(String fundcode) {
        this.fundcode = fundcode;
    }

    public String getFunddetail_time() {
        return funddetail_time;
    }

    public void setFunddetail_time(String funddetail_time) {
        this.funddetail_time = funddetail_time;
    }

    /**
     * Declared after its accessors above; getFunddetail_time returns null until setFunddetail_time
     * runs.
     */
    private String funddetail_time;// 定投时间

    public String getTv_fundinput() {
        return tv_fundinput;
    }

    public void setTv_fundinput(String tv_fundinput) {
        this.tv_fundinput = tv_fundinput;
    }

    public String getTv_net_value() {
        return tv_net_value;
    }

    public void setTv_net_value(String tv_net_value) {
        this.tv_net_value = tv_net_value;
    }

    /**
     * The field comment speaks of two decimal precisions, but the type is free text and nothing
     * here restricts the value to those choices.
     */
    public String getDataanalyze_name() {
        return dataanalyze_name;
    }

    public void setDataanalyze_name(String dataanalyze_name) {
        this.dataanalyze_name = dataanalyze_name;
    }

    public String getPledge() {
        return pledge;
    }

    public void setPledge(String pledge) {
        this.pledge = pledge;
    }

    public String getDisposable_pledge() {
        return disposable_pledge;
    }

    public void setDisposable_pledge(String disposable_pledge) {
        this.disposable_pledge = disposable_pledge;
    }
}
