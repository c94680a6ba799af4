/*
 * Holds one test record as strings: its creation time, a first-time flag and a paper id. It
 * implements Serializable so it can be passed in an Intent extra or a Bundle.
 */
package com.ralnenor.ceping;

import java.io.Serializable;

public class CePingListModel implements Serializable {
	private String createtime;
	private String is_first_time;
	private String paper_id;

	public String getPaper_id() {
		return paper_id;
	}

	public void setPaper_id(String paper_id) {
		this.paper_id = paper_id;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getIs_first_time() {
		return is_first_time;
	}

	public void setIs_first_time(String is_first_time) {
		this.is_first_time = is_first_time;
	}

}
