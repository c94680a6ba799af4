/*
 * Holds a ranking entry's type, group and area strings. type, group_id, areaname and group_name
 * have getters and setters, but areano can only be written, so nothing reads it back through this
 * class.
 */
package com.galrero.bean;

public class RankingBean {

	private String type;
	private String group_id;
	private String areaname;
	private String group_name;
	private String areano;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public void setAreano(String areano) {
		this.areano = areano;
	}

}
