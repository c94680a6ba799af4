/*
 * Holds summary figures for one fund as strings. It includes a code and name, totalMoney and
 * basicMoney, setNum, incomeMoney, several income rates, stock300Rate, a fund date and a unit net
 * value. It implements Serializable and only stores values. No figure is computed from another, so
 * whoever builds the object must fill the money and rate fields consistently.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * Some fields (stock300Rate, fund_date, unit_net) are declared between accessors; where a field
 * sits in the class body has no effect on behaviour.
 */
public class GroupFundCountBean implements Serializable{
    /**
     * totalMoney, basicMoney and incomeMoney are independent; nothing in this class derives one
     * from the others, so they can disagree if they are set separately.
     */
    private String totalMoney;
    private String basicMoney;
    private String fundCode;
    private String fundName;
    private String setNum;
    private String incomeMoney;
    /**
     * The rate fields hold whatever text they are given; whether a value carries a percent sign or
     * a fraction is set by the producer.
     */
    private String incomeRate;
    private String yearSetIncomeRate;
    private String lineIncomeRate;

    public String getStock300Rate() {
        return stock300Rate;
    }

    public void setStock300Rate(String stock300Rate) {
        this.stock300Rate = stock300Rate;
    }

    private String stock300Rate;

    public String getLineIncomeRate() {
        return lineIncomeRate;
    }

    public void setLineIncomeRate(String lineIncomeRate) {
        this.lineIncomeRate = lineIncomeRate;
    }

    public String getFundCode(){
        return fundCode;
    }

    public void setFundCode(String fundCode){
        this.fundCode = fundCode;
    }

    public String getFundName(){
        return fundName;
    }

    public void setFundName(String fundName){
        this.fundName = fundName;
    }

    public String getSetNum(){
        return setNum;
    }

    public void setSetNum(String setNum){
        this.setNum = setNum;
    }

    public String getBasicMoney(){
        return basicMoney;
    }

    public void setBasicMoney(String basicMoney){
        this.basicMoney = basicMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getIncomeMoney(){
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney){
        this.incomeMoney = incomeMoney;
    }

    public String getIncomeRate(){
        return incomeRate;
    }

    public void setIncomeRate(String incomeRate){
        this.incomeRate = incomeRate;
    }

    public String getYearSetIncomeRate() {
        return yearSetIncomeRate;
    }

    public void setYearSetIncomeRate(String yearSetIncomeRate) {
        this.yearSetIncomeRate = yearSetIncomeRate;
    }


    /**
     * fund_date and unit_net use underscore names while the rest of the class uses camel case, so
     * tools that map by bean property name see both styles (fund_date beside fundCode).
     */
    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
    }

    private String fund_date;


    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
    }

    private String unit_net;

}
