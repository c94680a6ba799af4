/*
 * Carries the fields of one document-detail reply, which getDocumentDetailAsyn fills and passes to
 * the detail activity. memname is filled from the reply's memno key, and every other field from
 * the key of the same name.
 */
package com.ralnenor.ziliao;

public class getDocumentDetailBean {
private String memname,document_content,file_path,thumbnail_path,single_file_type;

public String getMemname() {
	return memname;
}

public void setMemname(String memname) {
	this.memname = memname;
}

public String getThumbnail_path() {
	return thumbnail_path;
}

public void setThumbnail_path(String thumbnail_path) {
	this.thumbnail_path = thumbnail_path;
}

public String getDocument_content() {
	return document_content;
}

public void setDocument_content(String document_content) {
	this.document_content = document_content;
}

public String getFile_path() {
	return file_path;
}

public void setFile_path(String file_path) {
	this.file_path = file_path;
}

public String getSingle_file_type() {
	return single_file_type;
}

public void setSingle_file_type(String single_file_type) {
	this.single_file_type = single_file_type;
}

}
