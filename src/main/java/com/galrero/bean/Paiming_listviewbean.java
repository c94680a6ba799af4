/*
 * Holds four separate text values for one row of a ranking list. Each getter returns exactly what
 * its setter last stored, or null if that setter was never called.
 */
package com.galrero.bean;

/*
 * 排名listview的实体类
 */
public class Paiming_listviewbean {

	/**
	 * The four fields have no validation and no link to one another, so callers decide which
	 * column of a row each one feeds.
	 */
	private String textview_one;
	private String textview_two;
	private String textview_three;
	private String textview_four;
	public String getTextview_one() {
		return textview_one;
	}
	public void setTextview_one(String textview_one) {
		this.textview_one = textview_one;
	}
	public String getTextview_two() {
		return textview_two;
	}
	public void setTextview_two(String textview_two) {
		this.textview_two = textview_two;
	}
	public String getTextview_three() {
		return textview_three;
	}
	public void setTextview_three(String textview_three) {
		this.textview_three = textview_three;
	}
	public String getTextview_four() {
		return textview_four;
	}
	public void setTextview_four(String textview_four) {
		this.textview_four = textview_four;
	}
	
}
