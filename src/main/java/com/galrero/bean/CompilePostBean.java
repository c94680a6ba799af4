/*
 * Carries a job id, job name and type as strings through plain getters and setters; every field
 * stays null until its setter runs.
 */
package com.galrero.bean;

public class CompilePostBean {

	private String job_id;
	private String job_name;
	private String type;

	public String getJob_id() {
		return job_id;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

}
