/*
 * Holds one grid cell's two string values: the adapter only checks the first for emptiness and
 * reads the second as a type code from 1 to 7 that picks the lower icon.
 */
package com.ralnenor.ziliao;

public class ZiLiaoDetailBean {
private String image_ziliaodetail_gridview,image_ziliaodetail_gridview_below;

public ZiLiaoDetailBean() {
}

public String getImage_ziliaodetail_gridview() {
	return image_ziliaodetail_gridview;
}

public void setImage_ziliaodetail_gridview(String image_ziliaodetail_gridview) {
	this.image_ziliaodetail_gridview = image_ziliaodetail_gridview;
}

public String getImage_ziliaodetail_gridview_below() {
	return image_ziliaodetail_gridview_below;
}

public void setImage_ziliaodetail_gridview_below(String image_ziliaodetail_gridview_below) {
	this.image_ziliaodetail_gridview_below = image_ziliaodetail_gridview_below;
}

}
