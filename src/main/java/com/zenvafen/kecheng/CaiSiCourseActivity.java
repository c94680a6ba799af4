/*
 * Shows the course list for one class, with a tab bar of three dropdown filters (theme, sort
 * order, learning progress) and an optional grid of labels. initView starts two requests on the
 * shared Volley queue: one for courses and one for labels. The helper classes hand results back
 * through jjxz, which fills the list, and getFourList, which fills the grid and theme tab. The
 * current filter values live in fields, and every refetch sends all of them with the intent's
 * class_id and label_ids, so changing one filter keeps the others. An open popup dims the window
 * and disables the list and back button until a row is chosen or the tab is tapped again.
 */
package com.zenvafen.kecheng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.LiveAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MyGridView;

import java.util.ArrayList;
import java.util.List;

// 课程列表
public class CaiSiCourseActivity extends Activity implements View.OnClickListener {
	ListView listview ;
	LiveAdapter adapter;
	TextView tv_theme;
	MyGridView gridview;//主题
	TextView tv_post;
	TextView tv_propress;
	Drawable arrow_up;
	Drawable arrow_down;
    LinearLayout filter_layout;
    PopListviewAdapter pupGridviewAdapter ;
    PopupWindow popupWindow;
	/**
	 * Set true by pupUp whenever a popup is built and shown; each tab tap then dismisses the
	 * current popup before toggling its own.
	 */
	boolean popup_showing = false;
	/**
	 * Only one of these three is true at a time, because opening a tab clears the other two; a
	 * second tap on the open tab closes it.
	 */
	boolean theme_open = false;
	boolean post_open = false;
	boolean progress_open = false;

	RequestQueue mQueue;
	
	LinearLayout linear;
	TextView title_text;
	Button leftBtn;
	TextView empty_text;//无课程提示标签

	Intent intent;
	List<LiveListModel> list_bean = new ArrayList<LiveListModel>();
	RelativeLayout title_bar_layout;  //标题栏布局
	WindowManager.LayoutParams lp;
	
	
	/**
	 * Rows last chosen in the theme, sort and progress popups, used to highlight the chosen row
	 * when a popup is shown again.
	 */
	int position = 0;
	int position_time = 0;
	int position_progress = 0;
    /**
     * Empty means all progress states; otherwise "0", "1" or "2" as derived from the progress
     * popup row.
     */
    String course_status = "";
	String  title[] ;
	/**
	 * Sub-labels backing the theme popup; row n of string_theme was built from element n here, so
	 * click positions index both alike.
	 */
	List<getLabelListBean> list_theme = new ArrayList<getLabelListBean>();
	List<getLabelListBean> list_string = new ArrayList<getLabelListBean>();
	CaiSiCourseGridview grid_adapter;
	/**
	 * Stays empty until getFourList fills it, and the theme tab ignores taps while it is empty.
	 */
	String[] string_theme = {};  //课程主题
	String[] string_post = {"全部","升序","降序"};
	String[] string_progress = {"全部","未学","学习中","已学"};
	String label_theme_id = "" ;
	String sub_label_property_id = "";
	String paixu = "DESC";//DESC 降序 / ASC 升序
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisicourse_progresslistview);
		// Bounds are set by hand because the tabs use setCompoundDrawables, which draws with the
		// drawable's current bounds rather than its intrinsic size.
		arrow_up = getResources().getDrawable(R.drawable.cancel_three);
		arrow_up.setBounds(0, 0, arrow_up.getMinimumWidth(),arrow_up.getMinimumHeight());
		arrow_down = getResources().getDrawable(R.drawable.capture);
		arrow_down.setBounds(0, 0, arrow_down.getMinimumWidth(),arrow_down.getMinimumHeight());

		// The cast requires the manifest's application class to be MyApplication.
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		
		changeColorUtil = new ChangeColorUtil(this);
		changeColor();
	}
	public void changeColor(){
		title_bar_layout = (RelativeLayout)findViewById(com.calranix.R.id.tv_m) ;
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initView(){
		// First fetch runs with no theme, no sub-label, all progress states and descending order.
		new GetClassCourseAsyn(CaiSiCourseActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"), course_status,paixu,getIntent().getStringExtra("label_ids"),label_theme_id,sub_label_property_id);
		new getLabelListAsyn(this).postHttp(mQueue,getIntent().getStringExtra("class_id"));
		// This same params object is changed and reapplied later to dim (0.5) and restore (1.0)
		// the window.
		lp = CaiSiCourseActivity.this.getWindow().getAttributes();
		title_text = (TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("课程");
		empty_text = (TextView)findViewById(com.calranix.R.id.course_linear);	
		leftBtn = (Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		
		
		tv_theme = (TextView)findViewById(com.calranix.R.id.onetextview);
		gridview = (MyGridView)findViewById(R.dimen.content_txt_smallest);	
		tv_post = (TextView)findViewById(com.calranix.R.id.monthtwo);
		tv_propress = (TextView)findViewById(com.calranix.R.id.tv_saymemore);
		// Must follow the three findViewById calls above, since setdraw touches all three tabs.
		setdraw();
		tv_theme.setOnClickListener(this);
		tv_post.setOnClickListener(this);
		tv_propress.setOnClickListener(this);
		filter_layout = (LinearLayout) findViewById(com.calranix.R.id.salesoffice_xz);
		listview = (ListView) findViewById(com.calranix.R.id.pop_timelistview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int arg2, long arg3) {
				// arg2 indexes list_bean, which jjxz replaces with each response, so the position
				// matches the rows on screen.
				KechengListModel.listVaules(CaiSiCourseActivity.this, list_bean, arg2, getIntent().getStringExtra("class_id"));
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The grid only has rows once getFourList has set grid_adapter over list_string,
				// so both are set before a click can arrive.
				label_theme_id = list_string.get(position).getLabel_theme_id();
				grid_adapter.setSelectItem(position);
				new GetClassCourseAsyn(CaiSiCourseActivity.this)
				.postHttp(mQueue, getIntent().getStringExtra("class_id"), course_status, paixu, 
						getIntent().getStringExtra("label_ids"),label_theme_id,sub_label_property_id);
			}
		});

	}
	@Override
	public void onClick(View v) {
		// Resets every tab to the closed look first; the branch below re-highlights the tapped tab
		// only if it is opening.
		setdraw();
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename://左侧按钮
			CaiSiCourseActivity.this.finish();
			break;
		case com.calranix.R.id.onetextview:
			if(string_theme.length>0){
				if (popup_showing) {
					popupWindow.dismiss();
					listview.setEnabled(true);
					leftBtn.setClickable(true);
				}
				if (theme_open) {
					theme_open = false;
					setdraw();
					popupWindow.dismiss();
					listview.setEnabled(true);
					leftBtn.setClickable(true);
					lp.alpha = 1.0f;
					CaiSiCourseActivity.this.getWindow().setAttributes(lp);
				} else {
					theme_open = true;
					progress_open = false;
					post_open = false;
					tv_theme.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
					tv_theme.setCompoundDrawables(null, null, arrow_up, null);
					pupUp(string_theme, filter_layout,"0");
				}
				// On opening, pupGridviewAdapter is the new one pupUp just built, so the
				// remembered row is highlighted in the fresh popup.
				pupGridviewAdapter.setSelectItem(position);
				pupGridviewAdapter.notifyDataSetChanged();
			}
			break;
		case com.calranix.R.id.monthtwo:
			if (popup_showing) {
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
			}
			// Same toggle as the theme tab, but with no emptiness check because the sort options
			// are fixed.
			if (post_open) {
				post_open = false;
				setdraw();
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
				lp.alpha = 1.0f;
				CaiSiCourseActivity.this.getWindow().setAttributes(lp);
			} else {
				post_open = true;
				progress_open = false;
				theme_open = false;
				tv_post.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
				tv_post.setCompoundDrawables(null, null, arrow_up, null);
				pupUp(string_post, filter_layout,"1");
			}
			// The post and progress flags start false, so the first tap on each always goes
			// through pupUp and creates the adapter used here.
			pupGridviewAdapter.setSelectItem(position_time);
			pupGridviewAdapter.notifyDataSetChanged();
			break;
		case com.calranix.R.id.tv_saymemore:
			if (popup_showing) {
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
			}
			// Same toggle pattern for the progress filter.
			if (progress_open) {
				progress_open = false;
				setdraw();
				popupWindow.dismiss();
				listview.setEnabled(true);
				leftBtn.setClickable(true);
				lp.alpha = 1.0f;
				CaiSiCourseActivity.this.getWindow().setAttributes(lp);
			} else {
				progress_open = true;
				post_open = false;
				theme_open = false;
				tv_propress.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
				tv_propress.setCompoundDrawables(null, null, arrow_up, null);
				pupUp(string_progress, filter_layout,"2");
			}
			pupGridviewAdapter.setSelectItem(position_progress);
			pupGridviewAdapter.notifyDataSetChanged();
			break;
		}
	}
	/**
	 * Puts all three tabs in the closed state: normal text color and a down arrow.
	 */
	public void setdraw() {
		tv_theme.setTextColor(getResources().getColor(R.id.tv_recruitment_interval));
		tv_post.setTextColor(getResources().getColor(R.id.tv_recruitment_interval));
		tv_propress.setTextColor(getResources().getColor(R.id.tv_recruitment_interval));
		tv_theme.setCompoundDrawables(null, null, arrow_down, null);
		tv_post.setCompoundDrawables(null, null, arrow_down, null);
		tv_propress.setCompoundDrawables(null, null, arrow_down, null);

	}
	/**
	 * Builds and shows a dropdown listing array under li; type "0", "1" or "2" picks which
	 * inflated layout and which row handler are used. A new adapter is made on each call and
	 * replaces pupGridviewAdapter. The window is dimmed and the course list and back button are
	 * disabled until a row is chosen or the tab is tapped again.
	 */
	public void pupUp(final String[] array, LinearLayout li,String type) {
		title = array;
		LinearLayout ll_popup = new LinearLayout(this);
		ll_popup.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll_popup.setBackgroundResource(R.id.tv_years_yield);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.activity_caisicourse_timelistview, null);
		View view_time = inflater.inflate(R.layout.activity_caisiinformation, null);
		View view_progress = inflater.inflate(R.layout.activity_caisidetails_listview_item, null);

		ListView poplistview = (ListView) view.findViewById(com.calranix.R.id.top);
		ListView pop_timelistview = (ListView) view_time.findViewById(com.calranix.R.id.tv_myrelative);
		ListView pop_progresslistview = (ListView) view_progress.findViewById(com.calranix.R.id.linear_my);
		pupGridviewAdapter = new PopListviewAdapter(array, this);
		lp.alpha = 0.5f;
		CaiSiCourseActivity.this.getWindow().setAttributes(lp);
		listview.setEnabled(false);
		leftBtn.setClickable(false);
		if(type.equals("0")){
			poplistview.setAdapter(pupGridviewAdapter);
			poplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					
					// The theme filter sets only sub_label_property_id; label_theme_id from the
					// grid is kept and sent along.
					CaiSiCourseActivity.this.position = position;
					theme_open = false;
					sub_label_property_id = list_theme.get(position).getSub_label_property_id();
					new GetClassCourseAsyn(CaiSiCourseActivity.this)
					.postHttp(mQueue, getIntent().getStringExtra("class_id"), course_status,paixu, 
							getIntent().getStringExtra("label_ids"),label_theme_id,sub_label_property_id);
					pupGridviewAdapter.setSelectItem(position);
					pupGridviewAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					listview.setEnabled(true);
					leftBtn.setClickable(true);
					lp.alpha = 1.0f;
					CaiSiCourseActivity.this.getWindow().setAttributes(lp);
					setdraw();
				}
			});
			popupWindow = new PopupWindow(view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		}
        if(type.equals("1")){
			pop_timelistview.setAdapter(pupGridviewAdapter);
			pop_timelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					
					position_time = position;
					post_open = false;
					// Row 0 "全部" and row 2 "降序" both send DESC; only row 1 "升序" sends ASC.
					if(position==2 || position==0){
						paixu = "DESC";
						new GetClassCourseAsyn(CaiSiCourseActivity.this)
						.postHttp(mQueue, getIntent().getStringExtra("class_id"), course_status,paixu, 
								getIntent().getStringExtra("label_ids"),label_theme_id,sub_label_property_id);
					}else{
						paixu = "ASC";
						new GetClassCourseAsyn(CaiSiCourseActivity.this)
						.postHttp(mQueue, getIntent().getStringExtra("class_id"), course_status,paixu, 
								getIntent().getStringExtra("label_ids"),label_theme_id,sub_label_property_id);
					}
					// Each row handler ends the same way: highlight the row, close the popup,
					// re-enable the list and back button, undim, and reset the tabs.
					pupGridviewAdapter.setSelectItem(position);
					pupGridviewAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					listview.setEnabled(true);
					leftBtn.setClickable(true);
					lp.alpha = 1.0f;
					CaiSiCourseActivity.this.getWindow().setAttributes(lp);
					setdraw();
				}
			});
			popupWindow = new PopupWindow(view_time,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		}
        if(type.equals("2")){
			pop_progresslistview.setAdapter(pupGridviewAdapter);
			pop_progresslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					position_progress = position;
					progress_open = false;
					// Row 0 "全部" sends an empty status; other rows send position minus one, so 未学
					// gives "0", 学习中 "1" and 已学 "2".
					if(position==0){
						course_status = "";
						new GetClassCourseAsyn(CaiSiCourseActivity.this)
						.postHttp(mQueue, getIntent().getStringExtra("class_id"), course_status,paixu, 
								getIntent().getStringExtra("label_ids"),label_theme_id,sub_label_property_id);
					}else{
						course_status = (position-1)+"";
						new GetClassCourseAsyn(CaiSiCourseActivity.this)
						.postHttp(mQueue, getIntent().getStringExtra("class_id"), course_status,paixu, 
								getIntent().getStringExtra("label_ids"),label_theme_id,sub_label_property_id);
					}
					pupGridviewAdapter.setSelectItem(position);
					pupGridviewAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					listview.setEnabled(true);
					leftBtn.setClickable(true);
					lp.alpha = 1.0f;
					CaiSiCourseActivity.this.getWindow().setAttributes(lp);
					setdraw();
					
				}
			});
			popupWindow = new PopupWindow(view_progress,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		popup_showing = true;
		// Neither focusable nor outside-touchable, so taps outside do not dismiss it; it closes
		// only through a row click or a tab tap.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		// Drops down directly below the filter bar passed in by onClick.
		popupWindow.showAsDropDown(li);
	}
	/**
	 * Receives the fetched course list. list_bean is replaced so item clicks index into the
	 * current result. An empty result shows the no-course label instead of the list.
	 */
	public void jjxz(List<LiveListModel> list) {
		list_bean = list;
		if(list.size()<=0){
			empty_text.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}else{
			empty_text.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		}
		// A new adapter is bound on every response instead of updating the previous one.
		adapter = new LiveAdapter(CaiSiCourseActivity.this, list,"2","0","0");
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	/**
	 * Receives the label data. The grid is shown only when list_dis has more than one entry. The
	 * theme tab is hidden only when the property name is empty and there is exactly one sub-label.
	 * Otherwise it is titled "按" plus the name, and its options are filled from the sub-label
	 * names.
	 */
	public void getFourList(List<getLabelListBean> list_dis,List<getLabelListBean> list_work,String label_property_name) {
        if(list_dis.size()>1){
        	list_string = list_dis;
    		grid_adapter = new CaiSiCourseGridview(CaiSiCourseActivity.this,list_string);
    		gridview.setAdapter(grid_adapter);
    		gridview.setVisibility(View.VISIBLE);
        }else{
        	gridview.setVisibility(View.GONE);
        }
		if(TextUtils.isEmpty(label_property_name)&&list_work.size()==1){
			tv_theme.setVisibility(View.GONE);
		}else{
			tv_theme.setText("按"+label_property_name);
			list_theme = list_work;
			string_theme = new String[list_work.size()];
			for (int i = 0; i < list_work.size(); i++) {
				string_theme[i] = list_work.get(i).getSub_label_property_name();
			}
		}
		// The filter bar appears only after the label response arrives.
		filter_layout.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 7 triggers a refetch; the current filters are reused, so the visible
		// selection stays in effect.
		switch (resultCode) {
		case 7:
			new GetClassCourseAsyn(CaiSiCourseActivity.this)
			.postHttp(mQueue, getIntent().getStringExtra("class_id"), course_status,paixu, 
					getIntent().getStringExtra("label_ids"),label_theme_id,sub_label_property_id);
			break;
		default:
			break;
		}
	}
}
