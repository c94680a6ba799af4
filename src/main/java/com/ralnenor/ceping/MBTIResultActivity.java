/*
 * Shows a personality test result. onCreate registers with the application, takes its shared
 * request queue, binds the views, and posts a GetAnalysisasyn request with the intent's paper_id
 * and firstTime extras. The reply comes back through getInfor. getInfor fills the text views,
 * reveals the scroll view and loads a local radar page into the WebView. When that page finishes
 * loading, getInfor hands it the eight letter scores and a width. The detail URL is kept in a
 * field so that a click on the detail row can open XiangxiActivity, and onDestroy tears the
 * WebView down.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;

public class MBTIResultActivity extends Activity implements View.OnClickListener {
	TextView basick_tv;
	private TextView xiangxi_tv;
	TextView fenxi_tv,mangdian_tv,one_tv,jx_tv,name_tv,team_tv;
	private TextView mbti_name,jiexi_tv;
	WebView webview;
	MyApplication application;
	RequestQueue mQueue;
	private TextView title;
	private RelativeLayout title_bar_layout;
	private Button leftBtn;
	ChangeColorUtil changeColorUtil;
	ScrollView scrollview;
	private String url ;
	private Button rightBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		changeColorUtil = new ChangeColorUtil(this);
		application=(MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue=application.getRequestQueue();
		// initView must run before changeColor, because changeColor colors basick_tv, jx_tv and
		// one_tv, which initView looks up. In the reverse order those fields would still be null.
		initView();
		changeColor();
	}
	public void changeColor() {
		// scrollview is looked up here rather than in initView, and getInfor makes it visible, so
		// getInfor depends on changeColor having run.
		scrollview = (ScrollView) findViewById(com.calranix.R.id.c_tv);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		basick_tv.setBackgroundColor(changeColorUtil.color());
		jx_tv.setBackgroundColor(changeColorUtil.color());
		one_tv.setBackgroundColor(changeColorUtil.color());
		
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public void initView() {
		GetAnalysisasyn getAnalysisasyn = new GetAnalysisasyn(this);
		// The result reaches getInfor, which writes into the views looked up below and into
		// scrollview.
		getAnalysisasyn.postHttp(mQueue, getIntent().getStringExtra("paper_id"),getIntent().getStringExtra("firstTime"));
		mbti_name = (TextView) findViewById(com.calranix.R.id.mbti_rl_three_d);
		webview=(WebView) findViewById(R.dimen.content_txt_small);	
		fenxi_tv = (TextView) findViewById(com.calranix.R.id.mbti_d_five);
		mangdian_tv = (TextView) findViewById(com.calranix.R.id.mbti_rl_five_d);
		basick_tv = (TextView) findViewById(com.calranix.R.id.henxianming);
		jx_tv = (TextView) findViewById(com.calranix.R.id.mbti_d_three);
		one_tv = (TextView) findViewById(com.calranix.R.id.mbti_d_two);
		name_tv = (TextView) findViewById(com.calranix.R.id.tv_pattern);
		team_tv = (TextView) findViewById(com.calranix.R.id.henxianming_list);
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn=(Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		jiexi_tv = (TextView) findViewById(com.calranix.R.id.mbti_d_four);
		xiangxi_tv = (TextView) findViewById(com.calranix.R.id.mbti_rl_four_d);
		// The detail row stays hidden until getInfor receives a non-empty detail URL.
		xiangxi_tv.setVisibility(View.GONE);
		//启用支持javascript
		WebSettings settings = webview.getSettings();
		// getInfor drives the radar page through a javascript: URL, which only runs with
		// JavaScript enabled.
		settings.setJavaScriptEnabled(true);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		// The detail row only gets this listener once a detail URL has arrived, so url is already
		// set when this case runs.
		case com.calranix.R.id.mbti_rl_four_d:
			Intent intent = new Intent(MBTIResultActivity.this,XiangxiActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", getIntent().getStringExtra("title"));
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}
	public void getInfor(String mbtiTitleCode, String mbtiTitle,String explain, String detailUrl, String name,String mbtiTeam, String mbtiShort, String mbtiSuit,CommitDISCModel model) {
		scrollview.setVisibility(View.VISIBLE);
		name_tv.setText(name);
		mangdian_tv.setText(mbtiShort);
		fenxi_tv.setText(mbtiSuit);
		team_tv.setText(mbtiTeam);
		jiexi_tv.setText(explain);
		mbti_name.setText(mbtiTitle);
		// A null or empty URL leaves the row hidden and leaves url unchanged.
		if(!TextUtils.isEmpty(detailUrl)){
			url = detailUrl;
			xiangxi_tv.setVisibility(View.VISIBLE);
			xiangxi_tv.setTextColor(changeColorUtil.color());
			xiangxi_tv.setOnClickListener(this);
			
		}
		// Keys are the eight letter codes, so JSON.toJSON yields an object keyed by letter. The
		// map is final so the anonymous client below can read it.
		final HashMap<String, String> list_ra = new HashMap<>();
		list_ra.put("I", model.getI());
		list_ra.put("S", model.getS());
		list_ra.put("P", model.getP());
		list_ra.put("T", model.getT());
		list_ra.put("F", model.getF());
		list_ra.put("J", model.getJ());
		list_ra.put("N", model.getN());
		list_ra.put("E", model.getE());
        webview.loadUrl("file:///android_asset/leiDa.html");
        webview.setWebViewClient(new WebViewClient() {
            //增加js方法
            @Override
            public void onPageFinished(WebView view, String url) {
                // The width argument is the screen width converted to dp, minus a 20 px margin
                // converted to dp. The call becomes adddata(<score object>,<width>) on the loaded
                // page.
                view.loadUrl("javascript:adddata(" + JSON.toJSON(list_ra) + "," +
                		(DensityUtil.px2dip(MBTIResultActivity.this, DensityUtil.getScreenWidth(MBTIResultActivity.this))-DensityUtil.px2dip(MBTIResultActivity.this, 20.0F))+ ")");
                super.onPageFinished(view, url);
            }
        });
		
	}
	@Override
	protected void onDestroy() {
		// The WebView is stopped and destroyed before the activity finishes destroying itself. The
		// field is then nulled so that nothing later reaches the destroyed view.
		if(webview != null) {
            webview.stopLoading();
            webview.clearView();
            webview.destroy();
        }
        webview = null;
		super.onDestroy();
}
}
