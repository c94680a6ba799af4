/*
 * Holds one work entry as twenty-six String values through setters and getters, with no logic. A
 * group of zl_-prefixed fields sits beside the unprefixed ones and is stored independently. memid
 * and zl_memid, for example, can differ, and no setter copies a value from one group to the other.
 */
package com.zenvafen.model;

public class WorkListModel {

	private String class_id;
	/**
	 * Kept as text, as score is, so a caller that counts with it must parse it and handle input
	 * that is not a number.
	 */
	private String count;
	private String createtime;
	private String file_path;
	/**
	 * file_type and file_type_name are separate strings, and nothing here derives one from the
	 * other.
	 */
	private String file_type;
	private String file_type_name;
	private String memid;
	private String memimg;
	private String memno;
	private String score;
	/**
	 * Kept as a single string. Nothing here splits it into separate ids, so handling any separator
	 * is left to the caller.
	 */
	private String teacher_mem_ids;
	/**
	 * Text with no format or range check, so any numeric use needs a parse by the caller.
	 */
	private String teacher_weight;
	private String work_content;
	private String work_id;
	private String work_title;
	/**
	 * The zl_ fields repeat several unprefixed names, such as class_id, createtime, file_path,
	 * memid and memno. Each of these pairs is set on its own, so updating one field leaves its
	 * partner as it was.
	 */
	private String zl_class_id;
	private String zl_createtime;
	private String zl_document_content;
	private String zl_document_id;
	private String zl_document_title;
	private String zl_document_type_name;
	private String zl_file_path;
	private String zl_memid;
	private String zl_memno;
	private String zl_single_file_type;
	private String zl_thumbnail_path;

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getFile_type() {
		return file_type;
	}

	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public void setFile_type_name(String file_type_name) {
		this.file_type_name = file_type_name;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public void setMemimg(String memimg) {
		this.memimg = memimg;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setTeacher_mem_ids(String teacher_mem_ids) {
		this.teacher_mem_ids = teacher_mem_ids;
	}

	public void setTeacher_weight(String teacher_weight) {
		this.teacher_weight = teacher_weight;
	}

	public void setWork_content(String work_content) {
		this.work_content = work_content;
	}

	public String getWork_id() {
		return work_id;
	}

	public void setWork_id(String work_id) {
		this.work_id = work_id;
	}

	public String getWork_title() {
		return work_title;
	}

	public void setWork_title(String work_title) {
		this.work_title = work_title;
	}

	public void setZl_class_id(String zl_class_id) {
		this.zl_class_id = zl_class_id;
	}

	public void setZl_createtime(String zl_createtime) {
		this.zl_createtime = zl_createtime;
	}

	public void setZl_document_content(String zl_document_content) {
		this.zl_document_content = zl_document_content;
	}

	public String getZl_document_id() {
		return zl_document_id;
	}

	public void setZl_document_id(String zl_document_id) {
		this.zl_document_id = zl_document_id;
	}

	public String getZl_document_title() {
		return zl_document_title;
	}

	public void setZl_document_title(String zl_document_title) {
		this.zl_document_title = zl_document_title;
	}

	public String getZl_document_type_name() {
		return zl_document_type_name;
	}

	public void setZl_document_type_name(String zl_document_type_name) {
		this.zl_document_type_name = zl_document_type_name;
	}

	public void setZl_file_path(String zl_file_path) {
		this.zl_file_path = zl_file_path;
	}

	public void setZl_memid(String zl_memid) {
		this.zl_memid = zl_memid;
	}

	public String getZl_memno() {
		return zl_memno;
	}

	public void setZl_memno(String zl_memno) {
		this.zl_memno = zl_memno;
	}

	public void setZl_single_file_type(String zl_single_file_type) {
		this.zl_single_file_type = zl_single_file_type;
	}

	public void setZl_thumbnail_path(String zl_thumbnail_path) {
		this.zl_thumbnail_path = zl_thumbnail_path;
	}

}
