/*
 * Holds one evaluation record as plain strings, with a getter and setter per field and no other
 * logic. Scores, ids and flags whose sample values are numeric must be converted by whoever reads
 * them. No constructor sets defaults, so every field stays null until its setter is called.
 */
package com.ralnenor.ceping;

public class getEvaluationDetailBean {

	
    /**
     * Kept apart from isAnonymous further down: the two fields differ only in letter case and have
     * separate accessors (getIsanonymous and getIsAnonymous), so setting one leaves the other
     * unchanged.
     */
    private String isanonymous;//":"1",
	private String memid;//":1,
	private String impliment;//":"1",
	private String effect;//":"1",
	/**
	 * Stored as a String although its sample value is a number, so parse it before doing
	 * arithmetic or comparing it as a score.
	 */
	private String evaluation;//":4,        // 总评分
	private String is_evaluate;//":1,        // 是否再评价过

	private String profession;//":"1",
	private String communicate;//":"1",
	private String expression;//":"1",
	private String class_id;//":"4",

	private String to_memid;//  ---1被评价人的memid  2已办用到 ， 待办为1且不会返回0
	private String mem_evaluation_id;// 号
	private String leadership;//":"1",
	private String comment;//":"测试评价意见",
	private String isAnonymous;//":"0",
	/**
	 * No sample format is given here; the class keeps whatever string is set and does no date
	 * parsing or validation.
	 */
	private String createtime;
	private String teacher_memid;//":"4"
	
	
	
	
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public String getCommunicate() {
		return communicate;
	}
	public void setCommunicate(String communicate) {
		this.communicate = communicate;
	}
	public String getExpression() {
		return expression;
	}
	public void setExpression(String expression) {
		this.expression = expression;
	}
	public String getClass_id() {
		return class_id;
	}
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	public String getTo_memid() {
		return to_memid;
	}
	public void setTo_memid(String to_memid) {
		this.to_memid = to_memid;
	}
	public String getMem_evaluation_id() {
		return mem_evaluation_id;
	}
	public void setMem_evaluation_id(String mem_evaluation_id) {
		this.mem_evaluation_id = mem_evaluation_id;
	}
	public String getImpliment() {
		return impliment;
	}
	public void setImpliment(String impliment) {
		this.impliment = impliment;
	}
	public String getLeadership() {
		return leadership;
	}
	public void setLeadership(String leadership) {
		this.leadership = leadership;
	}
	public String getEffect() {
		return effect;
	}
	public void setEffect(String effect) {
		this.effect = effect;
	}
	public String getIsanonymous() {
		return isanonymous;
	}
	public void setIsanonymous(String isanonymous) {
		this.isanonymous = isanonymous;
	}
	public String getMemid() {
		return memid;
	}
	public void setMemid(String memid) {
		this.memid = memid;
	}
	
	public String getEvaluation() {
		return evaluation;
	}
	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getIsAnonymous() {
		return isAnonymous;
	}
	public void setIsAnonymous(String isAnonymous) {
		this.isAnonymous = isAnonymous;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getTeacher_memid() {
		return teacher_memid;
	}
	public void setTeacher_memid(String teacher_memid) {
		this.teacher_memid = teacher_memid;
	}
	/**
	 * Returns the raw flag string exactly as it was set, or null if it was never set.
	 */
	public String getIs_evaluate() {
		return is_evaluate;
	}
	public void setIs_evaluate(String is_evaluate) {
		this.is_evaluate = is_evaluate;
	}
	
	
	
	
}
