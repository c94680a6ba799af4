/*
 * Builds the header view for the class learning screen. Each constructor inflates a layout and
 * binds its widgets in initVie, then fills them from either a personal or a class learning model.
 * Each fill method sets label texts and backgrounds, loads a local HTML asset into the WebView and
 * registers a JavaScript bridge object. When the page finishes loading, it calls the page's
 * getappdata function with the model values as JSON and the screen width converted to dp. The
 * bridge objects start follow-up activities with the stored class_id, and callers place the view
 * returned by getView into their own layout.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnenor.R;
import com.zenvafen.model.GetClassLearnInfoModel;
import com.zenvafen.model.GetMyLearnInfoModel;
import com.zenvafen.util.DensityUtil;

import java.util.HashMap;

/**
 * 班级学习头部
 */
@SuppressLint("InflateParams")
public class StudyTopUtils {
	/** 控件背景 */
	LinearLayout top_linear;
	/** webview */
	WebView webview;
	/** 上下文 */
	Context context;
	/** view */
	View view;
	/**
	 * These widgets are shared by both fill methods, which write different figures and labels into
	 * them, so what each field shows depends on which constructor ran.
	 */
	TextView joid_time;
	TextView join_team_data;
	TextView join_team_data_tv;
	TextView already_study_kc;
	TextView already_study_tv;
	TextView study_people;
	TextView study_people_tv;
	TextView logo_tv;
	TextView logo_text;
	/**
	 * Not used for display; it is passed unchanged to the activities that the JavaScript bridges
	 * start.
	 */
	String class_id;

	/**
	 * initVie must bind the widgets before getMySturyVaules writes to them, otherwise those writes
	 * would hit null fields.
	 */
	public StudyTopUtils(Context context, GetMyLearnInfoModel model,
			String class_id) {
		super();
		this.context = context;
		this.class_id = class_id;
		view = LayoutInflater.from(context).inflate(R.layout.activity_about,
				null);
		initVie(view);
		getMySturyVaules(model);
	}

	/**
	 * Follows the same sequence as the other constructor, but fills the header with class-wide
	 * figures from the class model.
	 */
	public StudyTopUtils(Context context, GetClassLearnInfoModel model,
			String class_id) {
		super();
		this.context = context;
		this.class_id = class_id;
		view = LayoutInflater.from(context).inflate(R.layout.activity_about,
				null);
		initVie(view);
		getTeamSturyVaules(model);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void getMySturyVaules(GetMyLearnInfoModel model) {
		top_linear.setBackgroundResource(R.drawable.neikong_new);
		joid_time.setText("入班时间:" + model.getJointime());
		join_team_data.setText(model.getJoinday());
		join_team_data_tv.setText("加入班级(天)");

		already_study_kc.setText(model.getYxwksl());
		already_study_tv.setText("已学习课程(节)");
		study_people.setText(model.getXxcgrs());
		study_people_tv.setText("学习已超过(人)");
		logo_tv.setBackgroundResource(R.drawable.neikong);
		logo_text.setText("开班以来学习进度");
		// The map is final because the WebViewClient below reads it later, once the page has
		// loaded; its keys become the property names of the JSON object the page script receives.
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("wkzs", model.getWkzs());
		hashMap.put("yxwksl", model.getYxwksl());
		hashMap.put("times", model.getTimes());
		hashMap.put("dxwks", model.getDxwks());
		// The page is loaded from the app's assets folder, and its data arrives only afterwards
		// through onPageFinished below.
		webview.loadUrl("file:///android_asset/" + "study.html");
		// 获得焦点
		webview.requestFocus();
		// Exposes havenotstudy to the page script under the global name AndroidJS.
		webview.addJavascriptInterface(new AndroidJS(), "AndroidJS");
		// 支持js
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs the page function as getappdata(json, widthDp), where the second argument
				// is the screen width in pixels converted by DensityUtil.px2dip.
				webview.loadUrl("javascript:getappdata("
						+ JSONObject.toJSONString(hashMap) + ","
						+ DensityUtil.px2dip(context,
								DensityUtil.getScreenWidth(context)) + ")");
				super.onPageFinished(view, url);
			}
		});
	}

	/**
	 * Bridge object for study.html. WebView calls its annotated method on its own JavaScript
	 * bridge thread, not on the UI thread; here the method only starts an activity.
	 */
	public class AndroidJS {
		@JavascriptInterface
		public void havenotstudy() {
			Intent intent = new Intent(context, StudyFragmentActivity.class);
			intent.putExtra("mon", "0");
			intent.putExtra("class_id", class_id);
			context.startActivity(intent);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void getTeamSturyVaules(final GetClassLearnInfoModel model) {
		top_linear.setBackgroundResource(R.drawable.text);
		joid_time.setText("开班时间:" + model.getKbsj());
		join_team_data.setText(model.getXyzs());
		join_team_data_tv.setText("学员总数(人)");

		already_study_kc.setText(model.getWkzs());
		already_study_tv.setText("课程总数(节)");
		study_people.setText(model.getQbxw());
		study_people_tv.setText("全部学完(人)");
		logo_tv.setBackgroundResource(R.drawable.warning_icon_yellow);
		logo_text.setText("本周课程学员完成情况");
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("wxx", model.getWxx());
		hashMap.put("yxw", model.getYxw());
		hashMap.put("xxz", model.getXxz());
		webview.loadUrl("file:///android_asset/" + "index.html");
		// 获得焦点
		webview.requestFocus();
		webview.addJavascriptInterface(new AndroidToast(), "AndroidToast");
		// 支持js
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Uses the same injection as the personal view, with model.getIfshow() appended as
				// a third argument. Its value is spliced in unquoted, so the page reads it as a
				// JavaScript literal.
				webview.loadUrl("javascript:getappdata("
						+ JSONObject.toJSONString(hashMap) + ","
						+ DensityUtil.px2dip(context,
								DensityUtil.getScreenWidth(context)) + "," + model.getIfshow() + ")");
				super.onPageFinished(view, url);
			}
		});
	}

	/**
	 * Bridge for index.html: flag "2" opens StudySearchActivity with learnzt "0", and any other
	 * flag, for example "1", gives learnzt "2".
	 */
	public class AndroidToast {
		@JavascriptInterface
		public void htmlClick(String flag) {
			Intent intent = new Intent(context, StudySearchActivity.class);
			if (flag.equals("2")) {
				intent.putExtra("learnzt", "0");
			} else {
				intent.putExtra("learnzt", "2");
			}
			intent.putExtra("class_id", class_id);
			context.startActivity(intent);
		}
	}

	/** view */
	public View getView() {
		// The root was inflated with a null parent, so the caller must add it to a container
		// itself.
		return this.view;
	}

	/** 初始化view */
	private void initVie(View view) {
		// Every lookup casts the found view to the widget type this class expects. The background
		// panel is resized through DensityUtil.widthOrhigh with the fixed arguments 1125, 392 and
		// 0.
		top_linear = (LinearLayout) view.findViewById(com.calranix.R.id.study_people);
		DensityUtil.widthOrhigh(context, top_linear, 1125, 392, 0);
		joid_time = (TextView) view.findViewById(com.calranix.R.id.study_people_tv);
		join_team_data = (TextView) view.findViewById(com.calranix.R.id.logo_tv);
		join_team_data_tv = (TextView) view.findViewById(com.calranix.R.id.logo_text);
		already_study_kc = (TextView) view
				.findViewById(com.calranix.R.id.tv_optimization_name);
		already_study_tv = (TextView) view
				.findViewById(com.calranix.R.id.tv_optimization_code);
		study_people = (TextView) view.findViewById(com.calranix.R.id.tv_optimization_type);
		study_people_tv = (TextView) view
				.findViewById(com.calranix.R.id.tv_optimization_composite);
		logo_tv = (TextView) view.findViewById(com.calranix.R.id.tv_optimization_goal);
		logo_text = (TextView) view.findViewById(com.calranix.R.id.tv_optimization_fen);
		webview = (WebView) view.findViewById(R.dimen.content_txt_small);
	}

}
