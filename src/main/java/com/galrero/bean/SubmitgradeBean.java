/*
 * Holds one grade submission as text: the points per item, the unit, the total points and the
 * value that was entered.
 */
package com.galrero.bean;

public class SubmitgradeBean {

	private String danjian_jifen; // 单件积分
	private String danwei; // 单位
	/**
	 * The total is stored, not computed from the per-item points and the entered value, so
	 * changing either of those does not update it.
	 */
	private String jifen; // 总积分
	private String edittext; // 提交值

	public String getDanjian_jifen() {
		return danjian_jifen;
	}

	public void setDanjian_jifen(String danjian_jifen) {
		this.danjian_jifen = danjian_jifen;
	}

	public String getDanwei() {
		return danwei;
	}

	public void setDanwei(String danwei) {
		this.danwei = danwei;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getEdittext() {
		return edittext;
	}

	public void setEdittext(String edittext) {
		this.edittext = edittext;
	}

}
