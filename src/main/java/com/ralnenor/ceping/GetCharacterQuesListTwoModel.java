/*
 * Plain holder for one item with qsno and four option strings, option1 to option4. It has no
 * description field, and every value stays null until its setter is called.
 */
package com.ralnenor.ceping;

public class GetCharacterQuesListTwoModel {

	private String option1;
	private String option2;
	private String qsno;
	private String option3;
	private String option4;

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

}
