/*
 * Builds the share target list that UmengDialog's adapter draws: type 4 titled 微信 and type 5
 * titled 朋友圈.
 */
package com.ralnenor.share;

import com.umeng.share.util.IconModel;
import java.util.ArrayList;
import java.util.List;

public class UmengGloble {
	
	/**
	 * A field, so each getAllIconModels call appends two more entries; a second call returns four.
	 */
	List<IconModel> models = new ArrayList<IconModel>();
	public List<IconModel> getAllIconModels() {
		IconModel model1 = new IconModel();
		model1.setType(4);
		model1.setTitle("微信");
		
		IconModel model2 = new IconModel();
		model2.setType(5);
		model2.setTitle("朋友圈");
		models.add(model1);
		models.add(model2);
		return models;

	}

}
