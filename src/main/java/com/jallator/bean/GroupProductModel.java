/*
 * Describes one product by name, deadline, years_yield, money and recruitment_interval, all as
 * Strings with plain getters and setters and no validation. It implements Serializable, and since
 * each field is a String, instances serialize without extra handling.
 */
package com.jallator.bean;

import java.io.Serializable;

public class GroupProductModel implements Serializable {

    private String productName;
    private String deadline;
    private String years_yield;
    /**
     * money is text, so any arithmetic on it needs parsing and a fallback for null or non-numeric
     * values.
     */
    private String money;
    private String recruitment_interval;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getYears_yield() {
        return years_yield;
    }

    public void setYears_yield(String years_yield) {
        this.years_yield = years_yield;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRecruitment_interval() {
        return recruitment_interval;
    }

    public void setRecruitment_interval(String recruitment_interval) {
        this.recruitment_interval = recruitment_interval;
    }

}
