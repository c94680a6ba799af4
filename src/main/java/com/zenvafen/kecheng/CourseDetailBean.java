/*
 * Holds one course's details as parsed from the course detail response, with one private field
 * plus a getter and a setter per value and no other logic. CourseDetailAsyn fills it through the
 * setters, using "" for a missing string key and 0 for a missing or non-numeric int key. That
 * parser does not set content or pptPages, so they stay null and 0 there.
 */
package com.zenvafen.kecheng;

public class CourseDetailBean {

	private String filepath;// 文件路径
	private String click_good;// 有无收藏
	/**
	 * 0 when the response lacks gold_cost or its value is not numeric.
	 */
	private int gold_cost;// 发起题目金钱
	private int score;// 分数
	/**
	 * teacher_img and pic_path are read from keys of the same names and hold "" when the key is
	 * absent.
	 */
	private String teacher_img;
	private String pic_path;
	private String teacher_bries;// 讲师简介
	private String theme_name;
	private int clickgoodcount;// 点赞次数
	private int clicknum;// 点击次数
	private String course_brief;// 课程介绍
	/**
	 * Kept as a String, not a number, because the parser reads it with optString.
	 */
	private String difficult_level;
	private String title;// 标题
	/**
	 * An int read with optInt, so 0 means either a size of zero or no filesize key.
	 */
	private int filesize;
	/**
	 * Not filled by CourseDetailAsyn; stays 0 unless setPptPages is called.
	 */
	private int pptPages;// pptpages总页数
	private String job_code;// 职业代码
	private String job_name;
	private String teacher_name;// 讲师名字
	/**
	 * No key in the detail parser maps here, so it stays null unless setContent is called.
	 */
	private String content;
	private String theme_code;
	/**
	 * 0 when the response lacks course_id, which cannot be told apart from a real id of 0.
	 */
	private int course_id;// 课程id
	private int teacher_id;// 讲师id
	private String collect_status;// collect_status换取音频Wifi
	private String course_type;// 播放
	/**
	 * Filled from the lower-case response key hasscored.
	 */
	private String hasScored;
	/**
	 * Stored as the raw string from the date key, with no parsing.
	 */
	private String date;
	
	
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Returns "" rather than null once the bean has passed through CourseDetailAsyn and the key
	 * was absent.
	 */
	public String getHasScored() {
		return hasScored;
	}

	public void setHasScored(String hasScored) {
		this.hasScored = hasScored;
	}

	

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCollect_status() {
		return collect_status;
	}

	public void setCollect_status(String collect_status) {
		this.collect_status = collect_status;
	}

	public String getClick_good() {
		return click_good;
	}

	public void setClick_good(String click_good) {
		this.click_good = click_good;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public int getGold_cost() {
		return gold_cost;
	}

	public void setGold_cost(int gold_cost) {
		this.gold_cost = gold_cost;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getTeacher_img() {
		return teacher_img;
	}

	public void setTeacher_img(String teacher_img) {
		this.teacher_img = teacher_img;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getTeacher_bries() {
		return teacher_bries;
	}

	public void setTeacher_bries(String teacher_bries) {
		this.teacher_bries = teacher_bries;
	}

	public String getTheme_name() {
		return theme_name;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}

	public int getClicknum() {
		return clicknum;
	}

	public void setClicknum(int clicknum) {
		this.clicknum = clicknum;
	}

	public int getClickgoodcount() {
		return clickgoodcount;
	}

	public void setClickgoodcount(int clickgoodcount) {
		this.clickgoodcount = clickgoodcount;
	}

	public String getCourse_brief() {
		return course_brief;
	}

	public void setCourse_brief(String course_brief) {
		this.course_brief = course_brief;
	}

	public String getDifficult_level() {
		return difficult_level;
	}

	public void setDifficult_level(String difficult_level) {
		this.difficult_level = difficult_level;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFilesize() {
		return filesize;
	}

	public void setFilesize(int filesize) {
		this.filesize = filesize;
	}

	

	public String getJob_code() {
		return job_code;
	}

	public void setJob_code(String job_code) {
		this.job_code = job_code;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getTheme_code() {
		return theme_code;
	}

	public void setTheme_code(String theme_code) {
		this.theme_code = theme_code;
	}

	public int getCourse_id() {
		return course_id;
	}

	public void setCourse_id(int course_id) {
		this.course_id = course_id;
	}

	public int getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(int teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getCourse_type() {
		return course_type;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	/**
	 * Returns 0 for beans built by CourseDetailAsyn, since that parser never calls setPptPages.
	 */
	public int getPptPages() {
		return pptPages;
	}

	public void setPptPages(int pptPages) {
		this.pptPages = pptPages;
	}

}
