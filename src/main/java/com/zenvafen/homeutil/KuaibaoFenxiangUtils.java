/*
 * Builds one home-page news card from an inflated layout and fills it from a FinancialMapModel.
 * The type string picks which set of model getters is read: "1" reads the FinanceMap_ fields, and
 * any other value reads the plain fields. The constructor inflates the layout and calls initVie,
 * which binds the views, sets text and image, and records pic_path. A card click passes that
 * pic_path to clickTextview, so the click depends on initVie having run first. A second row opens
 * FinancebulletinActivity for the matching section, and getView hands the finished view to the
 * caller.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页快报/重要分享
 */
public class KuaibaoFenxiangUtils {
	View view;
	CircleImageView image_logo;//头像
	Context context;
	ChangeColorUtil changeColorUtil;
	MyApplication application;
	RelativeLayout infor_rl,again_rl;
	TextView title_tv,infor_tv,time_tv;
	FinancialMapModel financialMapModel;
	/**
	 * pic_path starts as "" and initVie overwrites it with the picture path for the chosen type;
	 * it is later forwarded when the card is clicked.
	 */
	String title,pic_path="";
	/**
	 * Only the exact string "1" selects the FinanceMap_ getters; any other value, including null,
	 * takes the else branches because "1".equals(null) is false.
	 */
	String type;

	public KuaibaoFenxiangUtils(Context context, String title, String type, FinancialMapModel financialMapModel) {
		this.context = context;
		this.title = title;
		this.type = type;
		LayoutInflater inflaters = LayoutInflater.from(context);
		// The layout is inflated with a null parent, so the caller must attach the view returned
		// by getView to a container itself.
		view =inflaters.inflate(R.layout.lecturerapprove_gridview, null);
		changeColorUtil = new ChangeColorUtil(context);
		application = (MyApplication) context.getApplicationContext();
		this.financialMapModel = financialMapModel;
		// This call must come after financialMapModel and application are assigned, because
		// initVie reads both straight away to fill the card.
		initVie(view);
	}
	public View getView() {
		return view;
	}
	public void initVie(View view) {
		infor_rl = (RelativeLayout) view.findViewById(com.calranix.R.id.button_deal);
		infor_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Both branches pull course type and id from the getter set that matches the card
				// type, so the same click logic serves both sections.
				if ("1".equals(type)) {
					clickTextview("学院快报",financialMapModel.getFinanceMap_course_type(),
							financialMapModel.getFinanceMap_course_id(),
							financialMapModel.getFinanceMap_title(),financialMapModel.getFinanceMap_course_brief());
				}else{
					clickTextview("重要分享",financialMapModel.getCourse_type(),
							financialMapModel.getCourse_id(),
							financialMapModel.getTitle(),financialMapModel.getCourse_brief());
				}
				
			}
		});
		again_rl = (RelativeLayout) view.findViewById(com.calranix.R.id.gl_one_pic);
		again_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The card type is mapped onto the extra: "1" stays "1" and every other value
				// becomes "2"; class_id is "0" in both cases.
				if ("1".equals(type)) {
					Intent intent_import = new Intent(context,FinancebulletinActivity.class);
					intent_import.putExtra("type", "1");
					intent_import.putExtra("class_id", "0");
					context.startActivity(intent_import);
				}else{
					Intent intent_import = new Intent(context,FinancebulletinActivity.class);
					intent_import.putExtra("type", "2");
					intent_import.putExtra("class_id", "0");
					context.startActivity(intent_import);
				}
			}
		});
		 title_tv = (TextView) view.findViewById(com.calranix.R.id.liben);
		 title_tv.setText(title);
		 infor_tv = (TextView) view.findViewById(com.calranix.R.id.b_relative);
		 time_tv = (TextView) view.findViewById(com.calranix.R.id.one_tablelayout);
		 image_logo=(CircleImageView) view.findViewById(com.calranix.R.id.tv_realization_earnings);
		 if ("1".equals(type)) {
				infor_tv.setText(financialMapModel.getFinanceMap_title());
				// Teacher name and creation time are joined with four spaces; by Java string
				// concatenation a null value prints as the text "null".
				time_tv.setText(financialMapModel.getFinanceMap_teacher_name()+"    "+financialMapModel.getFinanceMap_create_time());
				// The image URL is a fixed host prefix followed by the model's picture path, and
				// the display options come from the application object.
				ImageLoader.getInstance().displayImage("http://cdn.example/"+financialMapModel.getFinanceMap_pic_path(), image_logo, application.getOptions());
				pic_path = financialMapModel.getFinanceMap_pic_path();
			}else{
				time_tv.setText(financialMapModel.getTeacher_name()+"    "+financialMapModel.getCreate_time());
				infor_tv.setText(financialMapModel.getTitle());
				ImageLoader.getInstance().displayImage("http://cdn.example/"+financialMapModel.getPic_path(), image_logo, application.getOptions());
				pic_path = financialMapModel.getPic_path();
			}
	}
	
	/**
	 * IntentActivityUtil receives the fixed values "true" and "0" together with the course type,
	 * the course id and the pic_path that initVie saved.
	 */
	public void clickTextview(String sectionName,String course_type,String course_id,String title,String course_brief) {
		IntentActivityUtil.kechengIntentActivity(context, "true", course_type, course_id, "0", pic_path);
	}

}
