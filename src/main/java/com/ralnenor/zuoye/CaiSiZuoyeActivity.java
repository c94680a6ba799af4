/*
 * Shows a class's homework in two tabs, a latest list that can be narrowed to one teacher and a
 * list of the user's own work, each loaded from the server ten rows per page. Requests go through
 * GetWorkListAsyn with a tab key ("new" or "my"), the class id from the launching intent, a
 * teacher id, a page number, a page size and search text. The public handlers sp_classlist and
 * sp_classlisttwo merge each returned page into list_two or listbean and refresh the matching
 * adapter. The page counters, teacher_id and the last search text in string are shared by the
 * refresh, load-more, filter, search and result paths, so each request for a tab carries the same
 * filter. Teachers passed to getTeacher feed the filter popup, and a long press on an own item
 * leads through a confirm dialog to a delete whose result reaches delect.
 */
package com.ralnenor.zuoye;

import android.annotation.TargetApi;
import android.os.Build;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.AddPopBianJiWindow;
import com.ralnenor.R;
import com.zenvafen.adapter.ZuoYeAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.MorePageListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Views here are restyled with View.setBackground, which needs API 16, the JELLY_BEAN level.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaiSiZuoyeActivity extends Activity implements View.OnClickListener, View.OnKeyListener {
	Button leftBtn, btn_clear_search_text;
	
	TextView title_text, tv_new, tv_my, tv_zuoyebianji, tv_newimage,tv_quiz;
	RelativeLayout tv_myrelative,title_bar_layout;
	ImageView zuixin_xian, my_xian;
	EditText et_search;
	LinearLayout linear_new;
	MorePageListView listview, my_listview;
	PopupWindow popupWindow;
	Drawable arrow_sh, xia_red, arrow_three;
	WindowManager.LayoutParams params;
	ZuoYeAdapter adapter, adaptermy;
	String[] title;
	/**
	 * Handed to the latest-tab adapter when it is built; later pages reach that adapter from
	 * list_two through reloadData.
	 */
	List<WorkListModel> list = new ArrayList<WorkListModel>();
	/**
	 * Rows of the latest tab in server order; a page-1 result clears it and any other page is
	 * appended.
	 */
	List<WorkListModel> list_two = new ArrayList<WorkListModel>();
	
	/**
	 * flag_three marks that the next tap on the latest header should not open the teacher popup;
	 * it is set while the popup is open and after switching to the my tab, and cleared when the
	 * popup is dismissed.
	 */
	boolean flag = true, flag_two = true, flag_three = false,flag_four=false,flag_five=false,flag_sex=true;
	/**
	 * position is the grid index of the chosen teacher, reapplied as the highlight when the popup
	 * is rebuilt; pos is the listbean index waiting for delete confirmation.
	 */
	int position, pos;
	/**
	 * type is passed to the detail screen, "0" from the latest tab and "1" from the my tab; an
	 * empty teacher_id sends no teacher filter.
	 */
	String type = "0", teacher_id = "";
	/**
	 * Next page to request for each tab, starting at 1: page for the latest tab, pagetwo for the
	 * my tab.
	 */
	int page = 1,pagetwo = 1;
	PupGridviewTwoAdapter pupGridviewAdapter;
	String getType = "latest";
	/**
	 * After getTeacher runs, index 0 holds the "最新" entry, so the server's teachers start at index
	 * 1.
	 */
	List<TeacherListBean> list_teachertwo = new ArrayList<TeacherListBean>();
	/**
	 * Rows of the my tab; deletes index into this list through pos.
	 */
	List<WorkListModel> listbean = new ArrayList<WorkListModel>();
	RequestQueue mQueue;
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	AddPopBianJiWindow addpopwindow;
	String string="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		// Triangle drawables for the latest header: arrow_sh while the teacher popup is open,
		// xia_red when it is closed, arrow_three while the my tab is shown; each gets bounds of
		// its minimum size.
		arrow_sh = getResources().getDrawable(R.drawable.short_ed);
		arrow_sh.setBounds(0, 0, arrow_sh.getMinimumWidth(),
				arrow_sh.getMinimumHeight());
		xia_red = getResources().getDrawable(R.drawable.xc_three);
		xia_red.setBounds(0, 0, xia_red.getMinimumWidth(),
				xia_red.getMinimumHeight());
		arrow_three = getResources().getDrawable(R.drawable.wx_pic);
		arrow_three.setBounds(0, 0, arrow_three.getMinimumWidth(),
				arrow_three.getMinimumHeight());
		application=(MyApplication) getApplicationContext();
	    application.addActivity(this);
	    // The application's request queue is passed to every request this screen sends.
	    mQueue=application.getRequestQueue();
		// initView must run before changeColer, which recolors views that initView looks up.
		initView();
		changeColer();
	}
	/**
	 * Paints the title bar, the latest label, both underline bars and the edit label in the color
	 * from ChangeColorUtil. When the is_custom preference is "1", the icons are replaced by
	 * bitmaps loaded by file name through ChangeColorUtil.getPic instead of the bundled drawables.
	 */
	public void changeColer(){
		changeColorUtil=new ChangeColorUtil(this);
		title_bar_layout=(RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		tv_new.setTextColor(changeColorUtil.color());
		zuixin_xian.setBackgroundColor(changeColorUtil.color());
		my_xian.setBackgroundColor(changeColorUtil.color());
		tv_zuoyebianji.setTextColor(changeColorUtil.color());
		if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))) {
			
			BitmapDrawable bitmapDrawable = new BitmapDrawable(ChangeColorUtil.getPic("bianji_red.png"));
			 tv_zuoyebianji.setCompoundDrawables(bitmapDrawable, null, null, null); 
			 BitmapDrawable xiaDrawable = new BitmapDrawable(ChangeColorUtil.getPic("xia_red.png"));
			 tv_newimage.setBackground(xiaDrawable);
			 BitmapDrawable newDrawable = new BitmapDrawable(ChangeColorUtil.getPic("new_dozuoye.png"));
			 tv_quiz.setBackground(newDrawable);
			 
		}
	}

	private void initView() {
		et_search = (EditText) findViewById(com.calranix.R.id.tv_cadetail_teacher);
		
		// The search box is still empty here, so the first loads are unfiltered. Later requests
		// send string, the text of the last search, so paging keeps that search and not text
		// typed since.
		new GetWorkTeacherAsyn(this).postHttp(mQueue,getIntent().getStringExtra("class_id"));
		// Page 1 of the latest tab, ten rows, sent before any teacher is chosen.
		new GetWorkListAsyn(this).postHttp(mQueue, "new",
				getIntent().getStringExtra("class_id"), teacher_id, "1", "10",
				et_search.getText().toString());
		// Kept so the window can be dimmed to alpha 0.5 while the teacher popup is open and set
		// back to 1 afterwards.
		params = getWindow().getAttributes();
		linear_new = (LinearLayout) findViewById(com.calranix.R.id.tv_zuoyebianji);
		linear_new.setOnClickListener(this);
		listview = (MorePageListView) findViewById(com.calranix.R.id.pop_timelistview);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		// 最新作业
		tv_new = (TextView) findViewById(com.calranix.R.id.btn_clear_search_text);
		// 我的作业
		tv_myrelative = (RelativeLayout) findViewById(com.calranix.R.id.listview_detail);
		tv_myrelative.setOnClickListener(this);
		//发布作业
		tv_quiz=(TextView)findViewById(com.calranix.R.id.image_zuoye_below);
		tv_quiz.setOnClickListener(this);
		// 最新作业上的三角
		tv_newimage = (TextView) findViewById(com.calranix.R.id.tv_zuoye_title);
		// 最新作业里的编辑
		tv_zuoyebianji = (TextView) findViewById(com.calranix.R.id.tv_csdetail_time);
		tv_zuoyebianji.setOnClickListener(this);
		zuixin_xian = (ImageView) findViewById(com.calranix.R.id.et_search);
		my_xian = (ImageView) findViewById(com.calranix.R.id.tv_csdetail_titel);
		title_text.setText("作业");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		my_listview = (MorePageListView) findViewById(com.calranix.R.id.tv_zuoye_teacher);
		tv_my = (TextView) findViewById(com.calranix.R.id.layout);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(CaiSiZuoyeActivity.this,
						CaisiZuoyeDetailActivity.class);
				// The click position is shifted down by one before indexing list_two, so position
				// 1 opens list_two.get(0); the detail screen starts with request code 200.
				intent.putExtra("work_id", list_two.get(position - 1)
						.getWork_id() + "");
				intent.putExtra("type", type);
				intent.putExtra("memid", list_two.get(position - 1)
						.getMemid() + "");
				intent.putExtra("class_id",
						getIntent().getStringExtra("class_id"));
				intent.putExtra("title", list_two.get(position - 1).getWork_title());
				startActivityForResult(intent, 200);

			}
		});
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// page is raised before sending, so the request asks for the page after the last
				// one shown, and sp_classlist appends the reply because page is no longer 1.
				page++;
				new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(
						mQueue, "new",
						getIntent().getStringExtra("class_id"), teacher_id,
						page + "", "10",string);

			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Setting page to 1 makes sp_classlist clear list_two before adding the reply, so
				// a refresh replaces the rows instead of appending them.
				page = 1;
				new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(
						mQueue, "new",
						getIntent().getStringExtra("class_id"), teacher_id,
						"1", "10",string);

			}
		});
		adapter = new ZuoYeAdapter(CaiSiZuoyeActivity.this, list, "1");
		listview.setAdapter(adapter);
		my_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// The my tab sends an empty teacher id and has its own counter, so paging one tab
				// never moves the other.
				pagetwo++;
				new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(
						mQueue, "my",
						getIntent().getStringExtra("class_id"), "",
						pagetwo + "", "10",string);

			}
		});
		my_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				pagetwo = 1;
				new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(
						mQueue, "my",
						getIntent().getStringExtra("class_id"), "",
						"1", "10",string);

			}
		});
		my_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(CaiSiZuoyeActivity.this,
						CaisiZuoyeDetailActivity.class);
				intent.putExtra("work_id", listbean.get(position - 1)
						.getWork_id() + "");
				intent.putExtra("type", type);
				intent.putExtra("memid", listbean.get(position - 1)
						.getMemid() + "");
				intent.putExtra("class_id",
						getIntent().getStringExtra("class_id"));
				intent.putExtra("title", listbean.get(position - 1).getWork_title());
				startActivityForResult(intent, 200);
			}
		});
		my_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The listbean index, shifted by one as in the click handlers, goes to the delete
				// dialog in onClick(int); returning true keeps a normal click from also firing.
				CaiSiZuoyeActivity.this.onClick(position - 1);
				return true;
			}
		});
		adaptermy = new ZuoYeAdapter(CaiSiZuoyeActivity.this, listbean, "1");
		my_listview.setAdapter(adaptermy);
		// Page 1 of the my tab is loaded at start so the rows are there when that tab is opened.
		new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(
				 mQueue, "my",
				getIntent().getStringExtra("class_id"), "", "1", "10",
				et_search.getText().toString());
		// Enter in the search box and a tap on btn_clear_search_text both run search().
		et_search.setOnKeyListener(this);
		btn_clear_search_text=(Button)findViewById(com.calranix.R.id.tv_csdetail_content);
		btn_clear_search_text.setOnClickListener(this);
	}

	public void overRefresh() {
		// Ends both the refresh and the load-more indicators, since a reply may answer either kind
		// of request; the null check guards a call before the list view is assigned.
		if (listview != null) {
			listview.onRefreshComplete();
			listview.onLoadMoreComplete();
		}
	}
	public void overRefreshmy() {
		// Same as overRefresh, for the my list.
		if (my_listview != null) {
			my_listview.onRefreshComplete();
			my_listview.onLoadMoreComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_csdetail_content:
			search();
			break;
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		// Shows the latest tab and toggles the teacher popup. Example: the my tab sets flag_three,
		// so the first tap here only restores the window alpha and arrow, clears the flag and
		// switches lists; a second tap finds the flag clear and opens the popup.
		case com.calranix.R.id.tv_zuoyebianji:
			getType = "latest";
			tv_zuoyebianji.setVisibility(View.INVISIBLE);
			if (tv_zuoyebianji.getVisibility() == View.INVISIBLE) {
				adapter.notifyDataSetChanged();
			}
			type = "0";
			zuixin_xian.setVisibility(View.VISIBLE);
			my_xian.setVisibility(View.GONE);
			tv_my.setTextColor(getResources().getColor(R.id.tv_recruitment_interval));
			tv_new.setTextColor(changeColorUtil.color());
			if (flag_three) {
				flag_three = false;
				params.alpha = 1f;
				getWindow().setAttributes(params);
				if ("1".equals(SPFUtile.getSharePreferensFinals(
						"is_custom", this))) {
					BitmapDrawable bitmapDrawables = new BitmapDrawable(ChangeColorUtil.getPic("xia_red.png"));
					tv_newimage.setBackground(bitmapDrawables);
				} else {
					tv_newimage.setBackground(xia_red);
				}
			} else {
				pupUp(list_teachertwo, zuixin_xian);
				// pupUp builds a new adapter each time, so the earlier choice is highlighted again
				// here.
				pupGridviewAdapter.selectItem(position);
				pupGridviewAdapter.notifyDataSetChanged();
				flag_three = true;
				flag_four=true;
			}
			my_listview.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			break;
		// Switches to the my tab, with its underline and arrow_three; list_two keeps its rows
		// while the latest list is hidden.
		case com.calranix.R.id.listview_detail:
			getType = "my";
			flag_sex = false;
			flag_three=true;
			tv_zuoyebianji.setVisibility(View.GONE);
			type = "1";
			my_xian.setVisibility(View.VISIBLE);
			zuixin_xian.setVisibility(View.GONE);
			tv_my.setTextColor(changeColorUtil.color());
			tv_new.setTextColor(getResources().getColor(R.id.tv_recruitment_interval));
			tv_newimage.setBackground(arrow_three);
			my_listview.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			
			break;
		case com.calranix.R.id.image_zuoye_below:
			Intent intent = new Intent(CaiSiZuoyeActivity.this,UploadingDataTwoActivity.class);
			// Opens the publish screen with the teacher list; its reply comes back under request
			// code 100 in onActivityResult.
			intent.putExtra("list_teachertwo",(Serializable)  list_teachertwo);
			intent.putExtra("class_id",getIntent().getStringExtra("class_id"));
			startActivityForResult(intent,100);
			break;
		default:
			break;
		}
	}

	// 最新作业里的老师筛选
	public void pupUp(List<TeacherListBean> teacherList,
			ImageView block_image) {
		// Each call builds a new teacher grid, dims the window to half alpha, swaps the triangle
		// to its open form and shows the popup below block_image. Picking an entry sets teacher_id
		// and reloads page 1 of the latest tab with the last search text.
		flag = false;
		LinearLayout contenLayout = new LinearLayout(this);
		LinearLayout.LayoutParams containParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contenLayout.setLayoutParams(containParams);
		contenLayout.setBackgroundResource(R.id.tv_years_yield);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pupupView = inflater.inflate(R.layout.activity_qr_scan, null);
		GridView pupup_grid = (GridView) pupupView.findViewById(com.calranix.R.id.tv_day);
		pupGridviewAdapter = new PupGridviewTwoAdapter(teacherList, this);
		pupup_grid.setAdapter(pupGridviewAdapter);
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom",
				this))) {
			BitmapDrawable bitmapDrawables = new BitmapDrawable(ChangeColorUtil.getPic("arrow_sh.png"));
			tv_newimage.setBackground(bitmapDrawables);
		} else {
			tv_newimage.setBackground(arrow_sh);
		}
		pupup_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Index 0 is the "最新" entry from getTeacher, so it clears the teacher filter; any
				// other index sends that teacher's memid. Example: index 2 sends the memid of the
				// second teacher passed to getTeacher.
				if (position == 0) {
					page = 1;
				teacher_id = "";
				new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(
						 mQueue, "new", getIntent()
								.getStringExtra("class_id"), teacher_id, "1","10",
						string);
				}else{
					page = 1;
					new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(
							 mQueue, "new", getIntent()
									.getStringExtra("class_id"), list_teachertwo.get(position).getMemid()+"", "1","10",
									string);
					teacher_id = list_teachertwo.get(position).getMemid()+"";
				}
				// The chosen index is kept so a reopened popup highlights it, and the latest label
				// takes the teacher's name, or "最新" for index 0.
				CaiSiZuoyeActivity.this.position = position;
				pupGridviewAdapter.selectItem(CaiSiZuoyeActivity.this.position);
				pupGridviewAdapter.notifyDataSetChanged();
				tv_new.setText(list_teachertwo.get(position).getTeacher_name());
				// Dismissing also runs the dismiss listener set below, which clears flag_three and
				// resets alpha and arrow.
				popupWindow.dismiss();
				params.alpha = 1f;
				getWindow().setAttributes(params);
				if ("1".equals(SPFUtile.getSharePreferensFinals(
						"is_custom", CaiSiZuoyeActivity.this))) {
					BitmapDrawable bitmapDrawables = new BitmapDrawable(ChangeColorUtil.getPic("xia_red.png"));
					tv_newimage.setBackground(bitmapDrawables);
				}
				
			}
		});
		popupWindow = new PopupWindow(pupupView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A background drawable together with focusable and outside-touchable lets a touch outside
		// the popup or the Back key close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(block_image);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// With flag_three cleared, the next tap on the latest header opens the popup
				// again.
				flag_three=false;
				params.alpha = 1f;
				getWindow().setAttributes(params);
				if ("1".equals(SPFUtile.getSharePreferensFinals(
						"is_custom", CaiSiZuoyeActivity.this))) {
					BitmapDrawable bitmapDrawables = new BitmapDrawable(ChangeColorUtil.getPic("xia_red.png"));
					tv_newimage.setBackground(bitmapDrawables);
				} else {
					tv_newimage.setBackground(xia_red);
				}
				
			}
		});
	}
	public void onClick(final int position) {
		// pos keeps the index for the OK handler and for delect, which removes the row at that
		// index. Cancel redraws the latest list and closes the dialog; OK sends the delete request
		// with that item's work id.
		pos=position;
		 final AlertDialogBase alertDialogBase=new AlertDialogBase( this, 0.8, -1.0);       
		 alertDialogBase.setTitle("提示");
		 alertDialogBase.setMessage("确定要删除此作业？");
		 alertDialogBase.setCanceledOnTouchOutside(false);
		 alertDialogBase.show();
		 alertDialogBase.setCancle("取消");
		 alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
		 		
		 		@Override
		 		public void onBtnClicked() {
		 			adapter.notifyDataSetChanged();
		 				alertDialogBase.dismiss();

		 			
		 		}
		 	});
		 alertDialogBase.setOK("确定");
		 alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
		 		
		 		@Override
		 		public void onBtnClicked() {
		 			// pos indexes the "my" list, which the long-click comes from
		 			new DelWorkAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue,listbean.get(pos).getWork_id()+"");
		 			alertDialogBase.dismiss();

		 			
		 		}
		 	});
		}
	/** （最新）获取作业列表最新接口调用成功 */
	public void sp_classlist(List<WorkListModel> list_all) {
		if (list_all.size() == 0) {
			listview.setCanLoadMore(false);
			listview.setCanRefresh(true);
		}
		overRefresh();
		// Page 1 means a first load, refresh, filter change, search or publish reload, so old rows
		// are dropped before the reply is added.
		if (page == 1) {
			list_two.clear();
		}
		list_two.addAll(list_all);
		// A page shorter than ten rows is taken as the last one. Example: page 2 returning 7 rows
		// leaves list_two at 17 and turns load-more off; a full 10 keeps it on.
		if (list_all.size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}

		adapter.reloadData(list_two);
		adapter.notifyDataSetChanged();
	}

	/** 获取老师列表接口调用成功 */
	public void getTeacher(List<TeacherListBean> tdlist) {
		// The filter list is rebuilt from scratch, so a repeated reply does not stack entries: the
		// "最新" entry first, with no memid set, then the given teachers in order.
		list_teachertwo.clear();
		TeacherListBean teacherListBean = new TeacherListBean();
		teacherListBean.setTeacher_name("最新");
		list_teachertwo.add(teacherListBean);
		if (tdlist.size() > 0) {
			for (int i = 0; i < tdlist.size(); i++) {
				list_teachertwo.add(tdlist.get(i));
			}
		}
	}

	/** 删除成功 */
	public void delect(String work_id) {
		// pos still holds the index from the confirm dialog, so listbean loses that row by
		// position; list_two then loses rows whose work_id matches, compared as strings.
		listbean.remove(pos);
		adaptermy.notifyDataSetChanged();
			for(int i=0;i<list_two.size();i++){
				if(work_id.equals(list_two.get(i).getWork_id()+"")){
					list_two.remove(i);
				}
			}
		adapter.notifyDataSetChanged();
		Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
	}
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 	super.onActivityResult(requestCode, resultCode, data);
	 	// Only request code 100 from the publish screen is handled; a result with no data intent
	 	// changes nothing.
	 	if (null != data) {
	 		switch (requestCode) {
	 		case 100:
	 			String falg_five = data.getStringExtra("flag_five");
	 			flag_sex=false;
	 				// When the publish screen returns flag_five "true", both tabs go back to page
	 				// 1 and reload with the last search text and the current teacher filter.
	 				if(falg_five.equals("true")){
	 					page = 1;
	 					pagetwo = 1;
	 					new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(
								 mQueue, "my",
								getIntent().getStringExtra("class_id"), "", "1", "10",
								string);
						new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(
								mQueue, "new", getIntent().getStringExtra("class_id"),
								teacher_id, "1", "10", string);
	 				}
	 			break;
	 		
	 	}
	 }
	 	 
	 }
	/** 我的作业接口调用成功 */
	public void sp_classlisttwo(List<WorkListModel> list_my) {
		
		// Same merge as sp_classlist, for the my tab, using pagetwo and listbean.
		if (list_my.size() == 0) {
			my_listview.setCanLoadMore(false);
			my_listview.setCanRefresh(true);
		}
		overRefreshmy();
		if (pagetwo == 1) {
			listbean.clear();
		}
		listbean.addAll(list_my);
		if (list_my.size() < 10) {
			my_listview.setCanLoadMore(false);
		} else {
			my_listview.setCanLoadMore(true);
		}
		adaptermy.reloadData(listbean);
		adaptermy.notifyDataSetChanged();
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Enter hides the soft keyboard and runs the search; returning false leaves the key to the
		// search box as well.
		if(keyCode==KeyEvent.KEYCODE_ENTER){
			InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); 
			search();
		}
		return false;
	}
	/**
	 * Both page counters are reset and both tabs are fetched again with the searched text, so the
	 * hidden tab pages on from the same search. The "new" query keeps the current teacher filter.
	 */
	private void search(){
		page = 1;
		pagetwo = 1;
		string = et_search.getText().toString();
		// The my query sends an empty teacher id, so the teacher filter never narrows the my tab.
		new GetWorkListAsyn(this).postHttp(
				mQueue, "my",
				getIntent().getStringExtra("class_id"), "", "1", "10",
				et_search.getText().toString());
		new GetWorkListAsyn(this).postHttp(
				mQueue, "new",
				getIntent().getStringExtra("class_id"), teacher_id, "1",
				"10", et_search.getText().toString());
	}
}
