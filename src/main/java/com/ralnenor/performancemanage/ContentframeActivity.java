/*
 * Drives the performance home screen for one group: it loads that group's data through
 * PerformHomaPageasyn, then fills a notice board, a ranking table and group actions, or falls back
 * to a create/join view. onCreate must run initView before changeColer, because the recolouring
 * uses views that initView looks up. The public methods home, Nohome and righthome receive loaded
 * data and rebuild the main page, the empty state and the right-hand group drawer. Shared fields
 * such as group_id, role_type, bankcode and notice_id hold the current group's data, and the click
 * handlers and reloads all read them. isFlag tracks which way the drawer button should act next.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.PerformacerankinggridviewAdapter;
import com.zenvafen.adapter.PerformacerankingrigthtAdapter;
import com.zenvafen.adapter.PerformancerankingLeftAdapter;
import com.zenvafen.adapter.RightDrawerAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetGroupListasyn;
import com.zenvafen.asyn.PerformHomaPageasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.AlertDialogBase.OnBtnClickListener;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CustomListview;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.MyGridView;
import com.zenvafen.view.util.ObservableScrollView;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.bean.RightDrawerBean;
import com.galrero.model.NewGetGroupListByAreaModel;
import com.galrero.model.NewGetGroupListModel;
import com.galrero.model.PerformHomaPageModel;
import com.galrero.model.PerformHomaPageProListModel;
import com.galrero.model.PerformHomaPageperformListModel;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.SlidingMenu.OnCloseListener;
import com.slidingmenu.lib.SlidingMenu.OnOpenListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description:绩效首页
 */
@SuppressWarnings("deprecation")
@SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles", "UseValueOf" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ContentframeActivity extends Activity implements OnClickListener{
	// Shared Volley queue from the application object; every page and group-list request is posted
	// on it.
	RequestQueue mQueue;
	MyApplication myApplication;
	private SlidingMenu menu;
	TextView ranking_more;//“更多”点击事件
	RelativeLayout title_bar_layout;//导航条背景
	TextView redact;//发布小黑板按钮
	TextView  tv_ranking;//绩效排名按钮
	TextView add_group;//添加群组
	TextView jijian_ranking;//绩效排行按钮
	RelativeLayout jixiao_ranking;//绩效排行的父控件
	LinearLayout performanceranking;//绩效排行名称父控件
	PerformancerankingLeftAdapter left_adapter;//绩效排行左侧名称
	PerformacerankinggridviewAdapter gridadapter;//绩效排行右侧listview
	PerformacerankingrigthtAdapter right_adapter;//绩效排行控件
	CustomListview left_listview;//绩效排行左侧列表
	MyGridView mygridview;//绩效排行产品
	MyGridView mygridview_two;//绩效排行数据表的内容
	// Ranking table backing lists, rebuilt on every home() call: listleft holds one row per member
	// in rank order, listright one column per product, listgrid the member-by-product cells and
	// huiz the summary row.
	List <PerformancerankingLeftBean> listleft=new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listright = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listgrid = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> huiz = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listgridtwo = new ArrayList<PerformancerankingLeftBean>();
	JiXiaoListviewAdapter jx_Adapter;//绩效排名api
	PerformancerankingLeftBean bean;//绩效排名的javabean
	MyGridView mygridview_three;//绩效排名的汇总
	Button leftBtn, rightBtn;//导航条左右按钮
	ObservableScrollView scrollview;
	ChangeColorUtil changeColorUtil;//换肤
	LinearLayout below_linear;//下面除创建加入外的父容器控件
	TextView title_text;//导航条标题
	LinearLayout creat_ll;
	TextView textview_create;//创建按钮
	TextView textview_join;//加入按钮
	List<RightDrawerBean> list = new ArrayList<RightDrawerBean>();
	CustomListview rightdrawer_listview;
	RightDrawerAdapter adapter;
	TextView tv_notice_content;//小黑板简述
	TextView notice_date;//小黑板时间
	ImageView share_iv;//分享
	CustomSwipe swipeRefreshLayout;//下拉刷新
	TextView group_information,product_information,submit_grade,renqihaoke_pic;//群信息
	LinearLayout notice_content;//小黑板内容父控件
	LinearLayout.LayoutParams params;//绩效排名数据表params
	// Values copied from the last loaded home model; the click handlers pass them on to the
	// screens they open.
	String role_type ="";//角色类型
	String notice_id="";//小黑板详情id
	// Empty until a page loads, so the first request from onCreate goes out with no group id.
	String group_id = "";//groupid
	String bankcode="";//基地id
	// Reset to 0 in home().
	int n=0;
	String yearstring="年";
	String monthstring="月";
    // Built once when the field is set up, so later changes to yearstring or monthstring do not
    // reach this array.
    String[] arrayStr = {yearstring,monthstring};
    // Date text for the share title, rebuilt from df on each share click.
    StringBuilder sb=new StringBuilder();
    List<PerformHomaPageperformListModel> modellist = new ArrayList<PerformHomaPageperformListModel>();
    
    // Chooses the drawer button's branch in onClick; the open listener clears it, the close
    // listener sets it, and several reload paths reset it to false.
    boolean isFlag=false;
	// Today's date as yyyy-MM-dd, fixed when onCreate runs and sent both in the share link and in
	// the share title.
	String df;
	SimpleDateFormat dffive;
	int i = 0;
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView and changeColer look views up by id.
		setContentView(R.layout.course_gridview);
		myApplication = (MyApplication) getApplicationContext();
		mQueue = myApplication.getRequestQueue();
		myApplication.addActivity(this);
		dffive = new SimpleDateFormat("yyyy-MM-dd");
		df = dffive.format(new Date());
		
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.RIGHT);// 设置左右滑菜单
		// With TOUCHMODE_NONE the drawer cannot be opened by a swipe, only by the toggle calls on
		// the right button and on group items.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);// 设置要使菜单滑动，触碰屏幕的范围
		// The drawer takes 80% of the screen width, for example 864px on a 1080px display.
		menu.setBehindWidth((int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8));
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		menu.setMenu(R.layout.right_listview);
		// Keeps the right button icon in step with the drawer state; rightBtn is assigned in
		// initView, which runs before any open or close can happen.
		menu.setOnOpenListener(new OnOpenListener() {
			@Override
			public void onOpen() {
				isFlag=false;
				rightBtn.setBackground(getResources()
						.getDrawable(R.drawable.chockboxtwo));
			}
		});
		menu.setOnCloseListener(new OnCloseListener() {
			@Override
			public void onClose() {
				isFlag=true;
				rightBtn.setBackground(getResources()
						.getDrawable(R.drawable.chockbox));
			}
		});
		// Must come before changeColer, which sets colours on redact, tv_ranking, add_group,
		// jijian_ranking and renqihaoke_pic.
		initView();
		// First page load with an empty group_id.
		new PerformHomaPageasyn(ContentframeActivity.this).postHttp(mQueue, group_id);
		changeColer();
	}
	/**
	 * 控件换肤
	 */
	public void changeColer(){
		// One colour from this helper tints the title bar, the "more" link, the action labels and
		// the badge.
		changeColorUtil = new ChangeColorUtil(this);
		ranking_more = (TextView) findViewById(com.calranix.R.id.textview_delect);
		ranking_more.setOnClickListener(this);
		ranking_more.setTextColor(changeColorUtil.color());
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		redact.setTextColor(changeColorUtil.color());
		tv_ranking.setTextColor(changeColorUtil.color());
		add_group.setTextColor(changeColorUtil.color());
		jijian_ranking.setTextColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(renqihaoke_pic, changeColorUtil.color(), DensityUtil.dip2px(this, 10));
		// When the custom flag stored in preferences is "1", the three action labels also get
		// their left icons replaced by images loaded by name.
		if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))) {
			changeiamge("redact", redact);
			changeiamge("add_group", add_group);
			changeiamge("yijian_ranking", jijian_ranking);
		}
	}
	
	private void initView() {
		//分享
		share_iv=(ImageView) findViewById(com.calranix.R.id.textview_post);
		share_iv.setOnClickListener(this);
		scrollview=(ObservableScrollView) findViewById(com.calranix.R.id.c_tv);
		renqihaoke_pic=(TextView) findViewById(com.calranix.R.id.yuan);//控件换肤
		
		below_linear=(LinearLayout) findViewById(com.calranix.R.id.contact_list_view);
		//左侧按钮
		leftBtn=(Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		//导航条标题
		title_text=(TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		//右侧按钮
		rightBtn=(Button) findViewById(com.calranix.R.id.tv_post_name);
		// Hidden until home() shows a loaded group; Nohome hides it again.
		rightBtn.setBackground(getResources().getDrawable(R.drawable.chockbox));
		rightBtn.setVisibility(View.GONE);
		rightBtn.setOnClickListener(this);
		//创建加入父控件
		creat_ll=(LinearLayout) findViewById(com.calranix.R.id.commentNickname);
		//小黑板发表按钮
		redact=(TextView) findViewById(com.calranix.R.id.dashang);
		redact.setOnClickListener(this);
		//小黑板简述的父控件
		notice_content=(LinearLayout) findViewById(com.calranix.R.id.dashang_text);
		notice_content.setOnClickListener(this);
		//绩效排行的父控件
		jixiao_ranking=(RelativeLayout) findViewById(com.calranix.R.id.commentItemContent);
		jixiao_ranking.setOnClickListener(this);
		//绩效排行
		tv_ranking=(TextView) findViewById(com.calranix.R.id.replyList);
		//群信息
		group_information=(TextView) findViewById(com.calranix.R.id.contact_list);
		group_information.setOnClickListener(this);
		//产品信息
		product_information=(TextView) findViewById(com.calranix.R.id.fast_position);
		product_information.setOnClickListener(this);
		//提交成绩
		submit_grade=(TextView) findViewById(com.calranix.R.id.fast_scroller);
		submit_grade.setOnClickListener(this);
		//左侧listview
		left_listview=(CustomListview) findViewById(com.calranix.R.id.zuhejijin);
		//设置分割线高度
		left_listview.setDividerHeight(1);
		//设置产品名称
		mygridview=(MyGridView) findViewById(com.calranix.R.id.textview_one);
		//设置绩效成绩界面
		mygridview_two=(MyGridView) findViewById(com.calranix.R.id.textview_two);
		//绩效目标汇总的
		mygridview_three=(MyGridView) findViewById(com.calranix.R.id.textview_three);
		//绩效排名的控件
		performanceranking=(LinearLayout) findViewById(com.calranix.R.id.realtivelayout_sure);
		performanceranking.setVisibility(View.VISIBLE);
		//添加群组
		add_group=(TextView) findViewById(com.calranix.R.id.current_num);
		//绩效排行
		jijian_ranking=(TextView) findViewById(com.calranix.R.id.total_num);
		add_group.setOnClickListener(this);
		jijian_ranking.setOnClickListener(this);
		//右侧群组列表
		rightdrawer_listview=(CustomListview) findViewById(com.calranix.R.id.tv_quiz_item);
		rightdrawer_listview.setFocusable(false);
		// Positions map straight into list, since the drawer adapter is built over that same list
		// in righthome.
		rightdrawer_listview.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Closes the drawer, loads the chosen group's page and marks that group as
				// selected in the adapter.
				menu.toggle(true);
				isFlag=false;
				rightdrawer_listview.setFocusable(false);
				new PerformHomaPageasyn(ContentframeActivity.this).postHttp(mQueue, list.get(arg2).getGroup_id());
				adapter.setSelectItem(list.get(arg2).getGroup_id());
				adapter.notifyDataSetChanged();
			}
		});
		textview_create=(TextView) findViewById(com.calranix.R.id.tv_speaker);
		textview_join=(TextView) findViewById(com.calranix.R.id.leixing);
		textview_create.setOnClickListener(this);
		textview_join.setOnClickListener(this);
		// Create and join buttons are sized from a 1053x293 ratio with a 24dp figure passed to
		// DensityUtil.
		DensityUtil.widthOrhigh(this, textview_create, 1053, 293, DensityUtil.dip2px(this, 24));
		DensityUtil.widthOrhigh(this, textview_join, 1053, 293, DensityUtil.dip2px(this, 24));
		//小黑板的内容
		tv_notice_content=(TextView) findViewById(com.calranix.R.id.dian);
		notice_date=(TextView) findViewById(com.calranix.R.id.dian_text);
		left_listview.setFocusable(false);
		mygridview.setFocusable(false);
		mygridview_two.setFocusable(false);
		mygridview_three.setFocusable(false);
		//下拉刷新
		swipeRefreshLayout = (CustomSwipe) findViewById(com.calranix.R.id.isbest);
		// A pull reloads the page for the group currently shown.
		swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				new PerformHomaPageasyn(ContentframeActivity.this).postHttp(mQueue, group_id);
			}
		});
		// Returning false leaves every touch unconsumed, so the refresh layout handles it as
		// usual.
		swipeRefreshLayout.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		});
		scrollview.getViewTreeObserver().addOnScrollChangedListener(new OnScrollChangedListener() {

			@Override
			public void onScrollChanged() {
				// Pull-to-refresh only works while the scroll view is at the top; otherwise a
				// downward drag would start a refresh instead of scrolling the content.
				swipeRefreshLayout.setEnabled(scrollview.getScrollY() == 0);
			}
			
		});
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			// When isFlag is true the drawer is toggled and the flag cleared; otherwise it is
			// toggled, the flag set, and the group list is requested again so righthome can refill
			// the drawer.
			if (isFlag) {
				rightBtn.setBackground(getResources()
						.getDrawable(R.drawable.chockboxtwo));
				menu.toggle(true);
				isFlag=false;
				rightdrawer_listview.setFocusable(false);
			}else{
				rightBtn.setBackground(getResources()
						.getDrawable(R.drawable.chockboxtwo));
				menu.toggle(false);
				isFlag=true;
				rightdrawer_listview.setFocusable(false);
				new NewGetGroupListasyn(this).postHttp(mQueue);
			}
			break;
		case com.calranix.R.id.tv_speaker://创建按钮点击事件
			myApplication.JoinActivity(this);
			Intent intent_create = new Intent(this, BasicInformationActivity.class);
			startActivity(intent_create);
			break;
		case com.calranix.R.id.leixing:
			myApplication.JoinActivity(this);
			Intent intent_join = new Intent(this, JoinGroupActivity.class);
			// The join screen gets "chuanzhi" set to "0".
			intent_join.putExtra("chuanzhi", "0");
			startActivity(intent_join);
			break;
		case com.calranix.R.id.dashang://小黑板的发布
			Intent intent=new Intent(this,SmallBlackboardActivity.class);
			intent.putExtra("group_id", group_id);
			// Request code 1000 leads back to onActivityResult, which reloads the page when the
			// result is also 1000.
			startActivityForResult(intent, 1000);
			break;
		case com.calranix.R.id.dashang_text:
		// With no notice id from the last load, tapping the notice area does nothing.
		if (!TextUtils.isEmpty(notice_id)) {
			Intent intentw=new Intent(ContentframeActivity.this,SmallBlackboardContentActivity.class);
			intentw.putExtra("group_id", group_id);
			intentw.putExtra("notice_id",notice_id);
			intentw.putExtra("role_type",role_type);
			startActivity(intentw);//小黑板的详情
		}
		break;
		case com.calranix.R.id.commentItemContent://绩效排名
			// Sets type to "1", which the "more" link checks before it opens the ranking list.
			type="1";
			tv_ranking.setTextColor(changeColorUtil.color());
			performanceranking.setVisibility(View.VISIBLE);
			break;
		case com.calranix.R.id.textview_post:
				//每次分享重新拼接日期
				sb.setLength(0);
				// sb is cleared and the counter reset so repeated shares do not add to the old
				// text; the counter picks the unit suffix for each part of df.
				i = 0;
				// df has three parts: year gets 年, month gets 月, and the day gets no suffix
				// because i is then 2, past the two-entry arrayStr; share() adds 日 at the end.
				for (String temp : df.split("-")) {
	                sb.append(temp);
	                if(i<arrayStr.length){
	                    sb.append(arrayStr[i]);
	                }
	                i++;
				}
			share();
			break;
 
		case com.calranix.R.id.textview_delect:
			// Opens the full ranking only while type is "1".
			if (type.equals("1")) {
				 //跳转绩效排行榜
				 Intent intent_more = new Intent(this, JixiaoCollectMoreActivity.class);
				 intent_more.putExtra("group_id", group_id);
				 intent_more.putExtra("title", title_text.getText());
				 intent_more.putExtra("role_type", role_type);
				 startActivity(intent_more);
			}
			break;
			case com.calranix.R.id.contact_list://群信息
			Intent intent_in=new Intent(this,GroupInformationActivity.class);
			intent_in.putExtra("group_id", group_id);
			intent_in.putExtra("title", title_text.getText());
			intent_in.putExtra("type", "1");
			// Group info, product info and submit-grade screens all use request code 1000, so a
			// 1000 result from any of them reloads the page.
			startActivityForResult(intent_in,1000);//跳转群信息
			break;
			case com.calranix.R.id.fast_position://产品信息
			Intent intents = new Intent(this, MessageProductSureActivity.class);
			intents.putExtra("type", "1");
			intents.putExtra("group_id", group_id);
			intents.putExtra("title", title_text.getText());
			intents.putExtra("bankcode", bankcode);
			intents.putExtra("role_type", role_type);
			startActivityForResult(intents,1000);//跳转产品信息
			break;
			case com.calranix.R.id.fast_scroller://提交成绩
				Intent intent_grade=new Intent(this,CalendarActivity.class);
				intent_grade.putExtra("group_id", group_id);
				intent_grade.putExtra("title", title_text.getText());
				startActivityForResult(intent_grade,1000);//跳转提交成绩日历
			break;
		case com.calranix.R.id.current_num:
			myApplication.JoinActivity(this);
			Intent intent_add=new Intent(this,PerformanceManageActivity.class);
			startActivity(intent_add);
			break;
		case com.calranix.R.id.total_num:
			Intent intent_ranking=new Intent(this,RankingFirstActivity.class);
			intent_ranking.putExtra("group_id", group_id);
			// Passes the number of groups currently in the drawer list.
			intent_ranking.putExtra("listsize", list.size());
			intent_ranking.putExtra("title",title_text.getText());
			startActivity(intent_ranking);
			break;
			default:
				break;
		}
	}
	/**
	 *定义按钮宽高
	 * @param iv  view控件
	 * @param width （插入位置宽度）
	 * @param height （插入位置的高）
	 */
	public void imgWHTwo(TextView iv,int width,int height){
		// Uses the same 24dp figure as the create and join buttons in initView.
		DensityUtil.widthOrhigh(this, iv, width, height, DensityUtil.dip2px(this, 24));	
	}
	// Count of drawer groups whose role type is "1" or "2", worked out in righthome.
	int num=0;
	// The most recently loaded page model, replaced on each home() call.
	PerformHomaPageModel homaPageModel=new PerformHomaPageModel();
	/**
	 * 绩效首页接口跳转界面
	 * @param homaPageModel
	 * @param homaPageProListModels
	 * @param homaPageperformListModels
	 */
	public void home(PerformHomaPageModel homaPageModel,List<PerformHomaPageProListModel> homaPageProListModels,List<PerformHomaPageperformListModel> homaPageperformListModels,List<PerformHomaPageperformListModel> modelslist,List<PerformHomaPageperformListModel> huizs){
		// Resets the drawer flag, stops the refresh spinner and clears all table lists first, so a
		// reload never adds rows on top of the previous group's data.
		n=0;
		isFlag=false;
		swipeRefreshLayout.setRefreshing(false);
		rightBtn.setBackground(getResources().getDrawable(R.drawable.chockbox));
		listgridtwo.clear();
		listright.clear();
		listleft.clear();
		listgrid.clear();
		huiz.clear();
		// Group id, role type and bank code taken from the model here are the values later clicks
		// send to other screens.
		this.homaPageModel=homaPageModel;
		group_id=homaPageModel.getGroup_id();
		role_type=homaPageModel.getRole_type();
		bankcode=homaPageModel.getBankcode();
		title_text.setText(homaPageModel.getGroup_name());
		scrollview.setVisibility(View.VISIBLE);
		creat_ll.setVisibility(View.GONE);
		rightBtn.setVisibility(View.VISIBLE);
		below_linear.setVisibility(View.VISIBLE);
		swipeRefreshLayout.setVisibility(View.VISIBLE);
		//判断是否发布了小黑板
		if (TextUtils.isEmpty(homaPageModel.getNotice_content())) {
			// The notice area is shown only when the model has notice text.
			notice_content.setVisibility(View.GONE);
		}else {
			notice_content.setVisibility(View.VISIBLE);
		}
		
		// Role "1" sees both the publish and submit buttons, role "2" sees neither, and any other
		// role sees only submit.
		if(homaPageModel.getRole_type().equals("1")){
				redact.setVisibility(View.VISIBLE);	
			    submit_grade.setVisibility(View.VISIBLE);
			}else if(homaPageModel.getRole_type().equals("2")){
			    submit_grade.setVisibility(View.GONE);
				redact.setVisibility(View.GONE);
			}else{
			    submit_grade.setVisibility(View.VISIBLE);
				redact.setVisibility(View.GONE);
			}
		notice_id=homaPageModel.getNotice_id();
		notice_date.setText(homaPageModel.getNotice_date());
		tv_notice_content.setText(homaPageModel.getNotice_content());
		//设置项目名称
		for (int i = 0; i < homaPageProListModels.size(); i++) {
			// Each product becomes one column header in listright, in the order it was received.
			bean=new PerformancerankingLeftBean();
			bean.setPro_name(homaPageProListModels.get(i).getPro_name());
			bean.setUnit(homaPageProListModels.get(i).getUnit());
			bean.setPro_id(homaPageProListModels.get(i).getPro_id());
			bean.setShort_term(homaPageProListModels.get(i).getShort_term());
			listright.add(bean);
		}
		 // Every column is 120dp, so the table width is the product count times 120dp; for example
		 // 3 products give 360dp, and no products give 0. The same params are used for all three
		 // grids so their columns line up.
		 params = new LinearLayout.LayoutParams(listright.size()*DensityUtil.dip2px(this, 120), LayoutParams.WRAP_CONTENT);
		mygridview.setLayoutParams(params);
		mygridview.setColumnWidth(DensityUtil.dip2px(this, 120));
		mygridview.setHorizontalSpacing(0);
		mygridview.setStretchMode(GridView.NO_STRETCH);
		// One column per product makes the header a single row.
		mygridview.setNumColumns(listright.size());
		right_adapter = new PerformacerankingrigthtAdapter(this,listright);
		mygridview.setAdapter(right_adapter);

		for (int i = 0; i < homaPageperformListModels.size(); i++) {
			PerformancerankingLeftBean bean=new PerformancerankingLeftBean();
			bean.setName(homaPageperformListModels.get(i).getMemname());
			// Rank is the 1-based position in the received list, so that list must already be in
			// rank order.
			bean.setRanking((i+1)+"");
			bean.setMemid(homaPageperformListModels.get(i).getMemid());
			listleft.add(bean);
		}
        left_adapter = new PerformancerankingLeftAdapter(this,listleft);
        left_listview.setAdapter(left_adapter);
        //个人的数据表，拿出后，和listleft对齐进行复制
        for (int i = 0; i < modelslist.size(); i++) {
            // The cell grid fills row by row with as many columns as there are products, so
            // modelslist must be ordered member by member, each with its products in header order.
            // For example, 2 members and 3 products need 6 entries, and cell 4 falls in row 2
            // under product 2.
            PerformancerankingLeftBean bean=new PerformancerankingLeftBean();
			bean.setSum_perform(modelslist.get(i).getSum_perform());
			bean.setPro_id(modelslist.get(i).getPro_id());
			listgrid.add(bean);
		}
        //进行和项目名称进行对齐
        for (int i = 0; i < huizs.size(); i++) {
            // Summary values form one more row under the same columns, so they should follow the
            // header's product order.
            PerformancerankingLeftBean bean=new PerformancerankingLeftBean();
			bean.setSum_perform(huizs.get(i).getSum_perform());
			bean.setPro_id(huizs.get(i).getPro_id());
			huiz.add(bean);
		}
        //绩效表的设置
        mygridview_two.setLayoutParams(params);
		mygridview_two.setColumnWidth(DensityUtil.dip2px(this, 120));
		mygridview_two.setHorizontalSpacing(0);
		mygridview_two.setStretchMode(GridView.NO_STRETCH);
		mygridview_two.setNumColumns(listright.size());
        gridadapter = new PerformacerankinggridviewAdapter(this, listgrid);
        mygridview_two.setAdapter(gridadapter);
        //绩效表汇总的设置
		  mygridview_three.setLayoutParams(params);
		  mygridview_three.setColumnWidth(DensityUtil.dip2px(this, 120));
		  mygridview_three.setHorizontalSpacing(0);
		  mygridview_three.setStretchMode(GridView.NO_STRETCH);
		  mygridview_three.setNumColumns(listright.size());
	      // A new adapter instance over huiz; gridadapter now refers to the summary grid's
	      // adapter.
	      gridadapter = new PerformacerankinggridviewAdapter(this, huiz);
	      mygridview_three.setAdapter(gridadapter);

	      // With no job id the user gets a dialog that cannot be cancelled and leads to the job
	      // selection screen.
	      if (TextUtils.isEmpty(homaPageModel.getJob_id())) {
	    	  //提示选择岗位
				dialog("您暂无岗位，请先选择岗位。", "确定", homaPageModel.getGroup_id());
			}
		
	}
	//没有群组时显示创建/加入
	public void Nohome(){
		// Empty state: shows the create/join block and hides the scroll view, the drawer button,
		// the lower section and the refresh layout.
		creat_ll.setVisibility(View.VISIBLE);
		scrollview.setVisibility(View.GONE);
		rightBtn.setVisibility(View.GONE);
		title_text.setText("创建/加入群组");
		below_linear.setVisibility(View.GONE);
		swipeRefreshLayout.setVisibility(View.GONE);
	}
	public void yijian(List<NewGetGroupListByAreaModel> list2){
		if (list2.size()==0) {
			
		}
	}
	/**
	 *请求的是相应的返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Up to two reloads can start in one call: one for a 1000/1000 or 6000 result, and one
		// more for the preference flags below.
		super.onActivityResult(requestCode, resultCode, data);
		// A 1000 request with a 1000 result reloads the current group.
		if(requestCode==1000&&resultCode==1000){
			new PerformHomaPageasyn(this).postHttp(mQueue, group_id);
			isFlag=false;
		}
		//结果码6000时重取数据
				if (resultCode==6000) {
					// Result 6000 reloads from any request code.
					new PerformHomaPageasyn(this).postHttp(mQueue, group_id);
					isFlag=false;
				}
				// If either preference flag reads "1000", group_id is cleared and the page reloads
				// with no group id.
				SharedPreferences read = getSharedPreferences("lock", Context.MODE_PRIVATE); 
				SharedPreferences readtwo = getSharedPreferences("locktwo", Context.MODE_PRIVATE); 
				String value = read.getString("code", "");
				String name = readtwo.getString("name", "");
				if (value.equals("1000")||name.equals("1000")) {
					group_id="";
					new PerformHomaPageasyn(this).postHttp(mQueue, group_id);
					isFlag=false;
				}
				// Both flags are set to "2000" after every result, so a "1000" flag triggers only
				// one reload.
				Editor editor = getSharedPreferences("lock", Context.MODE_PRIVATE).edit();  
				editor.putString("code", "2000");  
				editor.commit();
				Editor editortwo = getSharedPreferences("locktwo", Context.MODE_PRIVATE).edit();  
				editortwo.putString("name", "2000");
				editortwo.commit();
	}
	/**
	 * 设置岗位的dialog
	 * @param string
	 * @param sure
	 * @param group_id
	 */
	public void dialog(String string,String sure,final String group_id){
		// The message and button text come from the caller; the OK button opens the job screen
		// with request code 1000.
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this,0.8,-1);
		alertDialogBase.setMessage(string);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK(sure);
		alertDialogBase.setOkListner(new OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				Intent intent = new Intent(ContentframeActivity.this, CompilePostActivity.class);
				intent.putExtra("type", "10");
				intent.putExtra("group_id", group_id);
				intent.putExtra("boolean", "false");
				// Forwards the "chuanzhi" extra from the intent that started this activity.
				intent.putExtra("chuanzhi", getIntent().getStringExtra("chuanzhi"));
				startActivityForResult(intent, 1000);
				alertDialogBase.dismiss();
			}
		});
		// Not cancellable, so the only way out is the OK button.
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	/**
	 * 侧边栏请求数据
	 * @param list2
	 */
	public void righthome(List<NewGetGroupListModel> list2){
		// Rebuilds the drawer list and the role count from scratch. An empty response clears list
		// but keeps the old adapter and leaves the ranking button as it was.
		num=0;
		list.clear();
		if(list2.size()!=0){
		for (int i = 0; i < list2.size(); i++) {
			RightDrawerBean bean=new RightDrawerBean();
			bean.setGroup_name(list2.get(i).getGroup_name());
			bean.setGroup_id(list2.get(i).getGroup_id());
			bean.setRole_type(list2.get(i).getRole_type());
			// Counts groups whose role type is "1" or "2".
			if (list2.get(i).getRole_type().equals("1")||list2.get(i).getRole_type().equals("2")) {
				num=num+1;
			}
			list.add(bean);
		}
		// The adapter gets the current group_id so it can mark the shown group.
		adapter=new RightDrawerAdapter(this, list, group_id);
		rightdrawer_listview.setAdapter(adapter);
		// The ranking button appears only with more than one group and at least two of them with
		// role "1" or "2". For example, roles 1, 3 and 2 give num 2, so it shows; a single group
		// hides it.
		if(list.size()>1){
			if(num>=2){
				jijian_ranking.setVisibility(View.VISIBLE);
			}else{
				jijian_ranking.setVisibility(View.GONE);
			}
		}else{
			jijian_ranking.setVisibility(View.GONE);
		}
		
		}
	}
	public void changeiamge(String string,TextView textview) {
		// Loads the image named string plus ".png". If one is found, its bounds are set to the
		// bitmap's own size, which setCompoundDrawables needs to draw it, and it goes on the left
		// of the label; if not, the label keeps its icon.
		BitmapDrawable bitmapDrawable_add = new BitmapDrawable(ChangeColorUtil.getPic(string + ".png"));
		if (ChangeColorUtil.getPic(string + ".png") != null) {
			int width = ChangeColorUtil.getPic(string + ".png").getWidth();
			int hig = ChangeColorUtil.getPic(string + ".png").getHeight();
			bitmapDrawable_add.setBounds(0, 0, width, hig);
			textview.setCompoundDrawables(bitmapDrawable_add, null, null, null);			
		}
	}
	// Read by the "more" link; the ranking tab click sets it to "1".
	String type="1";
	public void share(){
		try {
			// The link carries the stored token, group id, URL-encoded group title and df. The
			// title joins the ranking label, group name, the sb date text and 日, so sb should be
			// rebuilt before this is called, as the share click does.
			ShareDialogUtil.shareDialog(this, "示例绩效管理器，目标导向，敏捷管理！", "http://share.example/genii/newGroupShare/rank.php?" +
					"token=" + SPFUtile.getSharePreferensFinals("token", this) + "&" + 
					"group_id=" + group_id + "&group_name=" +
					URLEncoder.encode(title_text.getText().toString(), "utf-8") + "&date=" + df + "&typeapp=1&page=&limit=&type=10"
					, "【绩效排名】" + title_text.getText()+sb.toString()+"日", "2");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 encoding fails, the error is printed and no share dialog opens.
			e.printStackTrace();
		}
	}
			
	
	
}
