/*
 * Holds the details of one course as a serializable bag of fields, with a getter and a setter for
 * each. Two fields are ints and all the others are strings. No method validates or derives
 * anything: a getter returns exactly what its setter last stored, or the Java default (null, or 0
 * for the ints) if it was never set.
 */
package com.zenvafen.kecheng;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Changing the
 * field list changes it, and serialized copies made before the change then fail to read back.
 */
public class GetcourseDetailModel implements Serializable {

	/**
	 * score is the only numeric field besides pptPages. Since it defaults to 0, a score that was
	 * never set cannot be told apart from a real score of 0 without consulting hasScored.
	 */
	private int score;
	/**
	 * hasScored is a separate String flag and is not kept in step with score; a setter updates one
	 * and leaves the other untouched.
	 */
	private String hasScored;
	private String custom;
	private String is_paped;
	/**
	 * clickgoodcount and click_good are two independent fields with their own accessors, so
	 * updating one does not change the other.
	 */
	private String clickgoodcount;
	private String course_brief;
	private String course_id;
	private String course_type;
	private String gold_cost;
	private String title;
	private String theme_code;
	private String theme_name;
	private String job_code;
	private String job_name;
	/**
	 * Counts such as clicknum and gold_cost are held as text, so any arithmetic on them needs
	 * parsing and fails on null or non-numeric values.
	 */
	private String clicknum;
	private String difficult_level;
	private String pic_path;
	private String teacher_id;
	private String teacher_name;
	private String teacher_bries;
	private String teacher_img;

	private String filepath;
	/**
	 * pptPages is an int that defaults to 0. setPptPages stores negative or zero values unchecked,
	 * so a caller that loops or pages by this number must guard its range.
	 */
	private int pptPages;
	private String filesize;
	private String collect_status;
	private String click_good;

    public String getHasScored() {
        return hasScored;
    }

    public void setHasScored(String hasScored) {
        this.hasScored = hasScored;
    }

    public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getIs_paped() {
		return is_paped;
	}

	public void setIs_paped(String is_paped) {
		this.is_paped = is_paped;
	}

	public String getClickgoodcount() {
		return clickgoodcount;
	}

	public void setClickgoodcount(String clickgoodcount) {
		this.clickgoodcount = clickgoodcount;
	}

	/**
	 * Returns 0 when setScore was never called.
	 */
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

	public String getCourse_type() {
		return course_type;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGold_cost() {
		return gold_cost;
	}

	public void setGold_cost(String gold_cost) {
		this.gold_cost = gold_cost;
	}

	public String getTheme_code() {
		return theme_code;
	}

	public void setTheme_code(String theme_code) {
		this.theme_code = theme_code;
	}

	public String getTheme_name() {
		return theme_name;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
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

	public String getClicknum() {
		return clicknum;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}

	public String getDifficult_level() {
		return difficult_level;
	}

	public void setDifficult_level(String difficult_level) {
		this.difficult_level = difficult_level;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getTeacher_bries() {
		return teacher_bries;
	}

	public void setTeacher_bries(String teacher_bries) {
		this.teacher_bries = teacher_bries;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public int getPptPages() {
		return pptPages;
	}

	public void setPptPages(int pptPages) {
		this.pptPages = pptPages;
	}

	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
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

}
