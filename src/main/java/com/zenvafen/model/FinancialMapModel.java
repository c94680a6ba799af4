/*
 * Holds one flat record that mixes three groups of strings. The first is an unprefixed course: id,
 * teacher name, type, creation time, cost, click count, picture, title and brief. The second is a
 * dailyMap pair plus begindate, docid, filepath and hasContent. The third is a financeMap group
 * that repeats the course fields under its own prefix. Nothing links the groups; each field is set
 * and read independently and stays null until its setter runs.
 */
package com.zenvafen.model;

public class FinancialMapModel {

	private String course_id;
	private String teacher_name;
	private String course_type;
	private String create_time;
	/**
	 * Set-only: the class declares no getter for this field. The same holds for clicknum,
	 * dailyMap_clicknum, begindate, financeMap_gold_cost and financeMap_clicknum.
	 */
	private String gold_cost;
	private String clicknum;
	private String pic_path;
	private String title;
	private String course_brief;
	/**
	 * Only two dailyMap values exist: the title can be read back, the click count only set.
	 */
	private String dailyMap_clicknum;
	private String dailyMap_title;
	private String begindate;
	/**
	 * docid is independent of course_id and financeMap_course_id; nothing here keeps them in step.
	 */
	private String docid;
	/**
	 * filepath is returned exactly as set; no separator or prefix is added here.
	 */
	private String filepath;
	/**
	 * Kept as a string, not a boolean, so its value is whatever text was set.
	 */
	private String hasContent;
	/**
	 * Mirrors course_id through course_brief under the financeMap prefix. A value set here does
	 * not change the unprefixed field of the same name, and vice versa.
	 */
	private String financeMap_course_id;
	private String financeMap_teacher_name;
	private String financeMap_course_type;
	private String financeMap_create_time;
	private String financeMap_gold_cost;
	private String financeMap_clicknum;
	private String financeMap_pic_path;
	private String financeMap_title;
	private String financeMap_course_brief;

	/**
	 * The getters and setters below are plain field access with no validation or conversion.
	 */
	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getCourse_type() {
		return course_type;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setGold_cost(String gold_cost) {
		this.gold_cost = gold_cost;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCourse_brief() {
		return course_brief;
	}

	public void setCourse_brief(String course_brief) {
		this.course_brief = course_brief;
	}

	public void setDailyMap_clicknum(String dailyMap_clicknum) {
		this.dailyMap_clicknum = dailyMap_clicknum;
	}

	public String getDailyMap_title() {
		return dailyMap_title;
	}

	public void setDailyMap_title(String dailyMap_title) {
		this.dailyMap_title = dailyMap_title;
	}

	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getHasContent() {
		return hasContent;
	}

	public void setHasContent(String hasContent) {
		this.hasContent = hasContent;
	}

	public String getFinanceMap_course_id() {
		return financeMap_course_id;
	}

	public void setFinanceMap_course_id(String financeMap_course_id) {
		this.financeMap_course_id = financeMap_course_id;
	}

	public String getFinanceMap_teacher_name() {
		return financeMap_teacher_name;
	}

	public void setFinanceMap_teacher_name(String financeMap_teacher_name) {
		this.financeMap_teacher_name = financeMap_teacher_name;
	}

	public String getFinanceMap_course_type() {
		return financeMap_course_type;
	}

	public void setFinanceMap_course_type(String financeMap_course_type) {
		this.financeMap_course_type = financeMap_course_type;
	}

	public String getFinanceMap_create_time() {
		return financeMap_create_time;
	}

	public void setFinanceMap_create_time(String financeMap_create_time) {
		this.financeMap_create_time = financeMap_create_time;
	}

	public void setFinanceMap_gold_cost(String financeMap_gold_cost) {
		this.financeMap_gold_cost = financeMap_gold_cost;
	}

	public void setFinanceMap_clicknum(String financeMap_clicknum) {
		this.financeMap_clicknum = financeMap_clicknum;
	}

	public String getFinanceMap_pic_path() {
		return financeMap_pic_path;
	}

	public void setFinanceMap_pic_path(String financeMap_pic_path) {
		this.financeMap_pic_path = financeMap_pic_path;
	}

	public String getFinanceMap_title() {
		return financeMap_title;
	}

	public void setFinanceMap_title(String financeMap_title) {
		this.financeMap_title = financeMap_title;
	}

	public String getFinanceMap_course_brief() {
		return financeMap_course_brief;
	}

	public void setFinanceMap_course_brief(String financeMap_course_brief) {
		this.financeMap_course_brief = financeMap_course_brief;
	}

}
