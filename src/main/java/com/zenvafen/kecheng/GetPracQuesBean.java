/*
 * Holds one question record as plain strings, with a getter and a setter for each field. It
 * implements Serializable, so Java serialization writes every field of an instance. No method
 * checks or converts a value: every field starts null and each setter stores whatever it is given,
 * so callers must handle null and parse any value themselves.
 */
package com.zenvafen.kecheng;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming a field changes that value, and bytes written before the change no longer read back
 * into the class.
 */
public class GetPracQuesBean implements Serializable{

	private String qstid;
	private String qstdesc;
	private String answer;
	/**
	 * ques_type and qsttype are separate fields with separate setters, so setting one leaves the
	 * other unchanged.
	 */
	private String ques_type;
	private String qsttype;
	private String analysis;
	private String qstgroup;
	private String qstlabel;
	private String option1;
	private String option2;
	private String option3;
	private String option4;
	private String qstlevel;
	private String createtime;
	private String qsttype_name;
	/**
	 * collect_num, is_collect and isLastQues hold a count and flags as text. Any test on them is a
	 * string comparison, and the count must be parsed, which fails on null or non-numeric text.
	 */
	private String collect_num;
	private String is_collect;
	private String isLastQues;
	/**
	 * option5 and option6 are declared together. GetQuesBean has only option1 to option4, so
	 * copying a record from this class into that one drops these two.
	 */
	private String option5,option6;
	/**
	 * qstpic has no counterpart in GetQuesBean either, so it is also lost when a record is copied
	 * across.
	 */
	private String qstpic;

	public String getQstpic() {
		return qstpic;
	}
	public void setQstpic(String qstpic) {
		this.qstpic = qstpic;
	}
	public String getOption6() {
		return option6;
	}
	public void setOption6(String option6) {
		this.option6 = option6;
	}

	public String getIsLastQues() {
		return isLastQues;
	}

	public void setIsLastQues(String isLastQues) {
		this.isLastQues = isLastQues;
	}

	public String getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}

	public String getOption5() {
		return option5;
	}

	public void setOption5(String option5) {
		this.option5 = option5;
	}

	public String getQsttype_name() {
		return qsttype_name;
	}

	public void setQsttype_name(String qsttype_name) {
		this.qsttype_name = qsttype_name;
	}

	public String getCollect_num() {
		return collect_num;
	}

	public void setCollect_num(String collect_num) {
		this.collect_num = collect_num;
	}

	public String getQstid() {
		return qstid;
	}

	public void setQstid(String qstid) {
		this.qstid = qstid;
	}

	public String getQstdesc() {
		return qstdesc;
	}

	public void setQstdesc(String qstdesc) {
		this.qstdesc = qstdesc;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getQues_type() {
		return ques_type;
	}

	public void setQues_type(String ques_type) {
		this.ques_type = ques_type;
	}

	public String getQsttype() {
		return qsttype;
	}

	public void setQsttype(String qsttype) {
		this.qsttype = qsttype;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getQstgroup() {
		return qstgroup;
	}

	public void setQstgroup(String qstgroup) {
		this.qstgroup = qstgroup;
	}

	public String getQstlabel() {
		return qstlabel;
	}

	public void setQstlabel(String qstlabel) {
		this.qstlabel = qstlabel;
	}

	public String getOption1() {
		return option1;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public String getOption2() {
		return option2;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public String getOption3() {
		return option3;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public String getOption4() {
		return option4;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

	public String getQstlevel() {
		return qstlevel;
	}

	public void setQstlevel(String qstlevel) {
		this.qstlevel = qstlevel;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

}
