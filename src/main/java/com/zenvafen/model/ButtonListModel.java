/*
 * Holds one module entry as three strings: its id, display name and picture value. Each is read
 * and written through a plain getter and setter, and all start null.
 */
package com.zenvafen.model;

public class ButtonListModel {

	private String module_id;
	private String module_name;
	private String module_pic;

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getModule_name() {
		return module_name;
	}

	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}

	public void setModule_pic(String module_pic) {
		this.module_pic = module_pic;
	}

	public String getModule_pic() {
		return module_pic;
	}
}
