/*
 * Holds one label entry as two id/name string pairs, one for a theme and one for a sub-property.
 */
package com.zenvafen.kecheng;

public class getLabelListBean {

	/**
	 * getLabelListAsyn fills only one pair per instance, either theme or sub-property, so the
	 * other pair stays null.
	 */
	private String label_theme_id;
	private String label_theme_name;
	private String sub_label_property_id;
	private String sub_label_property_name;
	public String getLabel_theme_id() {
		return label_theme_id;
	}
	public void setLabel_theme_id(String label_theme_id) {
		this.label_theme_id = label_theme_id;
	}
	public String getLabel_theme_name() {
		return label_theme_name;
	}
	public void setLabel_theme_name(String label_theme_name) {
		this.label_theme_name = label_theme_name;
	}
	public String getSub_label_property_id() {
		return sub_label_property_id;
	}
	public void setSub_label_property_id(String sub_label_property_id) {
		this.sub_label_property_id = sub_label_property_id;
	}
	public String getSub_label_property_name() {
		return sub_label_property_name;
	}
	public void setSub_label_property_name(String sub_label_property_name) {
		this.sub_label_property_name = sub_label_property_name;
	}
	
	
	
}
