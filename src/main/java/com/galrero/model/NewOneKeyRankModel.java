/*
 * Holds one group's ranking summary: group id and name, plus yesterday's rank and score and the
 * year's rank and score. All fields are Serializable text.
 */
package com.galrero.model;

import java.io.Serializable;

/**
 * 星级对象
 */
public class NewOneKeyRankModel implements Serializable {

	private String group_id;

	private String group_name; // 组名
	/**
	 * Ranks are text, and sorting them as strings puts "10" before "9"; parse them before ordering
	 * groups.
	 */
	private String yesterday_rank; // 昨日排名
	private String yesterday_score; // 昨日积分

	private String year_rank; // 年排名
	private String year_score; // 年积分

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getYesterday_rank() {
		return yesterday_rank;
	}

	public void setYesterday_rank(String yesterday_rank) {
		this.yesterday_rank = yesterday_rank;
	}

	public String getYesterday_score() {
		return yesterday_score;
	}

	public void setYesterday_score(String yesterday_score) {
		this.yesterday_score = yesterday_score;
	}

	public String getYear_rank() {
		return year_rank;
	}

	public void setYear_rank(String year_rank) {
		this.year_rank = year_rank;
	}

	public String getYear_score() {
		return year_score;
	}

	public void setYear_score(String year_score) {
		this.year_score = year_score;
	}

}
