/*
 * Holds a year and a month as ints, which read 0 until set, plus two strings, one and type,
 * through plain getters and setters.
 */
package com.galrero.bean;

public class Bean {

	private int year;
	private int month;
	private String one;
	private String type;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public String getOne() {
		return one;
	}

	public void setOne(String one) {
		this.one = one;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
