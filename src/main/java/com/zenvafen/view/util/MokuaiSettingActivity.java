/*
 * Lets the user sort the modules passed in the "moduleList" extra into a shown list (display "1")
 * and a hidden list, each in its own DragListAdapter-backed list view. getValues splits copies of
 * the entries into no_yinchang and yinchang. Tapping an entry's image moves it to the other list
 * with its display flag flipped, and values() hides the header of any empty list. The "完成" button
 * merges the shown entries, then the hidden ones, into tijiaoList and posts them with
 * UpdateModuleOrderasyn. success() returns that list with result code 2. The underlined reset link
 * posts ResetDefaultOrderasyn, and successresetDefaultOrder rebuilds both lists from a returned
 * module list.
 */
package com.zenvafen.view.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ResetDefaultOrderasyn;
import com.zenvafen.asyn.UpdateModuleOrderasyn;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.util.ChangeColorUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MokuaiSettingActivity extends Activity implements OnClickListener{

	DragListAdapter adapter;
	
	DragListAdapter no_adapter;
	
	RequestQueue mQueue;

	TextView title;
	
	MyApplication application;
	
	private Button right;
	
	private Button left;

	ChangeColorUtil changeColorUtil;

	DragListView listview;
	NoScrollListView no_listview;

	private RelativeLayout title_bar_layout;
	
	float lastX;
	float lastY;
	
	TextView top_tv;
	TextView bottom_tv;
	TextView huifu;
	
	/**
	 * Upload list, rebuilt on each finish tap; success() also returns it as the result payload.
	 */
	List<ModuleListModel> tijiaoList = new ArrayList<ModuleListModel>();
	
	List<ModuleListModel> moduleListModels = new ArrayList<ModuleListModel>();

	/**
	 * Entries with display "1"; this list backs adapter and listview.
	 */
	List<ModuleListModel> no_yinchang = new ArrayList<ModuleListModel>();
	
	/**
	 * All other entries; this list backs no_adapter and no_listview.
	 */
	List<ModuleListModel> yinchang = new ArrayList<ModuleListModel>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollectradio);
		mQueue = Volley.newRequestQueue(this);

		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		// Unchecked cast: the sender must put a List<ModuleListModel> under "moduleList", because
		// getValues iterates it directly.
		moduleListModels = (List<ModuleListModel>) getIntent()
				.getSerializableExtra("moduleList");

		changeColorUtil = new ChangeColorUtil(this);
		initView();
		changeColor();
	}

	public void initView() {
		
		top_tv = (TextView) findViewById(com.calranix.R.id.jjyj_rl);
		bottom_tv = (TextView) findViewById(com.calranix.R.id.edittext_name);
		huifu = (TextView) findViewById(com.calranix.R.id.jjyj_tv);
		huifu.setOnClickListener(this);
		huifu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		no_listview = (NoScrollListView) findViewById(com.calranix.R.id.jjyj_icon);
		no_listview.setFocusable(false);
		no_listview.setDividerHeight(0);
		
		listview = (DragListView) findViewById(com.calranix.R.id.pop_timelistview);
		listview.setFocusable(false);
		listview.setDividerHeight(0);
		
		left = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		left.setVisibility(View.GONE);
		right = (Button) findViewById(com.calranix.R.id.tv_post_name);
		right.setVisibility(View.VISIBLE);
		right.setBackgroundDrawable(null);
		right.setText("完成");
		right.setTextSize(14);
		right.setOnClickListener(this);
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("栏目个性设置");
		// getValues must fill both lists before values() reads their sizes and before the adapters
		// are built around these same list objects.
		getValues();
		values();
		// The adapter is given no_yinchang itself, so the in-place edits below are shown after
		// notifyDataSetChanged; the final "1" marks it as the shown-list adapter, "2" below marks
		// the hidden one.
		adapter = new DragListAdapter(this, no_yinchang,
				new DragListAdapter.ClickImage() {
					@Override
					public void changeTextBack(int postion) {
						if (postion <= moduleListModels.size()) {
							// A fresh copy with display "0" is appended to the end of the hidden
							// list and the original is removed; both adapters are refreshed and
							// the headers rechecked.
							ModuleListModel listModel = new ModuleListModel();
						listModel.setDisplay("0");
						listModel.setModule_id(no_yinchang.get(postion)
								.getModule_id());
						listModel.setModule_name(no_yinchang.get(postion)
								.getModule_name());
						no_yinchang.remove(postion);
						yinchang.add(listModel);
						adapter.notifyDataSetChanged();
						no_adapter.notifyDataSetChanged();
						
						values();
					}
				}
			},"1");
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		listview.setMyDragListener(new DragListView.MyDragListener() {
			@Override
			public void onDragFinish(int srcPositon, int finalPosition) {

			}
		});
		
		no_adapter = new DragListAdapter(this, yinchang,new DragListAdapter.ClickImage() {
			@Override
			public void changeTextBack(int postion) {
				if (postion <= yinchang.size()) {
					// The reverse move: the copy gets display "1" and is appended to the end of
					// the shown list.
					ModuleListModel listModel = new ModuleListModel();
					listModel.setDisplay("1");
					listModel.setModule_id(yinchang.get(postion)
							.getModule_id());
					listModel.setModule_name(yinchang.get(postion)
							.getModule_name());
					yinchang.remove(postion);
					no_yinchang.add(listModel);
					adapter.notifyDataSetChanged();
					no_adapter.notifyDataSetChanged();
					
					values();
				}
			}
		},"2");
		no_listview.setAdapter(no_adapter);
		no_adapter.notifyDataSetChanged();
	}
	
	/**
	 * Copies each entry in order: display exactly "1" goes to the shown list, anything else,
	 * including null, goes to the hidden list. It only appends, so callers must clear both lists
	 * first.
	 */
	public void getValues(){
		//可展示的和不可展示的分类
		for(int i=0; i<moduleListModels.size();i++){
			if ("1".equals(moduleListModels.get(i).getDisplay())) {
				ModuleListModel listModel=new ModuleListModel();
				listModel.setDisplay(moduleListModels.get(i).getDisplay());
				listModel.setModule_id(moduleListModels.get(i).getModule_id());
				listModel.setModule_name(moduleListModels.get(i).getModule_name());
				no_yinchang.add(listModel);
			}else {
				ModuleListModel listModel=new ModuleListModel();
				listModel.setDisplay(moduleListModels.get(i).getDisplay());
				listModel.setModule_id(moduleListModels.get(i).getModule_id());
				listModel.setModule_name(moduleListModels.get(i).getModule_name());
				yinchang.add(listModel);
			}
		}
	}
	
	/**
	 * A header is hidden whenever its list is empty and shown otherwise.
	 */
	public void values(){
		if (yinchang.size()<=0) {
			bottom_tv.setVisibility(View.GONE);
		}else {
			bottom_tv.setVisibility(View.VISIBLE);
		}
		
		if (no_yinchang.size()<=0) {
			top_tv.setVisibility(View.GONE);
		}else {
			top_tv.setVisibility(View.VISIBLE);
		}
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Shown entries come first and hidden ones after, so the upload order matches the
			// on-screen order, and each copy keeps its display flag. Nothing is posted when both
			// lists are empty.
			case com.calranix.R.id.tv_post_name:
			//将可展示和不可展示的集合合并，然后提交服务器
				tijiaoList.clear();
				for (int i = 0; i < no_yinchang.size(); i++) {//将集合添加到上传的集合中
					ModuleListModel listModel = new ModuleListModel();
					listModel.setDisplay(no_yinchang.get(i).getDisplay());
					listModel.setModule_id(no_yinchang.get(i).getModule_id());
					listModel.setModule_name(no_yinchang.get(i).getModule_name());
					tijiaoList.add(listModel);
				}
				
				for (int i = 0; i < yinchang.size(); i++) {//将集合添加到上传的集合中
					ModuleListModel listModel = new ModuleListModel();
					listModel.setDisplay(yinchang.get(i).getDisplay());
					listModel.setModule_id(yinchang.get(i).getModule_id());
					listModel.setModule_name(yinchang.get(i).getModule_name());
					tijiaoList.add(listModel);
				}
				
				if (tijiaoList.size()>0) {
					new UpdateModuleOrderasyn(MokuaiSettingActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"), tijiaoList);
				}
				
				break;
			case com.calranix.R.id.jjyj_tv:
				new ResetDefaultOrderasyn(MokuaiSettingActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"));
				break;

			default:
				break;
		}
	}

	/**
	 * Hands tijiaoList back under "moduleList" with result code 2 and closes the screen.
	 */
	public void success() { 
		Intent intent = new Intent();
		
		intent.putExtra("moduleList", (Serializable) tijiaoList);
		
		setResult(2, intent);
		finish();
	}

	/**
	 * The lists are cleared first because getValues appends. The adapters still hold the same
	 * no_yinchang and yinchang objects, so notifying them shows the rebuilt contents.
	 */
	public void successresetDefaultOrder(List<ModuleListModel> back_moduleListModels) {
		moduleListModels.clear();
		no_yinchang.clear();
		yinchang.clear();
		
		moduleListModels = back_moduleListModels;
		getValues();
		adapter.notifyDataSetChanged();
		no_adapter.notifyDataSetChanged();
		values();
	}

	@Override
	protected void onDestroy() {
		// Stops the Volley queue created in onCreate when the screen is destroyed.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
