/*
 * Plain holder for one course's details (course, teacher, theme, job, file and rating fields),
 * filled through setters and read through getters with no logic between them. Every field except
 * pptPages and score is a String, so values such as clicknum, filesize and gold_cost keep whatever
 * text was set and are never parsed here.
 */
package com.zenvafen.kecheng;

/**
 * Only some fields have a getter. course_id, difficult_level, filesize, gold_cost, job_code,
 * job_name, teacher_img, theme_name, teacher_bries, teacher_id and theme_code can be set but not
 * read back through this class.
 */
public class GetCourseInfoModel {

	/**
	 * click_good and clickgoodcount are separate fields, each with its own setter and getter.
	 */
	private String click_good;
	private String clicknum;
	private String collect_status;
	private String course_brief;
	private String course_id;
	private String course_type;
	private String difficult_level;
	private String filepath;
	private String filesize;
	private String gold_cost;
	private String job_code;
	private String job_name;
	private String pic_path;
	private String teacher_img;
	private String theme_name;
	private String clickgoodcount;
	/**
	 * An int, so an unset value reads as 0, the same as a course with zero pages.
	 */
	private int pptPages;
	private String teacher_bries;
	private String teacher_id;
	private String teacher_name;
	private String theme_code;
	private String title;
	/**
	 * Also 0 until set, so an unscored course and a score of 0 look the same.
	 */
	private int score;
	/**
	 * Held as text, not boolean; it is null until setHasScored is called.
	 */
	private String hasScored;

	public void setClick_good(String click_good) {
		this.click_good = click_good;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}

	public void setCollect_status(String collect_status) {
		this.collect_status = collect_status;
	}

	public void setCourse_brief(String course_brief) {
		this.course_brief = course_brief;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public void setDifficult_level(String difficult_level) {
		this.difficult_level = difficult_level;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public void setGold_cost(String gold_cost) {
		this.gold_cost = gold_cost;
	}

	public void setJob_code(String job_code) {
		this.job_code = job_code;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public void setTeacher_img(String teacher_img) {
		this.teacher_img = teacher_img;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}

	public void setClickgoodcount(String clickgoodcount) {
		this.clickgoodcount = clickgoodcount;
	}

	public void setPptPages(int pptPages) {
		this.pptPages = pptPages;
	}

	public void setTeacher_bries(String teacher_bries) {
		this.teacher_bries = teacher_bries;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public void setTheme_code(String theme_code) {
		this.theme_code = theme_code;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Stored as given, with no range check.
	 */
	public void setScore(int score) {
		this.score = score;
	}

	public void setHasScored(String hasScored) {
		this.hasScored = hasScored;
	}

	public String getClick_good() {
		return click_good;
	}

	public String getClicknum() {
		return clicknum;
	}

	public String getCollect_status() {
		return collect_status;
	}

	public String getCourse_brief() {
		return course_brief;
	}

	public String getCourse_type() {
		return course_type;
	}

	public String getFilepath() {
		return filepath;
	}

	public String getPic_path() {
		return pic_path;
	}

	public String getClickgoodcount() {
		return clickgoodcount;
	}

	/**
	 * Returns 0 if setPptPages was never called.
	 */
	public int getPptPages() {
		return pptPages;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns 0 if setScore was never called.
	 */
	public int getScore() {
		return score;
	}

	/**
	 * May be null, like every String getter here, when the matching setter was never called.
	 */
	public String getHasScored() {
		return hasScored;
	}
}
