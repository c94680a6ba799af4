/*
 * Shows a column's header image, its title and up to three section tabs, with the items of the
 * selected section in a list. initView requests the column detail through ColumnDetailasyn using
 * the "column_id" extra. success stores the sections and class_id, fills the tabs and requests the
 * first section through SectionDetailasyn, and successSectionDetail then puts that section's items
 * into a new LiveAdapter. A tab click, or a result code of 7, requests a section again, and
 * tapping an item opens it in one of two ways chosen by class_id.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.share.ShareDialogUtil;
import com.calranix.R;
import com.zenvafen.adapter.LiveAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ColumnDetailasyn;
import com.zenvafen.asyn.SectionDetailasyn;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.model.ColumnDetailModel;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZhuanlanInformationActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private RelativeLayout title_bar_layout; // 标题颜色

	ListView no_scroll_listview;

	ChangeColorUtil changeColorUtil;
	MyApplication application;
	ImageView pic_image;

	LinearLayout biaoqian;

	private TextView title;
	private Button leftBtn;
	RequestQueue mQueue;
	TextView textview_share;
	/**
	 * textViews, imageViews and linearLayouts are parallel arrays: index i is tab i, filled from
	 * textId, imageId and linearId in the same order.
	 */
	TextView[] textViews = new TextView[3];

	int[]textId ={R.id.cs_wd_listview,R.id.mopuwenzhang_listview,R.id.zyzl_logo};

	ImageView[] imageViews = new ImageView[3];

	int[]imageId ={R.id.two_line,R.id.three_line,R.id.five_people};

	LinearLayout[] linearLayouts = new LinearLayout [3];
	int[]linearId={R.id.wd_red,R.id.wenjian_listview,R.id.top_liner};

	/**
	 * Index of the selected tab; onActivityResult reloads the section at this index.
	 */
	int position = 0;
	List<ColumnDetailModel>model = new ArrayList<>();


	/**
	 * Stays "0" until success supplies the column's value; onActivityResult and onItemClick both
	 * branch on it.
	 */
	String class_id = "0";

	String column_name = "";

	String pic_path = "";

	List<LiveListModel> list_model = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ralnenor.R.layout.zhuanlan_list);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {



		for (int i = 0; i < textViews.length; i++) {

			textViews[i] = (TextView)findViewById(textId[i]);

			imageViews[i] = (ImageView)findViewById(imageId[i]);

			linearLayouts[i] = (LinearLayout)findViewById(linearId[i]);

		}
		textview_share = (TextView)findViewById(R.id.disc_three);

		// The share button is shown and wired only when the "type" extra is "2"; otherwise its
		// visibility is left as the layout sets it.
		if("2".equals(getIntent().getStringExtra("type"))){
			textview_share.setVisibility(View.VISIBLE);
			textview_share.setOnClickListener(this);
		}
		title = (TextView)findViewById(R.id.detail_imagelayout);

		leftBtn = (Button) findViewById(R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(com.ralnenor.R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		pic_image = (ImageView)findViewById(R.id.tv_rl);
		DensityUtil.setParams(this, 750, 374, pic_image);

		new ColumnDetailasyn(this).postHttp(mQueue, getIntent().getStringExtra("column_id"));

		no_scroll_listview = (ListView) findViewById(R.id.linealayout);
		no_scroll_listview.setOnItemClickListener(this);
		biaoqian = (LinearLayout)findViewById(R.id.zr_red);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_zuoyename:
			finish();
			break;
		case R.id.disc_three:
			ShareDialogUtil.shareDialog(
					this,
					"传播家庭教育智慧，解决家庭教育问题",
					"http://www.portal.example/genii/geniiCustom/columnShare.php?column_id="
							+ getIntent().getStringExtra("column_id"),
					column_name,pic_path);
			break;
		case R.id.wd_red:
			// Each tab click highlights its own tab and requests the section at the same index in
			// model, so tab order must match the section order that success used.
			position = 0;
			setVisi(position);
			new SectionDetailasyn(ZhuanlanInformationActivity.this).postHttp(mQueue,model.get(0).getSection_id());
			break;
		case R.id.wenjian_listview:
			position = 1;
			setVisi(position);
			new SectionDetailasyn(ZhuanlanInformationActivity.this).postHttp(mQueue,model.get(1).getSection_id());
			break;
		case R.id.top_liner:
			position = 2;
			setVisi(position);
			new SectionDetailasyn(ZhuanlanInformationActivity.this).postHttp(mQueue,model.get(2).getSection_id());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing reloads while class_id is still "0"; with result code 7 the currently selected
		// section is requested again.
		if (!"0".equals(class_id)) {
			switch (resultCode) {
			case 7:
				new SectionDetailasyn(ZhuanlanInformationActivity.this).postHttp(mQueue,model.get(position).getSection_id());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Highlights tab num with the theme color and shows its indicator image; every other tab gets
	 * the default text color and has its indicator hidden.
	 */
	public void setVisi(int num){
		for (int i = 0; i < textViews.length; i++) {
			if(num==i){
				textViews[i].setTextColor(changeColorUtil.color());
				imageViews[i].setVisibility(View.VISIBLE);
				imageViews[i].setBackgroundColor(changeColorUtil.color());
			}else{
				textViews[i].setTextColor(getResources().getColor(com.ralnenor.R.id.byxxwks_tv));
				imageViews[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Each section takes the tab slot at its own index. Example: with two sections, tabs 0 and 1
	 * become visible and clickable, tab 0 is highlighted and its section is requested, and tab 2
	 * keeps its layout visibility.
	 */
	public void success(String class_id,String column_name,String pic_path,List<ColumnDetailModel>model){
		this.model =model;
		this.class_id = class_id;
		this.column_name = column_name;
		this.pic_path = pic_path;
		title.setText(column_name);

		ImageLoader.getInstance().displayImage("http://media.example/"+pic_path, pic_image, application.getOptions());

		for (int i = 0; i < model.size(); i++) {
			linearLayouts[i].setVisibility(View.VISIBLE);
			linearLayouts[i].setOnClickListener(this);
			textViews[i].setText(model.get(i).getSection_name());
			if(i ==0){
				textViews[i].setTextColor(changeColorUtil.color());
				imageViews[i].setVisibility(View.VISIBLE);
				imageViews[i].setBackgroundColor(changeColorUtil.color());
				new SectionDetailasyn(ZhuanlanInformationActivity.this).postHttp(mQueue,model.get(i).getSection_id());
			}
		}
		// With a single section the tab row is hidden, since there is nothing to switch between.
		if(model.size()==1){
			biaoqian.setVisibility(View.GONE);
		}

	}

	/**
	 * list_model is pointed at the new list so that onItemClick indexes the same rows this adapter
	 * shows; each response builds a new adapter.
	 */
	public void successSectionDetail(List<LiveListModel>model){
		list_model.clear();
		list_model = model;
		LiveAdapter adapter = new LiveAdapter(ZhuanlanInformationActivity.this, model, "3", "0", class_id);
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position parameter is the tapped row and hides the selected-tab field. With class_id
		// "0", the tapped item's course type, id and cover go to IntentActivityUtil; otherwise
		// KechengListModel.listVaules gets the whole list and the row index.
		if ("0".equals(class_id)) {
			IntentActivityUtil.kechengIntentActivity(this, "true", list_model.get(position).getKc_course_type(), list_model.get(position).getKc_course_id(), class_id, list_model.get(position).getCover());
		} else {
			KechengListModel.listVaules(this, list_model, position, class_id);
		}
	}

}
