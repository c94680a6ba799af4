/*
 * Holds one course entry as parsed from the catalogue JSON, with every attribute stored as a
 * String, including counts, costs and times, so callers parse numbers themselves.
 */
package com.ralnenor.kechengku;

import java.io.Serializable;

/**
 * Serializable, so instances can go through Java serialization, for example in Intent extras.
 * Fields stay null until a setter runs; setGetCourseModel sets all thirteen, using "" for keys the
 * JSON lacks.
 */
public class GetCourseModel implements Serializable{
	/**
	 * Copied verbatim from the custom key; nothing in this class gives it a meaning.
	 */
	private String custom;
	private String is_payed;//是否付费课程
	private String theme_cover;//主题图片
	private String clicknum;//课程点击率
	private String course_id;//课程id
	private String title;//课程名称
	private String pic_path;//课程图片
	private String course_brief;//课程简介
	private String codname;//课程子名称
	private String course_type;//课程类型
	private String teacher_name;//老师名称
	private String create_time;//创建日期
	/**
	 * Kept as the raw server string, so an empty value may mean the key was missing rather than a
	 * zero cost.
	 */
	private String gold_cost;//课程所需金币
	
	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getIs_payed() {
		return is_payed;
	}

	public void setIs_payed(String is_payed) {
		this.is_payed = is_payed;
	}

	public String getTheme_cover() {
		return theme_cover;
	}

	public void setTheme_cover(String theme_cover) {
		this.theme_cover = theme_cover;
	}

	public String getClicknum() {
		return clicknum;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getCourse_brief() {
		return course_brief;
	}

	public void setCourse_brief(String course_brief) {
		this.course_brief = course_brief;
	}

	public String getCodname() {
		return codname;
	}

	public void setCodname(String codname) {
		this.codname = codname;
	}

	public String getCourse_type() {
		return course_type;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	
	public String getGold_cost() {
		return gold_cost;
	}

	public void setGold_cost(String gold_cost) {
		this.gold_cost = gold_cost;
	}

}
