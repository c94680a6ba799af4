/*
 * Holds ten String values of one list entry through setters and getters with no logic. Every value
 * is stored exactly as it was passed, including null.
 */
package com.zenvafen.model;

public class QuestionnaireListModel {

	private String exam_name;
	private String exam_id;
	/**
	 * begin_time, create_time and end_time are independent strings, and no order between them is
	 * checked.
	 */
	private String begin_time;
	private String create_time;
	private String end_time;
	/**
	 * Held as text, not boolean, so callers compare the string and must allow for null.
	 */
	private String hasdone;
	private String iskeeped;
	private String paper_type;
	private String times;
	private String subject_id;

	public String getExam_name() {
		return exam_name;
	}

	public void setExam_name(String exam_name) {
		this.exam_name = exam_name;
	}

	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getHasdone() {
		return hasdone;
	}

	public void setHasdone(String hasdone) {
		this.hasdone = hasdone;
	}

	public void setIskeeped(String iskeeped) {
		this.iskeeped = iskeeped;
	}

	public void setPaper_type(String paper_type) {
		this.paper_type = paper_type;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

}
