/*
 * Holds one certificate entry as six strings for a test and a kz item with their pictures. Every
 * field has a setter, but getters exist only for pic_path, test_id, test_name, kz_name and kz_pic.
 * kz_id can be set but not read back through this class.
 */
package com.zenvafen.model;

public class CertificateListModel {

	private String pic_path;
	private String test_id;
	private String test_name;
	private String kz_id;
	private String kz_name;
	private String kz_pic;

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getTest_id() {
		return test_id;
	}

	public void setTest_id(String test_id) {
		this.test_id = test_id;
	}

	public void setTest_name(String test_name) {
		this.test_name = test_name;
	}

	public void setKz_id(String kz_id) {
		this.kz_id = kz_id;
	}

	public void setKz_name(String kz_name) {
		this.kz_name = kz_name;
	}

	public void setKz_pic(String kz_pic) {
		this.kz_pic = kz_pic;
	}

	public String getPic_path() {
		return pic_path;
	}

	public String getTest_name() {
		return test_name;
	}

	public String getKz_name() {
		return kz_name;
	}

	public String getKz_pic() {
		return kz_pic;
	}
}
