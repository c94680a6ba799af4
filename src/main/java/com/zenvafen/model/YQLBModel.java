/*
 * A plain data holder of six String fields; each setter stores its argument as given, null
 * included, and each getter hands back that stored value with no parsing, defaults or checks.
 */
package com.zenvafen.model;

public class YQLBModel {

	/**
	 * No field has a default beyond null, so a getter called before its setter returns null.
	 */
	private String invitationcode;
	private String invite_memno;
	private String invitesecondnum;
	private String invitesecondprice;
	private String status;
	private String createtime;

	public void setInvitationcode(String invitationcode) {
		this.invitationcode = invitationcode;
	}

	public String getInvite_memno() {
		return invite_memno;
	}

	public void setInvite_memno(String invite_memno) {
		this.invite_memno = invite_memno;
	}

	public String getInvitesecondnum() {
		return invitesecondnum;
	}

	public void setInvitesecondnum(String invitesecondnum) {
		this.invitesecondnum = invitesecondnum;
	}

	public String getInvitesecondprice() {
		return invitesecondprice;
	}

	public void setInvitesecondprice(String invitesecondprice) {
		this.invitesecondprice = invitesecondprice;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

}
