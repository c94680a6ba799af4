/*
 * Holds a fund's short name and code together with seven string settings, and can be serialized
 * whole; the accessors only copy values in and out.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list also changes the one the JVM
 * derives.
 */
public class FundPledgeBean implements Serializable {

  private String fund_short_name;// 基金名称
  private String fund_code;// 基金代码

  public String getFund_short_name() {
    return fund_short_name;
  }

  public void setFund_short_name(String fund_short_name) {
    this.fund_short_name = fund_short_name;
  }

  public String getFund_code() {
    return fund_code;
  }

  public void setFund_code(String fund_code) {
    this.fund_code = fund_code;
  }

  /**
   * These seven fields are public, so callers may assign them directly and skip the setters; the
   * getters return whatever was last assigned either way, and null until then.
   */
  public String begin_time, end_time, set_type, purchase_rate, set_money, peroid, peroid_type;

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

}
