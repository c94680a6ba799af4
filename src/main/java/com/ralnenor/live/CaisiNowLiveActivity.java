/*
 * Shows a paged, searchable and sortable list of broadcasts, and sends each tap to viewing,
 * buying, deleting or starting a broadcast. onCreate wires the views and then calls asynValues.
 * asynValues asks getLiveList_livelistAsyn for the page held in page, using the sort key in types
 * and the encoded search text. firstpage receives a page and either replaces listbean or appends
 * to it. Purchase goes through ValidGoldAsyn, getType, MoneyDia, BuyLiveasyn and buyLive, all
 * using the stored index pos. Deletion goes through showDia, showDialog, DelLiveRecordasyn and
 * delLiveScuess. The intent extras "live_type", "class_id", "url_path" and "title" decide requests
 * and branches.
 */
package com.ralnenor.live;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.LiveAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The TargetApi annotation covers the View.setBackground calls, which need API 16.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiNowLiveActivity extends Activity implements View.OnClickListener ,View.OnKeyListener{
	
//========头=====================	
	Button leftBtn;//左边文本按钮
	Button rightBtn;//右边文本按钮
	TextView title_text;//标题
	Button right;
	LinearLayout linear;
	MyApplication application;
	RequestQueue mQueue;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	Drawable arrow_xia,arrow_sh;
//=========线==================
	TextView tv_line;//popupwindow所在的线
//==========搜索框和删除按钮========
	EditText et_search;//搜索框
	Button btn_clear_search_text;//删除按钮
//==========排序=========
	LinearLayout linear_cost;
	LinearLayout linear_composite;
	LinearLayout linearlayout;
	PopupWindow popupWindow;//选择排序方式的弹出框

	TextView tv_composite;
	TextView tv_cost;
	TextView tv_search_delect;//文本显示
	MorePageListView live_listview;//直播列表
//=======定义变量===================	
	boolean flag_three=false;
	/**
	 * Holds 1, 2 or 3 for the sort option to highlight in the popup; it starts at 0, so the first
	 * popup highlights nothing.
	 */
	int posi;//判断弹出框
	LiveAdapter adapter;
	/**
	 * The 1-based page number sent with each request; firstpage clears the list only when it is 1.
	 */
	int page=1;
	/**
	 * The sort key sent with each request: empty, "3" or "4", set by the first, second and third
	 * popup options.
	 */
	String types="";
	/**
	 * The listbean index of the paid item last tapped; getType reads it to build the purchase
	 * dialog.
	 */
	int pos=0;
	/**
	 * The adapter and every index-based handler share this single list.
	 */
	List<LiveListModel> listbean = new ArrayList<LiveListModel>();//存值的LIST
//=====================OncreTe=======================	

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_item_yuan);
	application = (MyApplication) getApplicationContext();
	mQueue = application.getRequestQueue();
	application.addActivity(this);
	initView();
	changeColorUtil = new ChangeColorUtil(CaisiNowLiveActivity.this);
	changeCloer();
	// The first request runs after initView, so et_search and live_listview already exist when it
	// reads them.
	asynValues();
}
//==========切换颜色===================================================
public void changeCloer(){
	title_bar_layout.setBackgroundColor(changeColorUtil.color());

}
//=============初始化方法===============================================
	private void initView() {
		
//==========找搜索框和删除按钮========
	title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
	et_search = (EditText) findViewById(com.calranix.R.id.tv_cadetail_teacher);
    linearlayout= (LinearLayout) findViewById(com.calranix.R.id.textview_moods);
    linearlayout.setOnClickListener(this);

	tv_search_delect = (TextView) findViewById(com.calranix.R.id.tv_decision_left);
	tv_search_delect.setOnClickListener(this);
	tv_line = (TextView) findViewById(com.calranix.R.id.tv_cost);
	btn_clear_search_text = (Button) findViewById(com.calranix.R.id.tv_csdetail_content);
	btn_clear_search_text.setOnClickListener(this);
//===========透出背景===========================================
	linear= (LinearLayout) findViewById(com.calranix.R.id.textview_back);
//===========列表=====================================
	live_listview = (MorePageListView) findViewById(com.calranix.R.id.tv_line);
//===========左右按钮===================================
	linear_composite= (LinearLayout) findViewById(com.calranix.R.id.btn_delect);
	linear_cost = (LinearLayout) findViewById(com.calranix.R.id.tv_composite);
	linear_composite.setOnClickListener(this);
	linear_cost.setOnClickListener(this);
//===========文本按钮===================================
	tv_composite = (TextView) findViewById(com.calranix.R.id.linear_composite);
	tv_cost = (TextView) findViewById(com.calranix.R.id.linear_cost);
//===========左右按钮===================================
	title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
	title_text.setText(getIntent().getStringExtra("title"));
	leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
	leftBtn.setBackground(getResources().getDrawable(R.drawable.arrow_right));
	leftBtn.setVisibility(View.VISIBLE);
	leftBtn.setOnClickListener(this);
	
	rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
	rightBtn.setVisibility(View.GONE);
	
	right = (Button) findViewById(R.dimen.title_height);
	right.setOnClickListener(this);

	
	live_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// List positions are one higher than listbean indices, hence arg2-1; only items whose
			// memid matches the stored memid offer deletion.
			if(SPFUtile.getSharePreferensFinals("memid", CaisiNowLiveActivity.this).equals(listbean.get(arg2-1).getMemid())){
				
				showDia("提示", "是否确定删除该视频", listbean.get(arg2-1).getLive_id(), arg2-1);
			}

			// Returning true consumes the long press, so the item click listener does not also
			// fire.
			return true;
		}
	});
	
	live_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
				long arg3) {
			// Payment is checked only when live_type is "2" and the item is unbought, not free,
			// and not the user's own; the balance is then checked first and pos is saved. In all
			// other cases the item opens directly.
			if (getIntent().getStringExtra("live_type")
					.equals("2")) {
				if (!("1".equals(listbean.get(arg2-1).getBuy_flag()))
						&& !("0".equals(listbean.get(arg2-1).getLive_cost()))
						&& !SPFUtile.getSharePreferensFinals("memid", CaisiNowLiveActivity.this).equals(listbean.get(arg2-1).getMemid())) {

					new ValidGoldAsyn(CaisiNowLiveActivity.this).postHttp(
							mQueue, listbean.get(arg2-1).getLive_cost());
					pos=arg2-1;
				} else {
					
					LiveIntentModel intentModel = new LiveIntentModel(CaisiNowLiveActivity.this);
					intentModel.intentActivity(listbean, arg2-1, getIntent().getStringExtra("class_id"));

				}
			} else {
				
				LiveIntentModel intentModel = new LiveIntentModel(CaisiNowLiveActivity.this);
				intentModel.intentActivity(listbean, arg2-1, getIntent().getStringExtra("class_id"));
				
			}

		}
	});
	
	live_listview.setCanRefresh(true);
	live_listview.setCanLoadMore(true);
	live_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			// Increments page before requesting, so firstpage appends; for example page 2 with 10
			// items gives listbean 20 entries.
			page++;
			asynValues();
		}
	});

	live_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// Resetting page to 1 makes firstpage clear the old rows before adding the fresh ones.
			page = 1;
			asynValues();
		}
	});
	
	// The adapter is given the same listbean instance that firstpage, delLiveScuess and buyLive
	// change.
	adapter = new LiveAdapter(CaisiNowLiveActivity.this, listbean,"1",getIntent().getStringExtra("live_type"),"0");
	live_listview.setAdapter(adapter);
	et_search.setOnKeyListener(this);
	}
	

	/**
	 * Shows the purchase dialog. The cancel-slot button carries the main action, buying when
	 * money_type is "0" and otherwise going to recharge. The OK slot only dismisses. The number
	 * and type arguments are passed through to BuyLiveasyn.
	 */
	public void MoneyDia(final int number,final String type,String title,String message,
			final String live_id,final String anchor_id,final String live_cost,final String money_type,String membal) {	
		final AlertDialogBase alertDialogBase = new AlertDialogBase(
				CaisiNowLiveActivity.this, 0.8, -1.0);// 宽，高
		alertDialogBase.setTitle("提示");// 设置dialog标题名
		alertDialogBase.setMessage(message); // 设置对话框的信息
		alertDialogBase.setGond();
		alertDialogBase.setViewVisite(true,membal,money_type);
		alertDialogBase.setCanceledOnTouchOutside(false);// 点击对话框以外的区域对话框不消失

		alertDialogBase.show();
		if (money_type.equals("0")) {
			alertDialogBase.setCancle("购买");
		} else {
			alertDialogBase.setCancle("去充值");
		}

		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				//money_type为0时直接购买，否则去充值
				if (money_type.equals("0")) {
					
					new BuyLiveasyn(CaisiNowLiveActivity.this)
							.postHttp(mQueue, "1", live_id, anchor_id,live_cost,
									number, type);
				} else {
					Intent intent = new Intent(CaisiNowLiveActivity.this,
							GoldenricestrategyActivity.class);
					startActivity(intent);
				}

				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("取消");// 设置取消按钮
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
	}

	
	
//================请求列表页=======================================
	public void asynValues() {
		
		// The page size "10" must match the 10 that firstpage uses to detect the last page.
		new getLiveList_livelistAsyn(this).postHttp(getIntent().getStringExtra("url_path"), "10", page + "", types, Uri.encode(et_search.getText().toString().trim().toString()),
				getIntent().getStringExtra("class_id"));
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_decision_left:
			
			// flag_three records whether the sort popup is open. Tapping the label toggles it, and
			// closing restores the list and buttons that pupUptwo disabled.
			if (flag_three) {
				live_listview.setEnabled(true);
				leftBtn.setClickable(true);
				right.setClickable(true);
				flag_three = false;
				popupWindow.dismiss();
			} else {
				
				pupUptwo(tv_search_delect, posi);
				flag_three = true;
			}
			
			break;
		case com.calranix.R.id.tv_zuoyename://返回
			this.finish();
			break;
		case com.calranix.R.id.tv_csdetail_content:
			search();
			break;
			
		case R.dimen.title_height://上传视频
			
			// For live_type "1" the upload screen opens directly with type "1"; otherwise
			// checkRoleAsyn checks the user's role first.
			if (getIntent().getStringExtra("live_type").equals("1")
					) {// 上传视频
				
				Intent intent_live = new Intent(CaisiNowLiveActivity.this, SponsorLiveActivity.class);
				intent_live.putExtra("class_id", getIntent().getStringExtra("class_id"));
				intent_live.putExtra("type", "1");// 视频
				startActivity(intent_live);
				
			}else {
				
				new checkRoleAsyn(CaisiNowLiveActivity.this).postHttp(mQueue);
				
			}
			
			break;
			
		default:
			break;
		}
	}

//==========搜索方法=============================================
	private void search() {
		
		// Resetting page to 1 and requesting "1" makes firstpage replace the list with the search
		// results.
		page = 1;
		new getLiveList_livelistAsyn(CaisiNowLiveActivity.this).postHttp(getIntent()
				.getStringExtra("url_path"), "10", "1", types, Uri
				.encode(et_search.getText().toString().trim().toString()),
				getIntent().getStringExtra("class_id"));
		
	}
//=========弹出框3===============================================
		public void pupUptwo(TextView textview,int position) {
			// The list and title buttons stay disabled while the popup is open; they are enabled
			// again by the label toggle or by firstpage after a sort choice.
			live_listview.setEnabled(false);
			leftBtn.setClickable(false);
			right.setClickable(false);
			
			
			LinearLayout layout = new LinearLayout(CaisiNowLiveActivity.this);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			layout.setBackgroundResource(R.id.tv_years_yield);

			View view = LayoutInflater.from(CaisiNowLiveActivity.this).inflate(
					R.layout.zhuanlan_grideview_item, null);

			
			final TextView tv_one = (TextView) view.findViewById(com.calranix.R.id.performanceranking);
			final TextView tv_two = (TextView) view.findViewById(com.calranix.R.id.textview_name);
			final TextView tv_three = (TextView) view.findViewById(com.calranix.R.id.mygridview);
			
			
			// A position of 0 or any value outside 1 to 3 leaves all three options unhighlighted.
			if (position == 1) {

				
				tv_one.setBackground(getResources().getDrawable(R.drawable.huibian_ten));
				tv_two.setBackground(null);
				tv_three.setBackground(null);
			} else if (position == 2) {
				
				tv_one.setBackground(null);
				tv_two.setBackground(getResources().getDrawable(R.drawable.huibian_ten));
				tv_three.setBackground(null);
			} else if (position == 3) {
				
				tv_one.setBackground(null);
				tv_two.setBackground(null);
				tv_three.setBackground(getResources().getDrawable(R.drawable.huibian_ten));
			}
			
			
			tv_one.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					tv_search_delect.setText("默认");
					// Each option resets page so the new sort replaces the list, then stores the
					// sort key and the highlight, and marks the popup closed.
					page=1;
					types = "";
					posi = 1;
					flag_three = false;
					asynValues();
					popupWindow.dismiss();
				}
			});

			
			tv_two.setOnClickListener(new View.OnClickListener() {
				

				@Override
				public void onClick(View v) {
					
					tv_search_delect.setText("人气热度");
					page=1;
					types = "3";
					posi = 2;
					flag_three = false;
					asynValues();
					popupWindow.dismiss();
				}
			});

			
			tv_three.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					

					tv_search_delect.setText("发布时间");
					page=1;
					types = "4";
					posi = 3;
					flag_three = false;
					asynValues();
					popupWindow.dismiss();
				}
			});

			// Because the popup is neither focusable nor outside-touchable, it closes only through
			// an option or the label toggle.
			popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(false);

			popupWindow.showAsDropDown(textview);

		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// On Enter the keyboard is hidden and search runs; returning false lets the event go
			// on to the EditText.
			if(keyCode == KeyEvent.KEYCODE_ENTER){
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
				search();
			}
			return false;
		}
//=================下拉刷新==================================================
		
		public void overRefresh(){
			// Stops both the refresh and the load-more indicators, so either kind of request ends
			// in the same way.
			if (live_listview != null) {
				live_listview.onRefreshComplete();
				live_listview.onLoadMoreComplete();
			}
			
		}

		public void firstpage(List<LiveListModel> list,String able_to_live) {
			// An able_to_live value of "1" shows the upload/start button; any other value hides
			// it.
			if (able_to_live.equals("1")) {

				right.setVisibility(View.VISIBLE);
			} else {

				right.setVisibility(View.GONE);

			}
			
			overRefresh();
			// Page 1 replaces the list and later pages append to it.
			if (page == 1) {
				listbean.clear();
			}
			listbean.addAll(list);

			// A short page means the end of the data; for example, 7 items returned turns
			// load-more off.
			if (list.size() < 10) {
				live_listview.setCanLoadMore(false);
			} else {
				live_listview.setCanLoadMore(true);
			}
			adapter.setData(listbean);
			adapter.notifyDataSetChanged();
			// Re-enables the list and buttons that pupUptwo disabled when a sort choice was made.
			live_listview.setEnabled(true);
			leftBtn.setClickable(true);
			right.setClickable(true);
			linearlayout.setVisibility(View.VISIBLE);
			live_listview.setVisibility(View.VISIBLE);
			tv_line.setVisibility(View.VISIBLE);
		
			
		}
		//=============删除视频===========================
		public void showDia(final String title,final String message,final String live_id,final int number) {
			// Type "1" makes the OK button delete live_id and then remove index number.
			showDialog(title, message, "", "1", "确定", live_id, number);
		}
		
		public void delLiveScuess(final int number){
			
			// number is the arg2-1 index saved at long press, so the list must not have changed
			// order since then.
			listbean.remove(number);
			adapter.notifyDataSetChanged();
		}
		
		public void errorFive(final String message,final String service_tel) {

			// Type "2" makes OK dial service_tel; the empty live_id and the 0 index are not used
			// on this path.
			showDialog("提示", message, service_tel, "2", "去拨打", "", 0);

		}

		
		public void showDialog(String title ,String message,final String service_tel, final String type,String ok,final String live_id,final int number) {
			final AlertDialogBase alertDialogBase = new AlertDialogBase(CaisiNowLiveActivity.this, 0.8, -1.0);// 宽，高
			alertDialogBase.setTitle(title);// 设置dialog标题名
			alertDialogBase.setMessage(message); // 设置对话框的信息
			alertDialogBase.setCanceledOnTouchOutside(false);// 点击对话框以外的区域对话框不消失

			alertDialogBase.show();
			alertDialogBase.setCancle("取消");// 设置取消按钮

			alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

				@Override
				public void onBtnClicked() {
					alertDialogBase.dismiss();
				}
			});
			alertDialogBase.setOK(ok);// 设置确定按钮
			alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

				@Override
				public void onBtnClicked() {
					// ACTION_DIAL only opens the dialer with the number filled in, so no call is
					// placed without the user.
					if ("1".equals(type)) {
						
						new DelLiveRecordasyn(CaisiNowLiveActivity.this).postHttp(mQueue, live_id, number);
					} else {
						
						Uri telUri = Uri.parse("tel:"+service_tel);
						Intent dialIntent = new Intent(Intent.ACTION_DIAL, telUri); 
						startActivity(dialIntent);
					}
					
					alertDialogBase.dismiss();
				}
			});
		}

		
		public void buyLive(final int number,final String type) {
			
			// Setting buy_flag to "1" makes later taps on this item skip the balance check.
			listbean.get(number).setBuy_flag("1");
			adapter.notifyDataSetChanged();
			// A live_status of "2" opens the playback screen; any other status opens the live
			// stream screen.
			if (listbean.get(number).getLive_status().equals("2")) {
				Intent intent = new Intent(CaisiNowLiveActivity.this, LiveBackStreamingActivity.class);
				intent.putExtra("memon", listbean.get(number).getMemno());
				intent.putExtra("intro", listbean.get(number).getIntro());
				intent.putExtra("title", listbean.get(number).getTitle());
				intent.putExtra("cover", listbean.get(number).getCover());
				intent.putExtra("live_id", listbean.get(number).getLive_id());
				intent.putExtra("device_type", listbean.get(number).getDevice_type());
				intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
				startActivity(intent);
			}else {
				Intent intent = new Intent(CaisiNowLiveActivity.this, LiveStreamingActivity.class);
				
				intent.putExtra("title",listbean.get(number).getTitle());
				intent.putExtra("live_id",listbean.get(number).getLive_id());
				intent.putExtra("memid", listbean.get(number).getMemid());
				intent.putExtra("pic", listbean.get(number).getCover());
				intent.putExtra("type", "0");
				intent.putExtra("isFlag", listbean.get(number).getDevice_type());
				intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
				startActivity(intent);
			}

		}
		
		public void add(String authorised) {

			// An authorised value of "1" opens the broadcast setup with type "0"; any other value
			// opens the approval screen and passes the status on.
			if (authorised.equals("1")) {
				Intent intent_live = new Intent(CaisiNowLiveActivity.this, SponsorLiveActivity.class);
				intent_live.putExtra("type", "0");
				startActivity(intent_live);
			} else {

				Intent intent = new Intent(CaisiNowLiveActivity.this, LectureRapproveActivity.class);
				intent.putExtra("is_authorised", authorised);
				startActivity(intent);
			}
		}

		
		public void getType(final String membal,String type) {
			
			
			// Both branches build the same message from listbean at pos and differ only in the
			// money_type passed on: "0" buys directly and "1" leads to recharge.
			if (type.equals("0")) {
				MoneyDia(pos, "0", "提示", "向平台支付" + listbean.get(pos).getLive_cost()+ "爱豆购买该课程", listbean.get(pos).getLive_id(), listbean.get(pos).getMemid(),listbean.get(pos).getLive_cost(), "0", membal);
			} else {
				MoneyDia(pos, "0", "提示", "向平台支付" + listbean.get(pos).getLive_cost() + "爱豆购买该课程", listbean.get(pos).getLive_id(), listbean.get(pos).getMemid(),listbean.get(pos).getLive_cost(), "1", membal);
			}
			
		}
	
}
