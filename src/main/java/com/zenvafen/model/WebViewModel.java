/*
 * Holds one content record as fourteen String values and four int values, through plain setters
 * and getters with no logic. The int fields start at 0 and the strings at null until they are set.
 * No setter checks range or format, so negative ints and empty strings are stored as given.
 */
package com.zenvafen.model;

public class WebViewModel {

	private String audio_path;
	private String click_good;
	/**
	 * An int that sits beside the String click_good. The two are set separately, and nothing keeps
	 * them in step.
	 */
	private int clickgoodcount;
	/**
	 * Kept as a String while the count next to it is an int, so a caller that compares the two
	 * must parse this one first.
	 */
	private String clicknum;
	private String collect_status;
	private String course_brief;
	private String course_id;
	private String custom;
	private String date;
	/**
	 * Held as an int, so 0 means either unset or an explicit zero, and a negative value is stored
	 * unchanged.
	 */
	private int gold_cost;
	private String hasscored;
	/**
	 * Held as an int, unlike the text is_payed in SearchIndexModel, so callers compare numbers
	 * here and get 0 back before any value is set.
	 */
	private int is_payed;
	private int score;
	private String teacher_id;
	private String teacher_img;
	private String teacher_name;
	private String content;
	private String title;

	public String getAudio_path() {
		return audio_path;
	}

	public void setAudio_path(String audio_path) {
		this.audio_path = audio_path;
	}

	public void setClick_good(String click_good) {
		this.click_good = click_good;
	}

	public void setClickgoodcount(int clickgoodcount) {
		this.clickgoodcount = clickgoodcount;
	}

	public String getClicknum() {
		return clicknum;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}

	public String getCollect_status() {
		return collect_status;
	}

	public void setCollect_status(String collect_status) {
		this.collect_status = collect_status;
	}

	public String getCourse_brief() {
		return course_brief;
	}

	public void setCourse_brief(String course_brief) {
		this.course_brief = course_brief;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getGold_cost() {
		return gold_cost;
	}

	public void setGold_cost(int gold_cost) {
		this.gold_cost = gold_cost;
	}

	public void setHasscored(String hasscored) {
		this.hasscored = hasscored;
	}

	/**
	 * Returns an int, so the bean property is_payed has type int on this class.
	 */
	public int getIs_payed() {
		return is_payed;
	}

	public void setIs_payed(int is_payed) {
		this.is_payed = is_payed;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getTeacher_img() {
		return teacher_img;
	}

	public void setTeacher_img(String teacher_img) {
		this.teacher_img = teacher_img;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
