/*
 * Builds a home-screen block by inflating a layout and filling its container with a title view
 * followed by the supplied media player view. The constructor stores its inputs before calling
 * initVie, so the title and player must exist at construction time. getView then hands the
 * finished block to its caller. clickTextview opens the course detail through IntentActivityUtil,
 * passing the stored class_id along with the given course fields.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnenor.R;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.util.ChangeColorUtil;

public class FinanceDailyUtils {
 	FinancialMapModel financialMapModel;
 	Context context;
 	ChangeColorUtil changeColorUtil;
 	HomeMediaplayViewUtil mediaplayViewUtil;
    LinearLayout add_view;
    View view;
    String title;
    String pic_path="";
    String class_id;
    public FinanceDailyUtils(Context context,String title,FinancialMapModel financialMapModel,HomeMediaplayViewUtil mediaplayViewUtil,String class_id){
    	this.context=context;
    	this.title=title;
    	this.class_id=class_id;
    	this.mediaplayViewUtil=mediaplayViewUtil;
    	view=LayoutInflater.from(context).inflate(R.layout.financebullet_listview, null);
        changeColorUtil=new ChangeColorUtil(context);
    	this.financialMapModel=financialMapModel;
        initVie(view);
    }
    
    public View getView(){
 		return view;
 	}
 	
 	
 	public void initVie(View view){
 		HomeTitleUtil titleUtil=new HomeTitleUtil(context,title);
 		add_view=(LinearLayout) view.findViewById(com.calranix.R.id.vp_gv);
 		// Clearing first means a second initVie call rebuilds the block rather than stacking
 		// duplicate title and player views.
 		add_view.removeAllViews();
 		add_view.addView(titleUtil.getView());
        add_view.addView(mediaplayViewUtil.getView());
 	}
 	
 	public void clickTextview(String string,String course_type,String course_id,String title,String course_brief,String pic_path){
        IntentActivityUtil.kechengIntentActivity(context, "true", course_type, course_id,class_id,pic_path);
 	}
}
