/*
 * Holds a question as plain strings, with a getter and a setter for each field; every field
 * matches a field of the same name in GetPracQuesBean. Nothing here links or converts between the
 * two classes, so data moves between them only by copying field by field.
 */
package com.zenvafen.kecheng;

/**
 * Unlike GetPracQuesBean, this class does not implement Serializable. Java serialization of an
 * instance, alone or inside a serializable object, throws NotSerializableException.
 */
public class GetQuesBean {
	
	private String qstid;
	private String qstdesc;
	private String answer;
	private String qsttype;
	private String analysis;
	private String qstlabel;
	private String option1;
	private String option2;
	private String option3;
	private String option4;
	private String qstlevel;
	/**
	 * createtime is kept as text, so sorting or date arithmetic needs the caller to parse it
	 * first.
	 */
	private String createtime;
	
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
