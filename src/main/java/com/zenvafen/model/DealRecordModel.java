/*
 * Holds one record of four strings, membal, name, time and type, stored exactly as set. Each has a
 * getter and setter and is null until set.
 */
package com.zenvafen.model;

public class DealRecordModel {

	private String membal;
	private String name;
	private String time;
	private String type;

	public void setMembal(String membal) {
		this.membal = membal;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMembal() {
		return membal;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}
}
