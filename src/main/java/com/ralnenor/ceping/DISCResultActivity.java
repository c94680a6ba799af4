/*
 * Shows the result of a DISC test for the paper_id and firstTime extras: initView binds the views
 * and sends the analysis request, and getInfor later fills the screen from the returned models.
 * getInfor either shows a single keyword panel when the result code is "DISC", or fills the detail
 * texts, highlights the highest of the four D, I, S and C scores, sorts the scores into above 10,
 * exactly 10 and below 10 lists, and draws the percentage values through a bundled HTML asset in a
 * WebView. The retake button restarts DISCActivity with the same paper_id and title. disc_count
 * keeps its values across getInfor calls on the same instance.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.calranix.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***DISC测试**/
public class DISCResultActivity extends Activity implements View.OnClickListener {
	private TextView title, name_tv, team_tv,information_tv,anew_tv;
	private Button leftBtn, rightBtn;
	RequestQueue mQueue;
	private LinearLayout linear,xglxtb_linear,xglx_linear;
	private NoScrollListView buxianming_list,henxianming_list,jibenxianming_list;
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	private RelativeLayout title_bar_layout;
	private TextView xingge_leixing_tv,xingge_tubiao_tv,henxianming,buxianming,jibenxianming,disc_gzfm_ll,disc_rjgx_ll,xingge_tv,basick_tv;
	private TextView disc_xingge_ll, disc_gjc_ll, disc_jbtz_ll,disc_ys_ll,disc_rs_ll;
	private LinearLayout linearlayout;
	/**
	 * disc_tv[i], img[i], disc_count[i] and name_disc[i] all refer to the same letter, in the
	 * order D, I, S, C.
	 */
	private TextView[] disc_tv = new TextView[4];
	private ScrollView scrollview;
	private WebView webview;
	private int[] disc_id = {R.id.buxianming,R.id.buxianming_list,R.id.xglxtb_linear,R.id.xingge_tubiao_tv};
	private int[] img = {com.ralnenor.R.drawable.dan_threetwo,com.ralnenor.R.drawable.ico7,com.ralnenor.R.drawable.search_bac,com.ralnenor.R.drawable.caisi_reporttwo};
	/**
	 * Scores parsed in getInfor; they start at 0, and a score given as an empty string keeps its
	 * previous value.
	 */
	int[] disc_count = new int[4];
	String[] name_disc = {"老虎型:","孔雀型:","考拉型:","猫头鹰型:",};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ralnenor.R.layout.activity_examgrade);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		// initView must come first: changeColor uses basick_tv, xingge_tv and the other views that
		// initView assigns, which are null before it.
		initView();
		changeColor();
	}
	/**
	 * 颜色的修改
	 */
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		basick_tv.setBackgroundColor(changeColorUtil.color());
		xingge_tv.setBackgroundColor(changeColorUtil.color());
		xingge_tubiao_tv.setBackgroundColor(changeColorUtil.color());
		xingge_leixing_tv.setBackgroundColor(changeColorUtil.color());
		// Each of the three level headings goes through BitmapDra with a color from resources and
		// 5 dp converted to pixels.
		ChangeColorUtil.BitmapDra(henxianming,getResources().getColor(com.ralnenor.R.id.right),DensityUtil.dip2px(this, 5));
		ChangeColorUtil.BitmapDra(jibenxianming,getResources().getColor(com.ralnenor.R.id.auto_focus),DensityUtil.dip2px(this, 5));
		ChangeColorUtil.BitmapDra(buxianming, getResources().getColor(com.ralnenor.R.id.byxxwks_tv), DensityUtil.dip2px(this, 5));
	}
	@SuppressLint("SetJavaScriptEnabled")
	public void initView(){
		// The screen stays without result content until getInfor is called with the analysis for
		// this paper_id and firstTime.
		new GetAnalysisasyn(this).postHttp(mQueue, getIntent().getStringExtra("paper_id"),getIntent().getStringExtra("firstTime"));
		// Binds disc_tv in the order of disc_id, which fixes the view each score index highlights.
		for (int i = 0; i < disc_tv.length; i++) {
			disc_tv[i] = (TextView) findViewById(disc_id[i]);
		}
		webview = (WebView) findViewById(com.ralnenor.R.dimen.content_txt_small);
		buxianming = (TextView) findViewById(R.id.disc_gzfm_ll);
		buxianming_list = (NoScrollListView) findViewById(R.id.disc_rjgx_ll);
		buxianming_list.setFocusable(false);
		buxianming_list.setDividerHeight(0);
		jibenxianming =(TextView) findViewById(R.id.disc_gjc_ll);
		jibenxianming_list=(NoScrollListView) findViewById(R.id.disc_jbtz_ll);
		jibenxianming_list.setDividerHeight(0);
		jibenxianming_list.setFocusable(false);
		henxianming_list = (NoScrollListView) findViewById(R.id.disc_xingge_ll);
		henxianming_list.setDividerHeight(0);
		henxianming_list.setFocusable(false);
		henxianming = (TextView) findViewById(R.id.xingge_tv);
		anew_tv = (TextView) findViewById(R.id.button);
		anew_tv.setOnClickListener(this);
		information_tv = (TextView) findViewById(R.id.exam_h);
		linearlayout = (LinearLayout) findViewById(R.id.textview_moods);
		xglxtb_linear = (LinearLayout) findViewById(R.id.disc_ys_ll);
		xglx_linear = (LinearLayout) findViewById(R.id.jibenxianming);
		scrollview = (ScrollView) findViewById(R.id.c_tv);
		linear = (LinearLayout) findViewById(R.id.textview_back);
		xingge_leixing_tv = (TextView) findViewById(R.id.jibenxianming_list);
		xingge_tubiao_tv = (TextView) findViewById(R.id.disc_rs_ll);
		disc_gzfm_ll = (TextView) findViewById(R.id.text2);
		disc_rjgx_ll = (TextView) findViewById(R.id.textview_save);
		xingge_tv = (TextView) findViewById(R.id.anew_tv);
		basick_tv = (TextView) findViewById(R.id.henxianming);
		name_tv=(TextView) findViewById(R.id.tv_pattern);
		team_tv=(TextView) findViewById(R.id.henxianming_list);
		title = (TextView) findViewById(R.id.detail_imagelayout);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(com.ralnenor.R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		disc_xingge_ll = (TextView) findViewById(R.id.information_tv);
		disc_gjc_ll = (TextView) findViewById(R.id.horizontal);
		disc_jbtz_ll = (TextView) findViewById(R.id.eight_table);
		disc_ys_ll = (TextView) findViewById(R.id.textview_deal);
		disc_rs_ll = (TextView) findViewById(R.id.eleven_table);
	}
	@Override
	protected void onDestroy() {
		// Stops any page load and clears the chart view as the activity goes; the check skips this
		// when the view was never found.
		if (webview != null) {
			webview.stopLoading();
			webview.clearView();
		}
		// Dropped so the activity holds no reference to the WebView after destroy.
		webview = null;
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zuoyename:
			finish();
			break;
		// Retake starts a new test with the same paper_id and title, without firstTime, and closes
		// this result.
		case R.id.button:
			Intent intent = new Intent(this, DISCActivity.class);
			intent.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
			intent.putExtra("title", getIntent().getStringExtra("title"));
			startActivity(intent);
			finish();
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void getInfor(List<CommitDISCModel> commitDISCModels,String userName,String userClassName,CommitDISCModel disc_model,final CommitDISCModel percentage_model) {
		scrollview.setVisibility(View.VISIBLE);
		name_tv.setText(userName);
		team_tv.setText(userClassName);
		if(commitDISCModels.size() == 1){
			// A "DISC" code switches to the keyword panel and hides the detail, chart and level
			// sections; a null code throws NullPointerException here.
			if(commitDISCModels.get(0).getDisc_code().equals("DISC")){
				linearlayout.setVisibility(View.VISIBLE);
				linear.setVisibility(View.GONE);
				xglxtb_linear.setVisibility(View.GONE);
				xglx_linear.setVisibility(View.GONE);
				information_tv.setText(commitDISCModels.get(0).getKey_word());
				return;
			}
			linear.setVisibility(View.VISIBLE);
			disc_xingge_ll.setText(commitDISCModels.get(0).getDisc_name());
			// Each section is a heading, a line break, then the server text in gray, all parsed by
			// Html.fromHtml, so markup inside the text is rendered too.
			disc_gjc_ll.setText(Html.fromHtml("关键词:<br/><font color='#bbbbbb'>"+commitDISCModels.get(0).getKey_word()+"</font>"));
			disc_jbtz_ll.setText(Html.fromHtml("基本特质:<br/><font color='#bbbbbb'>"+commitDISCModels.get(0).getBasic_feature()+"</font>"));
			disc_ys_ll.setText(Html.fromHtml("行为优势:<br/><font color='#bbbbbb'>"+commitDISCModels.get(0).getAdvantage()+"</font>"));
			disc_rs_ll.setText(Html.fromHtml("行为弱势:<br/><font color='#bbbbbb'>"+commitDISCModels.get(0).getWeak()+"</font>"));
			disc_gzfm_ll.setText(Html.fromHtml("工作方面:<br/><font color='#bbbbbb'>"+commitDISCModels.get(0).getWork()+"</font>"));
			disc_rjgx_ll.setText(Html.fromHtml("人际关系方面:<br/><font color='#bbbbbb'>"+commitDISCModels.get(0).getInterpersonal()+"</font>"));

			// Integer.valueOf throws NumberFormatException on non-numeric text; empty strings are
			// skipped and keep the last value.
			if(!TextUtils.isEmpty(disc_model.getD())){
				disc_count[0] = Integer.valueOf(disc_model.getD());
			}
			if(!TextUtils.isEmpty(disc_model.getI())){
				disc_count[1] = Integer.valueOf(disc_model.getI());
			}
			if(!TextUtils.isEmpty(disc_model.getS())){
				disc_count[2] = Integer.valueOf(disc_model.getS());
			}
			if(!TextUtils.isEmpty(disc_model.getC())){
				disc_count[3] = Integer.valueOf(disc_model.getC());
			}
			// Strict > keeps the first index among equal highs, and the next loop highlights every
			// index tied with it. Example: D=12, I=8, S=12, C=5 gives max 0, and D and S are
			// highlighted.
			int max = 0;
			for (int i = 1; i < disc_count.length; i++) {
				if (disc_count[i] > disc_count[max]) {
					max = i;
				}
			}
			for (int i = 0; i < disc_count.length; i++) {
				if (disc_count[max] == disc_count[i]) {
					disc_tv[i].setBackgroundResource(img[i]);
				}
			}
			List<String> hxm = new ArrayList<String>();//大于10
			List<String> jbxm = new ArrayList<String>();//等于10
			List<String> bxm = new ArrayList<String>();//小于10
			for (int i = 0; i < 4; i++) {
				if(disc_count[i] > 10){
					hxm.add(name_disc[i] + disc_count[i]);
				}if(disc_count[i] == 10){
					jbxm.add(name_disc[i] + disc_count[i]);
				}if(disc_count[i] < 10){
					bxm.add(name_disc[i] + disc_count[i]);
				}
			}
			// An empty list hides only its heading TextView; the list view itself is left as it
			// was.
			if(hxm.size() <= 0){
				henxianming.setVisibility(View.GONE);
			}else{
				DISCAdapter dISCAdapter0 = new DISCAdapter(this, hxm,"0");
				henxianming_list.setAdapter(dISCAdapter0);
				dISCAdapter0.notifyDataSetChanged();
			}
			if(jbxm.size() <= 0){
				jibenxianming.setVisibility(View.GONE);
			}else{
				DISCAdapter dISCAdapter1 = new DISCAdapter(this,jbxm,"0");
				jibenxianming_list.setAdapter(dISCAdapter1);
				dISCAdapter1.notifyDataSetChanged();
			}
			if(bxm.size() <= 0){
				buxianming.setVisibility(View.GONE);
			}else{
				DISCAdapter dISCAdapter2 = new DISCAdapter(this, bxm,"1");
				buxianming_list.setAdapter(dISCAdapter2);
				dISCAdapter2.notifyDataSetChanged();
			}
			// Percentages go to the page as strings under the keys D, I, S and C; the map is final
			// so the page-finished callback can read it.
			final HashMap<String, String> list_ra = new HashMap<String, String>();
			list_ra.put("D", percentage_model.getD());
			list_ra.put("I", percentage_model.getI());
			list_ra.put("S", percentage_model.getS());
			list_ra.put("C", percentage_model.getC());
			webview.loadUrl("file:///android_asset/discBt.html");
			webview.getSettings().setJavaScriptEnabled(true);
			webview.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					// After the asset loads, adddata receives the map as a JSON object and a width
					// in dp: the screen width in dp minus 20 px converted to dp, so 1080 px at
					// density 3 gives about 360 − 7 = 353.
					webview.loadUrl("javascript:adddata(" + JSON.toJSON(list_ra)+ ","
							+ (DensityUtil.px2dip(DISCResultActivity.this,DensityUtil.getScreenWidth(DISCResultActivity.this)) - DensityUtil.px2dip(DISCResultActivity.this, 20)) + ")");
					super.onPageFinished(view, url);
				}
			});
			return;
		}
	}
}
