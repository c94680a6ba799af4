/*
 * Holds one contact's fields as its caller sets them. Only desplayName and phone can be read back;
 * the other five fields have setters alone.
 */
package com.galrero.bean;

public class ContactBean {

	private String desplayName;
	private String phone;
	private String phoneNum;
	private String sortKey;
	/**
	 * A boxed Long, so it can stay null where no photo id was set, unlike a primitive long.
	 */
	private Long photoId;
	private String lookUpKey;
	private String meming;

	public String getDesplayName() {
		return desplayName;
	}

	public void setDesplayName(String desplayName) {
		this.desplayName = desplayName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setPhotoId(Long photoId) {
		this.photoId = photoId;
	}

	public void setLookUpKey(String lookUpKey) {
		this.lookUpKey = lookUpKey;
	}

	public void setMeming(String meming) {
		this.meming = meming;
	}

}
