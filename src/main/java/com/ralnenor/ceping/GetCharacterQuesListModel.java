/*
 * Plain holder for one item: qsno, qstdesc and two option strings, each with a getter and setter
 * and null until set.
 */
package com.ralnenor.ceping;

public class GetCharacterQuesListModel {

	private String option1;
	private String option2;
	private String qsno;
	private String qstdesc;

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

	public String getQsno() {
		return qsno;
	}

	public void setQsno(String qsno) {
		this.qsno = qsno;
	}

	public String getQstdesc() {
		return qstdesc;
	}

	public void setQstdesc(String qstdesc) {
		this.qstdesc = qstdesc;
	}

}
