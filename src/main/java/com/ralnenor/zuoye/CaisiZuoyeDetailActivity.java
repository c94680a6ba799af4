/*
 * Shows the detail screen for one assignment. onCreate binds the views through initView, which
 * also starts a GetWorkDetailAsyn request with the "work_id" extra. The response arrives in
 * sp_classlist, which fills in the title, score, stars, attachment gallery and comment list, and
 * stores bean, list, work_id and myscore. onClick and jubao later read those fields. The scoring
 * screen is opened with request code 100; when it reports type "1", the details are requested
 * again and the refresh flag name becomes "1". The back button hands that flag to the caller with
 * result code 200.
 */
package com.ralnenor.zuoye;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.kecheng.CaisiZuoyeDafenActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.NoScrollListView;
import com.fenvilor.activity.CaisiReportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情页面
 * 
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiZuoyeDetailActivity extends Activity implements OnClickListener {
	/** 左上角back键 */
	Button leftBtn;
	/** 显示题目名称 */
	TextView title_text;
	/** 举报作业按钮 */
	LinearLayout baidian_linear;
	/** 题目详情 */
	RatingBar total_room_ratingbar;
	ImageView image_zuoye;
	TextView tv_zuoye_title;
	TextView tv_zuoye_teacher;
	TextView tv_zuoyescore_number;
	TextView tv_zuoyepeople;
	TextView tv_zuoyescore;
	ImageView image_zuoye_below;
	TextView tv_tashuo;
	/** 他说列表 */
	NoScrollListView zuoyedetail_listview;
	/** 评论区列表适配器 */
	CaisiZuoyeDetailListViewAdapter adapter;
	/** 请求队列 */
	RequestQueue mQueue;
	/** appliaction */
	MyApplication application;
	/** 标题栏布局 */
	RelativeLayout title_bar_layout;
	/** 更换颜色工具类 */
	ChangeColorUtil changeColorUtil;
	/** 点击条目弹出窗口 */
	protected MyPopupWindow m_picDownPop;
	/** 作业题目详情 */
	RelativeLayout detail_imagelayout;
	/**评论列表的集合*/
	List<GetWorkDetailBean> list = new ArrayList<GetWorkDetailBean>();
	/**题目ID*/
	String work_id="";
	/**作业详情*/
	GetWorkDetailBean bean=new GetWorkDetailBean();
	/**我的打分*/
	int myscore = 0;
	/**作业附件集合*/
	List<ZuoyeDetailGridviewBean> list_bean = new ArrayList<ZuoyeDetailGridviewBean>();
	/**附件画廊的容器*/
	LinearLayout ll_gallery;
	/**返回上一页时带回的刷新标记*/
	String name="0";
	
	/**
	 * application and mQueue must be set before initView, because initView sends the request
	 * through mQueue. changeColer must run after initView, because it colours views that initView
	 * looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ceyice);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		this.initView();
		changeColer();
	}

	// 更换颜色
	public void changeColer() {
		// Calling this before initView would leave tv_zuoyescore_number and tv_zuoyescore null, so
		// the two colouring calls would throw.
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout=(RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		tv_zuoyescore_number.setTextColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(tv_zuoyescore, changeColorUtil.color(), 24f);
	}
	/** 初始化控件 */
	private void initView() {
		// 网络请求作业详情
		new GetWorkDetailAsyn(this).postHttp(mQueue, getIntent().getStringExtra("work_id"));
		// The request is sent before any view is bound, so sp_classlist must not be able to run
		// before initView returns. Otherwise the fields it writes to would still be null.
		detail_imagelayout = (RelativeLayout) findViewById(com.calranix.R.id.tv_tashuo);
		detail_imagelayout.setFocusable(true);
		detail_imagelayout.setFocusableInTouchMode(true);
		detail_imagelayout.requestFocus();
		detail_imagelayout.requestFocusFromTouch();
		// 题目名称
		total_room_ratingbar = (RatingBar) findViewById(com.calranix.R.id.name);
		image_zuoye = (ImageView) findViewById(com.calranix.R.id.total_room_ratingbar);
		tv_zuoye_title = (TextView) findViewById(com.calranix.R.id.week_linearlayout);
		tv_zuoye_teacher = (TextView) findViewById(com.calranix.R.id.tubiao);
		tv_zuoyescore_number = (TextView) findViewById(com.calranix.R.id.time);
		tv_zuoyepeople = (TextView) findViewById(com.calranix.R.id.lll);
		image_zuoye_below = (ImageView) findViewById(com.calranix.R.id.zuoyedetail_listview);
		tv_tashuo = (TextView) findViewById(com.calranix.R.id.tv_above);
		tv_zuoyescore = (TextView) findViewById(com.calranix.R.id.cyc_viewpger);
		tv_zuoyescore.setOnClickListener(this);
		ll_gallery = (LinearLayout) findViewById(com.calranix.R.id.linear_select_ti);
		// 顶部名称
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText(getIntent().getStringExtra("title"));
		// 左上角返回键
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		// 他说列表
		zuoyedetail_listview = (NoScrollListView) findViewById(com.calranix.R.id.tv_next);
		// 举报作业按钮
		baidian_linear = (LinearLayout) findViewById(com.calranix.R.id.team);
		baidian_linear.setVisibility(View.VISIBLE);
		baidian_linear.setOnClickListener(this);
		// Both the "type" and "memid" extras must be present, because equals is called on them
		// directly. A missing extra throws here.
		if (getIntent().getStringExtra("type").equals("1")) {
			tv_zuoyescore.setVisibility(View.GONE);
			baidian_linear.setClickable(false);
			baidian_linear.setVisibility(View.GONE);
		}
		// When the caller's "memid" equals the id stored in shared preferences under "memid", the
		// scoring entry and the report button are hidden, the same as for type "1".
		if (getIntent().getStringExtra("memid").equals(SPFUtile.getSharePreferensFinals("memid", this))) {
			tv_zuoyescore.setVisibility(View.GONE);
			baidian_linear.setVisibility(View.GONE);
		}
		// The row position is passed unchanged to jubao, which indexes the field list. The rows
		// must therefore line up with that list.
		zuoyedetail_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				jubao(position);

			}
		});
	}

	// 点击事件监听
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:// 返回键
			// name is "0" unless a scoring round trip in onActivityResult set it to "1", so the
			// caller can tell whether to reload.
			Intent data =new Intent();
			data.putExtra("name",name);
			setResult(200,data);
			finish();
			break;
		case com.calranix.R.id.cyc_viewpger:
			// work_id, myscore and bean come from the last sp_classlist call. Before any response
			// arrives, work_id is "" and myscore is 0.
			Intent intent = new Intent(CaisiZuoyeDetailActivity.this, CaisiZuoyeDafenActivity.class);
			intent.putExtra("work_id", work_id);
			intent.putExtra("type", "0");
			intent.putExtra("score",0);
			intent.putExtra("myscore",myscore);
			intent.putExtra("mycomment", bean.getMycomment());
			intent.putExtra("class_id",getIntent().getStringExtra("class_id"));
			startActivityForResult(intent,100);
			break;
		case com.calranix.R.id.team:
			// The whole assignment is reported with report_type "1", taken from bean. A single
			// comment is reported from jubao with report_type "3".
			Intent in = new Intent(CaisiZuoyeDetailActivity.this, CaisiReportActivity.class);
			in.putExtra("nick", bean.getMemno());
			in.putExtra("memings",  bean.getMemimg());
			in.putExtra("content", bean.getWork_content());
			in.putExtra("comment_id", bean.getWork_id()+"");
			in.putExtra("report_type", "1");
			in.putExtra("isanonymous", "0");
			startActivity(in);
			break;
		default:
			break;
		}
	}
	/** 弹出举报、复制窗口 */
	private void jubao(final int pos) {
		//显示弹出窗口
		m_picDownPop = new MyPopupWindow(this);
		View contentView = LayoutInflater.from(this).inflate(R.layout.popwnd_dim_layout, null);
		Button reportButton = (Button) contentView.findViewById(com.calranix.R.id.textview_week);
		Button cancelButton = (Button) contentView.findViewById(com.calranix.R.id.textview_month);
		Button huifu = (Button) contentView.findViewById(com.calranix.R.id.jjyj_tv);
		// Only three choices are offered: report, copy and cancel. The reply button is hidden.
		huifu.setVisibility(View.GONE);
		Button fuzhi=(Button)contentView.findViewById(com.calranix.R.id.copy_url);
		reportButton.setText("举报");
		reportButton.setTextColor(changeColorUtil.color());
		reportButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				Intent intent = new Intent(CaisiZuoyeDetailActivity.this,CaisiReportActivity.class);
				// pos is captured when the popup is built, but list is read when the button is
				// clicked.
				intent.putExtra("nick",list.get(pos).getMemno());
				intent.putExtra("memings", list.get(pos).getMemimg());
				intent.putExtra("content", list.get(pos).getComment());
				intent.putExtra("comment_id", list.get(pos).getComment_id());
				intent.putExtra("report_type", "3");
				intent.putExtra("isanonymous", list.get(pos).getIsAnonymous());
				startActivity(intent);
				
			}
		});
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
			}
		});
		fuzhi.setText("复制");
		fuzhi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 得到剪贴板管理器
				ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// This uses the older text-only setText of android.content.ClipboardManager to
				// copy the comment body.
				clip.setText(list.get(pos).getComment());
				Toast.makeText(CaisiZuoyeDetailActivity.this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
				m_picDownPop.dismiss();
			}
		});
		m_picDownPop.setParentView(zuoyedetail_listview);
		m_picDownPop.setDimBackGroud(true);
		m_picDownPop.setContentView(contentView);
		// The comment's member id is turned into a String so it can be compared with the stored
		// "memid". For the user's own comment, the report button is hidden and the popup shrinks
		// from 190dp to 140dp.
		String memid=list.get(pos).getMemid()+"";
		if(memid.equals(SPFUtile.getSharePreferensFinals("memid", this))){
			reportButton.setVisibility(View.GONE);
			m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(this), DensityUtil.dip2px(this, 140));
		}else{
			m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(this), DensityUtil.dip2px(this, 190));
		}
		m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
		// The popup is anchored to the bottom of the screen and slides up.
		m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
	}
	/** 接收到网络获取到的数据 */
	public void sp_classlist(List<GetWorkDetailBean> list2, GetWorkDetailBean beantwo) {
		// The field list is replaced only when the response has at least one comment. The adapter
		// and the count further down use list2 directly.
		if(list2.size()>0){
			list = list2;
		}
		/**作业附件**/
		if(!TextUtils.isEmpty(beantwo.getFile_path())){
			// If the attachment paths hold two or more comma-separated entries, image_zuoye gets a
			// different drawable. A single path leaves it unchanged.
			String file_path[] = beantwo.getFile_path().split(",");
			if(file_path.length>1){
				image_zuoye.setBackground(getResources().getDrawable(R.drawable.wenda_enter));
			}
		}
		/**作业详情**/
		bean=beantwo;
		// Paths and types are split in parallel, so the i-th type belongs to the i-th path. For
		// example, "a.jpg,b.pdf" with "图片,PDF" gives two gallery items. The type string needs at
		// least as many entries as the path string.
		String image_file_path[] = bean.getFile_path().split(",");
		String image_file_type[] = bean.getSingle_file_type().split(",");
		list_bean = new ArrayList<ZuoyeDetailGridviewBean>();
		for (int i = 0; i < image_file_path.length; i++) {
			ZuoyeDetailGridviewBean zbean = new ZuoyeDetailGridviewBean();
			zbean.setFile_type_name(image_file_path[i]);
			zbean.setSingle_file_type(image_file_type[i]);
			list_bean.add(zbean);
		}
		GridViewGalleryTwo mGallery = new GridViewGalleryTwo(
				this, list_bean, getIntent().getStringExtra("title"), mQueue,"Operation_Information");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(this, 130));
		// Old views are cleared first, so a reload after scoring replaces the gallery instead of
		// adding a second one.
		ll_gallery.removeAllViews();
		ll_gallery.addView(mGallery, params);
		myscore=beantwo.getMyscore();
		// A positive myscore relabels the button to view the score. Nothing here resets the label
		// to its first text.
		if(myscore>0){
			tv_zuoyescore.setText("查看打分");
		}
		work_id=beantwo.getWork_id()+"";
		tv_zuoye_title.setText(beantwo.getWork_title());// 作业名称
		tv_zuoye_teacher.setText(beantwo.getMemno());// 老师或打分人
		if(beantwo.getScoreMemNum()==0){
			tv_zuoyepeople.setText("暂无人打分");// 打分人数
		}else{
			tv_zuoyepeople.setText("已有"+beantwo.getScoreMemNum()+"人打分");// 打分人数
		}
		tv_zuoyescore_number.setText(beantwo.getScore()+"分");// 分数
		// The score is halved for the stars, so a score of 8 shows a rating of 4.0.
		total_room_ratingbar.setRating(beantwo.getScore() / 2f);// 星级
		// 文件类型
		if ("WORD".equals(beantwo.getFile_type_name())) {
			image_zuoye_below.setBackground(getResources().getDrawable(R.drawable.wenjian_suoluo));
		}
		if ("PPT".equals(beantwo.getFile_type_name())) {
			image_zuoye_below.setBackground(getResources().getDrawable(R.drawable.product_yesalladd));
		}
		if ("EXCEL".equals(beantwo.getFile_type_name())) {
			image_zuoye_below.setBackground(getResources().getDrawable(R.drawable.feino_submit));
		}
		if ("PDF".equals(beantwo.getFile_type_name())) {
			image_zuoye_below.setBackground(getResources().getDrawable(R.drawable.pinglun_new_pic));
		}
		if ("图片".equals(beantwo.getFile_type_name())) {
			image_zuoye_below.setBackground(getResources().getDrawable(R.drawable.touxiang_three));
		}
		if ("文件夹".equals(beantwo.getFile_type_name())) {
			image_zuoye_below.setBackground(getResources().getDrawable(R.drawable.welcome_img));
		}
		if ("音频".equals(beantwo.getFile_type_name())) {
			image_zuoye_below.setBackground(getResources().getDrawable(R.drawable.yinchang_show_eres));
		}
		if ("视频".equals(beantwo.getFile_type_name())) {
			image_zuoye_below.setBackground(getResources().getDrawable(R.drawable.show_eres));
		}
		tv_tashuo.setText("对他说(" + list2.size()+")");// 评论个数
		// A new adapter is made on every load, including the reload after scoring.
		adapter = new CaisiZuoyeDetailListViewAdapter(this, list2);
		zuoyedetail_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is null when the scoring screen closes without setting a result, and then nothing
		// is refreshed.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 100:
			if (data.getStringExtra("type").equals("1")) {
				name="1";
				// The reload uses the original "work_id" extra, not the work_id field filled in
				// from the response.
				new GetWorkDetailAsyn(this).postHttp(mQueue, getIntent().getStringExtra("work_id"));
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
