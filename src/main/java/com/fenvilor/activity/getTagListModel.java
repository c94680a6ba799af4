/*
 * Serializable holder for two strings, codno and codname, read and written only through plain
 * getters and setters.
 */
package com.fenvilor.activity;

import java.io.Serializable;

//标签列表项
@SuppressWarnings("serial")
public class getTagListModel implements Serializable{
	
	private String codno;
	private String codname;
	
	public String getCodno() {
		return codno;
	}
	public void setCodno(String codno) {
		this.codno = codno;
	}
	public String getCodname() {
		return codname;
	}
	public void setCodname(String codname) {
		this.codname = codname;
	}

	
}
