/*
 * Holds forty-five text values, each behind a getter and setter that store and return the value
 * unchanged, with no parsing, validation or derivation between fields. Several names come in pairs
 * that differ only by a trailing underscore, such as losses_limit and losses_limit_, and each
 * member of a pair is separate storage. Five fields are declared at the bottom after their
 * accessors; Java resolves them by name, so declaration order has no effect. Any field never set
 * reads back as null, and callers that need numbers, dates or flags must convert the text
 * themselves.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure and any added,
 * removed or retyped field breaks deserialization of copies written before the change.
 */
@SuppressWarnings("serial")
public class YhcjjModel implements Serializable {

    private String returncode;
    private String returnmsg;
    private String modifytime;
    /**
     * warn_num is text, not an int, so a count compares as a string unless the caller parses it.
     */
    private String warn_num;
    private String adjusted_net;
    private String dt_end_date;
    /**
     * fund_buy_adjusted_net, fund_buy_unit_net, adjusted_net, unit_net and unit_net_today are five
     * independent strings; updating one leaves the others as they were.
     */
    private String fund_buy_adjusted_net;
    private String fund_buy_fee;
    private String fund_buy_share;
    private String fund_buy_unit_net;
    private String fund_code;
    private String fund_cif_id;
    private String fund_cif_name;
    private String fund_name;
    private String fund_short_name;
    private String fund_share;
    private String fund_value_today;
    /**
     * hasremoved, hasselled, isdeal and isdingtou are strings rather than booleans, so what counts
     * as true is whatever text the caller writes and tests for.
     */
    private String hasremoved;
    private String hasselled;
    private String isdeal;
    private String isdingtou;
    /**
     * market_value and fund_value_today are both text and are not checked against fund_share or
     * any unit net value.
     */
    private String market_value;
    private String memid;
    private String profit_amt;
    private String profit_limit;
    /**
     * profit_limit_ and profit_limit are separate fields with separate accessors; writing through
     * setProfit_limit_ does not update profit_limit.
     */
    private String profit_limit_;
    private String profit_limit_label;
    private String profits;
    private String profits_rate;
    private String seq;
    private String unit_net;
    private String unit_net_today;
    /**
     * fund_buy_share_ is independent of fund_buy_share, and fund_buy_amt_ two lines below is
     * independent of fund_buy_amt declared at the end of the class.
     */
    private String fund_buy_share_;
    private String losses_limit_label;
    private String fund_buy_amt_;
    /**
     * The warn_ limits are kept apart from profit_limit and losses_limit; no code here copies one
     * into another.
     */
    private String warn_profit_limit;
    private String warn_losses_limit;
    private String losses_limit_;// 传入参数的止损
    private String losses_limit;// 服务器返回的止损
    /**
     * fund_sell_share is a different field from fund_sell_share_simu declared at the bottom; each
     * has its own accessors.
     */
    private String fund_sell_share;

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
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

    public String getHasselled() {
        return hasselled;
    }

    public void setHasselled(String hasselled) {
        this.hasselled = hasselled;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }

    public String getUnit_net_today() {
        return unit_net_today;
    }

    public void setUnit_net_today(String unit_net_today) {
        this.unit_net_today = unit_net_today;
    }

    /**
     * Reads fund_buy_date, which is declared at the end of the class; it is null until
     * setFund_buy_date runs.
     */
    public String getFund_buy_date() {
        return fund_buy_date;
    }

    public void setFund_buy_date(String fund_buy_date) {
        this.fund_buy_date = fund_buy_date;
    }

    public String getFund_cif_id() {
        return fund_cif_id;
    }

    public void setFund_cif_id(String fund_cif_id) {
        this.fund_cif_id = fund_cif_id;
    }

    public String getWarn_losses_limit() {
        return warn_losses_limit;
    }

    public void setWarn_losses_limit(String warn_losses_limit) {
        this.warn_losses_limit = warn_losses_limit;
    }

    public String getFund_buy_adjusted_net() {
        return fund_buy_adjusted_net;
    }

    public void setFund_buy_adjusted_net(String fund_buy_adjusted_net) {
        this.fund_buy_adjusted_net = fund_buy_adjusted_net;
    }

    /**
     * Returns fund_buy_amt, not fund_buy_amt_; the two accessor pairs differ only by the trailing
     * underscore, so picking the wrong one reads the other field.
     */
    public String getFund_buy_amt() {
        return fund_buy_amt;
    }

    public void setFund_buy_amt(String fund_buy_amt) {
        this.fund_buy_amt = fund_buy_amt;
    }

    public String getLosses_limit() {
        return losses_limit;
    }

    public void setLosses_limit(String losses_limit) {
        this.losses_limit = losses_limit;
    }

    public String getFund_buy_fee() {
        return fund_buy_fee;
    }

    public void setFund_buy_fee(String fund_buy_fee) {
        this.fund_buy_fee = fund_buy_fee;
    }

    /**
     * Because the accessor name keeps the trailing underscore, JavaBeans introspection exposes
     * this as a property named losses_limit_, distinct from losses_limit.
     */
    public String getLosses_limit_() {
        return losses_limit_;
    }

    public void setLosses_limit_(String losses_limit_) {
        this.losses_limit_ = losses_limit_;
    }

    public String getFund_buy_share() {
        return fund_buy_share;
    }

    public void setFund_buy_share(String fund_buy_share) {
        this.fund_buy_share = fund_buy_share;
    }

    public String getFund_cif_name() {
        return fund_cif_name;
    }

    public void setFund_cif_name(String fund_cif_name) {
        this.fund_cif_name = fund_cif_name;
    }

    public String getProfit_limit() {
        return profit_limit;
    }

    public void setProfit_limit(String profit_limit) {
        this.profit_limit = profit_limit;
    }

    public String getAdjusted_net() {
        return adjusted_net;
    }

    public void setAdjusted_net(String adjusted_net) {
        this.adjusted_net = adjusted_net;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getIsdingtou() {
        return isdingtou;
    }

    public void setIsdingtou(String isdingtou) {
        this.isdingtou = isdingtou;
    }

    public String getProfits() {
        return profits;
    }

    public void setProfits(String profits) {
        this.profits = profits;
    }

    /**
     * createtime is declared at the end of the class and is separate from modifytime; neither is
     * updated automatically when other fields change.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public String getFund_buy_amt_() {
        return fund_buy_amt_;
    }

    public void setFund_buy_amt_(String fund_buy_amt_) {
        this.fund_buy_amt_ = fund_buy_amt_;
    }

    public String getFund_value_today() {
        return fund_value_today;
    }

    public void setFund_value_today(String fund_value_today) {
        this.fund_value_today = fund_value_today;
    }

    public String getIsdeal() {
        return isdeal;
    }

    public void setIsdeal(String isdeal) {
        this.isdeal = isdeal;
    }

    public String getWarn_num() {
        return warn_num;
    }

    public void setWarn_num(String warn_num) {
        this.warn_num = warn_num;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    /**
     * Accessor for a field declared at the bottom of the class; the getter and setter keep the
     * full field name, so the bean property is fund_sell_share_simu.
     */
    public String getFund_sell_share_simu() {
        return fund_sell_share_simu;
    }

    public void setFund_sell_share_simu(String fund_sell_share_simu) {
        this.fund_sell_share_simu = fund_sell_share_simu;
    }

    public String getFund_buy_unit_net() {
        return fund_buy_unit_net;
    }

    public void setFund_buy_unit_net(String fund_buy_unit_net) {
        this.fund_buy_unit_net = fund_buy_unit_net;
    }

    public String getWarn_profit_limit() {
        return warn_profit_limit;
    }

    public void setWarn_profit_limit(String warn_profit_limit) {
        this.warn_profit_limit = warn_profit_limit;
    }

    /**
     * fund_sell_amt is declared at the end; like every field here it is text, so an amount arrives
     * exactly as the setter received it, without rounding.
     */
    public String getFund_sell_amt() {
        return fund_sell_amt;
    }

    public void setFund_sell_amt(String fund_sell_amt) {
        this.fund_sell_amt = fund_sell_amt;
    }

    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
    }

    public String getFund_buy_share_() {
        return fund_buy_share_;
    }

    public void setFund_buy_share_(String fund_buy_share_) {
        this.fund_buy_share_ = fund_buy_share_;
    }

    public String getFund_sell_share() {
        return fund_sell_share;
    }

    public void setFund_sell_share(String fund_sell_share) {
        this.fund_sell_share = fund_sell_share;
    }

    public String getProfit_limit_() {
        return profit_limit_;
    }

    public void setProfit_limit_(String profit_limit_) {
        this.profit_limit_ = profit_limit_;
    }

    public String getDt_end_date() {
        return dt_end_date;
    }

    public void setDt_end_date(String dt_end_date) {
        this.dt_end_date = dt_end_date;
    }

    /**
     * profits_rate, profits and profit_amt are stored independently; no rate is computed from the
     * amounts here.
     */
    public String getProfits_rate() {
        return profits_rate;
    }

    public void setProfits_rate(String profits_rate) {
        this.profits_rate = profits_rate;
    }

    public String getProfit_amt() {
        return profit_amt;
    }

    public void setProfit_amt(String profit_amt) {
        this.profit_amt = profit_amt;
    }

    public String getHasremoved() {
        return hasremoved;
    }

    public void setHasremoved(String hasremoved) {
        this.hasremoved = hasremoved;
    }

    public String getLosses_limit_label() {
        return losses_limit_label;
    }

    public void setLosses_limit_label(String losses_limit_label) {
        this.losses_limit_label = losses_limit_label;
    }

    public String getProfit_limit_label() {
        return profit_limit_label;
    }

    public void setProfit_limit_label(String profit_limit_label) {
        this.profit_limit_label = profit_limit_label;
    }

    public String getFund_share() {
        return fund_share;
    }

    public void setFund_share(String fund_share) {
        this.fund_share = fund_share;
    }

    /**
     * These five fields are declared after all accessors; moving them to the top would not change
     * behaviour.
     */
    private String fund_buy_date;
    private String createtime;
    private String fund_sell_amt;// 卖出金额
    private String fund_buy_amt;// 买入金额
    private String fund_sell_share_simu;// 卖出份额
}
