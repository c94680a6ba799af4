package com.ralnenor.live;

import com.umeng.share.util.IconModel;

import java.util.ArrayList;
import java.util.List;

public class LianGloble {
	List<IconModel> models=new ArrayList<IconModel>();
	/**
	 * The order here fixes grid positions 0 to 4. models is a field, so each call clears it
	 * before adding the five entries.
	 */
	public List<IconModel> getAllIconModels()
	{
		IconModel iconModel0=new IconModel();
		iconModel0.setType(0);
		iconModel0.setTitle("鲜花");
		IconModel iconModel3=new IconModel();
		iconModel3.setType(3);
		iconModel3.setTitle("么么哒");
		IconModel iconModel4=new IconModel();
		iconModel4.setType(4);
		iconModel4.setTitle("限量黑金卡");
		IconModel iconModel5=new IconModel();
		iconModel5.setType(5);
		iconModel5.setTitle("666");
		IconModel iconModel6=new IconModel();
		iconModel6.setType(6);
		iconModel6.setTitle("诗与远方");
		models.clear();
		models.add(iconModel0);
		models.add(iconModel3);
		models.add(iconModel4);
		models.add(iconModel5);
		models.add(iconModel6);
		return models;
	}
}
