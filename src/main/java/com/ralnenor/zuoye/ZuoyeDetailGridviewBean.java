/*
 * Serializable holder for two strings read by the grid adapter: a non-empty file_type_name sets
 * the top image, and single_file_type picks the lower image's drawable.
 */
package com.ralnenor.zuoye;

import java.io.Serializable;

/**
 * 作业的网络数据解用例
 * 
 */
public class ZuoyeDetailGridviewBean implements Serializable {

	private String file_type_name;
	private String single_file_type;// 文件的类型

	public String getFile_type_name() {
		return file_type_name;
	}

	public void setFile_type_name(String file_type_name) {
		this.file_type_name = file_type_name;
	}

	public String getSingle_file_type() {
		return single_file_type;
	}

	public void setSingle_file_type(String single_file_type) {
		this.single_file_type = single_file_type;
	}

}
