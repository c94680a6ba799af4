/*
 * Builds the home screen fragment. On creation it reads the stored class id and asks
 * CustomIndexasyn to fetch the home data, which comes back through successValues, or through
 * errorAsyn on failure. successValues stores the section lists in fields, clears and refills the
 * slideshow, button and module containers, then calls setMoudelList, which adds one section view
 * per displayed module from those stored fields. Pull-to-refresh, class switching and the other
 * refresh entry points all resend the same request with the current class_id. The media player
 * built for module 12 is kept in a field so it can be finished before each rebuild or when that
 * module is hidden.
 */
package com.zenvafen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.CustomIndexasyn;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.homeutil.ColumnRecommendationUtils;
import com.zenvafen.homeutil.CourseUtils;
import com.zenvafen.homeutil.DiaoChaUtils;
import com.zenvafen.homeutil.FinanceDailyUtils;
import com.zenvafen.homeutil.GongGaoHomeUtils;
import com.zenvafen.homeutil.GradeChangeActivity;
import com.zenvafen.homeutil.HeaderView;
import com.zenvafen.homeutil.HomeMediaplayViewUtil;
import com.zenvafen.homeutil.LiveUtils;
import com.zenvafen.homeutil.PiFuUtils;
import com.zenvafen.homeutil.StudyIndexUtils;
import com.zenvafen.homeutil.ZiLiaoUtils;
import com.zenvafen.homeutil.ZuoYeUtils;
import com.zenvafen.model.ButtonListModel;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.model.LoginModel;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.model.StudyHomeModel;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.model.cycleListBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.DownLoadUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.Util;
import com.zenvafen.view.util.AlertDialogUtil;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.GridViewGallery;
import com.zenvafen.view.util.MokuaiSettingActivity;
import com.zenvafen.view.util.ObservableScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */

@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
public class HomeFragment extends Fragment implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener {

	// Pixel height of the slideshow area, set in initView by DensityUtil.widthOrhigh from the 750
	// and 360 arguments, and passed to Util.initListeners converted to dp.
	int height = 0;
	// 获取请求队列对象
	RequestQueue mQueue;
	// Source of the shared request queue and of the image display options used for the class logo.
	MyApplication application;

	CustomSwipe swipe_ly; // 刷新
	ImageView back_top; // 返回顶部
	ObservableScrollView scrollview;

	RelativeLayout search_rl;

	ImageView close_pic;

	LinearLayout close;

	// gxsz_linear is shown only when the module list is non-empty; add_view_linear receives the
	// module sections and gridview_linear the buttons and bulletin.
	LinearLayout gxsz_linear, add_slideshow_linear, add_view_linear,
			gridview_linear;
	ImageView change_team;
	TextView gexingshezi;

	ImageView logo_pic;
	TextView user_name, logo_name;

	// These start empty so the size checks in setMoudelList work before any response;
	// successValues replaces them with the lists it is given.
	List<ModuleListModel> moduleListModels = new ArrayList<ModuleListModel>();
	FinancialMapModel financialMapModel = new FinancialMapModel();
	List<QuestionnaireListModel> questionnaireListModels = new ArrayList<QuestionnaireListModel>();
	List<QuestionnaireListModel> examListModels = new ArrayList<QuestionnaireListModel>();
	List<LiveListModel> liveListModels = new ArrayList<LiveListModel>();
	List<LiveListModel> courseListModels = new ArrayList<LiveListModel>();
	List<WorkListModel> workListModels = new ArrayList<WorkListModel>();
	List<WorkListModel> docListModels = new ArrayList<WorkListModel>();
	List<ColumnListModel> columnListModels = new ArrayList<ColumnListModel>();
	String label_ids = "";
	StudyHomeModel studyHomeModel = new StudyHomeModel();

	ChangeColorUtil changeColorUtil;
	// Current class; every request and every section view built here receives it.
	String class_id;
	// Built once in initView and reattached to add_slideshow_linear on every successValues call.
	HeaderView headerView;
	// Kept so setDiaocha can push new questionnaire data into the existing section without a full
	// rebuild; it holds the last one created.
	DiaoChaUtils chaUtils;
	// Player from the last module 12 build, finished before the next rebuild or when module 12 is
	// hidden.
	HomeMediaplayViewUtil mediaplayViewUtil;

	// application, mQueue and class_id must be set before initView because the HeaderView
	// constructor takes them; the request goes out only after the views exist, so successValues
	// finds swipe_ly non-null.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent, which is why InflateParams is suppressed on the class.
		View view = inflater
				.inflate(R.layout.activity_jixiaocollectmore, null, false);
		changeColorUtil = new ChangeColorUtil(getActivity());
		application = (MyApplication) getActivity().getApplicationContext();
		mQueue = application.getRequestQueue();
		class_id = SPFUtile.getSharePreferensFinals("welcome_class_id",
				getActivity());
		initView(view);

		new CustomIndexasyn(getActivity()).postHttp(mQueue, class_id);

		return view;
	}

	// Looks up the views, wires click and scroll listeners and builds the slideshow header; it
	// adds no data-driven content, which successValues supplies later.
	@SuppressLint("ClickableViewAccessibility")
	public void initView(View view) {

		swipe_ly = (CustomSwipe) view.findViewById(com.calranix.R.id.tv_result_show);
		swipe_ly.setOnRefreshListener(this);

		logo_name = (TextView) view.findViewById(com.calranix.R.id.progess);
		close = (LinearLayout) view.findViewById(com.calranix.R.id.gexingshezi);
		// close_pic is searched inside the close overlay rather than in the whole view.
		close_pic = (ImageView) close.findViewById(com.calranix.R.id.tv_popzuozuoye);

		logo_pic = (ImageView) view.findViewById(com.calranix.R.id.tv_tu);// LOGO

		gxsz_linear = (LinearLayout) view.findViewById(com.calranix.R.id.gridview_linear);

		change_team = (ImageView) view.findViewById(com.calranix.R.id.tv_exit);
		change_team.setOnClickListener(this);

		scrollview = (ObservableScrollView) view.findViewById(com.calranix.R.id.c_tv); // 滚动View
		back_top = (ImageView) view.findViewById(com.calranix.R.id.edittext_meail); // 返回顶部
		back_top.setOnClickListener(this);

		gexingshezi = (TextView) view.findViewById(com.calranix.R.id.gxsz_linear); // 设置
		gexingshezi.setOnClickListener(this);

		user_name = (TextView) view.findViewById(com.calranix.R.id.tv_answer); // 用户名

		add_slideshow_linear = (LinearLayout) view
				.findViewById(com.calranix.R.id.rule_listview);
		headerView = new HeaderView(getActivity(), DensityUtil
				.widthOrhighNoView(getActivity(), 750, 360, 0), mQueue,
				application, "1", class_id);

		gridview_linear = (LinearLayout) view.findViewById(com.calranix.R.id.live_listview);

		height = DensityUtil.widthOrhigh(getActivity(), add_slideshow_linear,
				750, 360, 0); // 图片的高度

		add_view_linear = (LinearLayout) view.findViewById(com.calranix.R.id.result_listview);

		search_rl = (RelativeLayout) view.findViewById(com.calranix.R.id.eduttext_phone);

		// Returning false leaves every touch to the normal handling, so the swipe layout still
		// scrolls and refreshes.
		swipe_ly.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		}); // 触摸事件

		// 仅在滚动到顶部时允许下拉刷新
		scrollview.getViewTreeObserver().addOnScrollChangedListener(
				new ViewTreeObserver.OnScrollChangedListener() {
					// Runs on every scroll change in the view tree, so the refresh gesture is
					// switched off as soon as the content moves even one pixel from the top.
					@Override
					public void onScrollChanged() {
						swipe_ly
								.setEnabled(scrollview.getScrollY() == 0 ? true
										: false);
					}
				});

		// The guide overlay shows only while the "home_guide" preference is empty; the close_pic
		// click stores "true" so it does not appear on later launches. Alpha 170 of 255 keeps the
		// content partly visible behind it.
		if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("home_guide",
				getActivity()))) {
			close.setVisibility(View.VISIBLE);
			close.getBackground().setAlpha(170);
			close_pic.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View arg0) {
		Intent intent;
		switch (arg0.getId()) {
		// Opens the class-switch screen with request code 3, passing the current class as
		// last_class_id.
		case com.calranix.R.id.tv_exit:
			intent = new Intent(getActivity(), GradeChangeActivity.class);
			intent.putExtra("type", "3");
			intent.putExtra("name", "班群");
			intent.putExtra("last_class_id", class_id);
			startActivityForResult(intent, 3);
			break;
		case com.calranix.R.id.gxsz_linear:
			intent = new Intent(getActivity(), MokuaiSettingActivity.class);
			// The cast needs the stored list to be Serializable; the initial ArrayList is, and
			// later lists come from successValues.
			intent.putExtra("moduleList", (Serializable) moduleListModels);
			intent.putExtra("class_id", class_id);
			startActivityForResult(intent, 2);
			break;
		// Scrolls to the top and also sends a "resetTop" request for "class".
		case com.calranix.R.id.edittext_meail:
			if (null != scrollview) {
				scrollview.fullScroll(View.FOCUS_UP);
			}
			new Getasyn(getActivity()).postHttps(mQueue, "resetTop", "class");
			break;
		// Saves the guide as seen, then hides the overlay at once.
		case com.calranix.R.id.tv_popzuozuoye:
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("home_guide", "true");
			SPFUtile.saveSharePreferensFinals(hashMap, getActivity());
			close.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	/**
	 * 显示首页所有数据
	 */
	public void successValues(String label_ids, String idForceRealname,
			String memname, LoginModel loginModel,
			List<ModuleListModel> moduleListModels,
			List<cycleListBean> list_cycle, List<ButtonListModel> buttonLists,
			String bulletin, FinancialMapModel financialMapModel,
			List<QuestionnaireListModel> questionnaireListModels,
			List<QuestionnaireListModel> examListModels,
			List<LiveListModel> liveListModels,
			List<LiveListModel> courseListModels,
			List<WorkListModel> workListModels,
			List<WorkListModel> docListModels,
			List<ColumnListModel> columnListModels, StudyHomeModel studyHomeModel) {

		// Data is stored before the null check, so a response arriving before the view exists is
		// kept; setMoudelList reads these fields, not the parameters, so they must be assigned
		// first.
		this.label_ids = label_ids;
		this.financialMapModel = financialMapModel;
		this.questionnaireListModels = questionnaireListModels;
		this.examListModels = examListModels;
		this.liveListModels = liveListModels;
		this.courseListModels = courseListModels;
		this.workListModels = workListModels;
		this.docListModels = docListModels;
		this.columnListModels = columnListModels;
		this.studyHomeModel = studyHomeModel;
		// swipe_ly is null until initView runs; then only the data is stored and no views are
		// built.
		if (swipe_ly != null) {
			// The old player is finished before its section view is removed, since module 12
			// builds a new one below.
			finishMediaPlay();
			if (swipe_ly.isRefreshing()) {
				swipe_ly.setRefreshing(false);
			}

			// Both containers are emptied first so a refresh replaces rather than duplicates the
			// slideshow and buttons.
			add_slideshow_linear.removeAllViews(); // 图片线性布局
			gridview_linear.removeAllViews(); // 按钮线性布局
			setPiFu(loginModel); // 皮肤设置
			settingMemName(idForceRealname, memname); // 设置真实姓名

			// 图片
			add_slideshow_linear.addView(headerView.getView());
			headerView.openPagers(list_cycle);

			// 按钮
			GridViewGallery gridView = new GridViewGallery(getActivity(),
					buttonLists, mQueue, class_id, label_ids);
			gridview_linear.addView(gridView);

			// 公告
			if (!TextUtils.isEmpty(bulletin)) {
				GongGaoHomeUtils gongGaoHomeUtils = new GongGaoHomeUtils(
						getActivity(), bulletin, mQueue);
				gridview_linear.addView(gongGaoHomeUtils.getView());
			}
			// Also stores moduleListModels, which the settings click passes on.
			setMoudelList(moduleListModels);

			search_rl.setVisibility(View.VISIBLE);

			// Receives the theme colour as three RGB components plus the slideshow height in dp,
			// together with the views whose look depends on scrolling.
			Util.initListeners(changeColorUtil.rgb()[0],
					changeColorUtil.rgb()[1], changeColorUtil.rgb()[2],
					add_slideshow_linear, scrollview, search_rl,
					back_top, DensityUtil.px2dip(getActivity(), height));

			ChangeColorUtil.BitmapDraS(gexingshezi, getResources().getColor(
					R.id.image_delect), DensityUtil
					.dip2px(getActivity(), 20), 2, changeColorUtil.color());

			// Text colour follows the same theme colour used for the background drawn just above.
			gexingshezi.setTextColor(changeColorUtil.color());
		}

	}

	/*
	 * 设置模块数据
	 */
	public void setMoudelList(List<ModuleListModel> moduleListModels) {
		// 添加模块
		add_view_linear.removeAllViews();
		// An empty list hides gxsz_linear and adds no sections; a null list throws at the size
		// call.
		this.moduleListModels = moduleListModels;
		if (moduleListModels.size() <= 0) {
			gxsz_linear.setVisibility(View.GONE);
		} else {
			gxsz_linear.setVisibility(View.VISIBLE);
		}

		// Sections appear in list order, and only modules whose display is "1" get one.
		for (int i = 0; i < moduleListModels.size(); i++) {
			if ("1".equals(moduleListModels.get(i).getDisplay())) {
				// A module id that is null or not a number throws here; ids other than 1, 2, 4, 5,
				// 7, 12, 13 and 14 add nothing.
				switch (Integer.valueOf(moduleListModels.get(i).getModule_id())) {
				case 1:
					// Modules 1, 2, 4, 5, 7 and 13 add a section only when their list is
					// non-empty; 12 and 14 always add one.
					if (liveListModels.size() > 0) {
						LiveUtils liveUtils = new LiveUtils(getActivity(),
								moduleListModels.get(i).getModule_name(),
								liveListModels, class_id);
						add_view_linear.addView(liveUtils.getView());
					}
					break;
				case 2:
					if (courseListModels.size() > 0) {
						CourseUtils courseUtils = new CourseUtils(
								getActivity(), moduleListModels.get(i)
										.getModule_name(), courseListModels,
								class_id, label_ids);
						add_view_linear.addView(courseUtils.getView());
					}
					break;
				case 4:
					if (workListModels.size() > 0) {

						ZuoYeUtils zuoYeUtils = new ZuoYeUtils(getActivity(),
								moduleListModels.get(i).getModule_name(),
								workListModels, class_id);
						add_view_linear.addView(zuoYeUtils.getView());
					}
					break;
				case 5:
					if (docListModels.size() > 0) {
						ZiLiaoUtils ziLiaoUtils = new ZiLiaoUtils(
								getActivity(), moduleListModels.get(i)
										.getModule_name(), docListModels,
								class_id);
						add_view_linear.addView(ziLiaoUtils.getView());
					}
					break;
				case 7:
					if (questionnaireListModels.size() > 0) {
						chaUtils = new DiaoChaUtils(getActivity(), moduleListModels
								.get(i).getModule_name(), questionnaireListModels,
								class_id);
						add_view_linear.addView(chaUtils.getView());
					}
					break;
				case 13:
					if (columnListModels.size() > 0) {
						ColumnRecommendationUtils columnUtils = new ColumnRecommendationUtils(
								getActivity(), moduleListModels.get(i)
										.getModule_name(), columnListModels,
								class_id);
						add_view_linear.addView(columnUtils.getView());
					}
					break;
				case 12:
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("home_find", "true");
					SPFUtile.saveSharePreferensFinals(hashMap, getActivity());
					// Records "home_find" and builds a new player from financialMapModel,
					// replacing the reference that successValues finished earlier.
					mediaplayViewUtil = new HomeMediaplayViewUtil(getActivity(),
							"http://files.cos.example/"
									+ financialMapModel.getFilepath(),
							financialMapModel.getDailyMap_title(),
							financialMapModel.getDocid(), mQueue,
							financialMapModel.getHasContent());
					FinanceDailyUtils financeDailUItils = new FinanceDailyUtils(
							getActivity(), moduleListModels.get(i)
									.getModule_name(), financialMapModel,
							mediaplayViewUtil, class_id);
					add_view_linear.addView(financeDailUItils.getView());
					break;
				case 14:
					StudyIndexUtils indexUtils = new StudyIndexUtils(
							getActivity(), class_id, studyHomeModel);
					add_view_linear.addView(indexUtils.getView());
					break;

				default:
					break;
				}
			}else {
				// Here the id is compared as a string, so a hidden module 12 finishes any playing
				// audio even though no section is built.
				if ("12".equals(moduleListModels.get(i).getModule_id())) {
					finishMediaPlay();
				}
			}

		}
	}

	/* 设置皮肤 */
	public void setPiFu(LoginModel loginModel) {
		// With no logo, the class name is shown as text instead; otherwise the logo image is
		// loaded with the application's display options.
		if (TextUtils.isEmpty(loginModel.getClass_logo())) {
			logo_pic.setVisibility(View.GONE);
			logo_name.setVisibility(View.VISIBLE);
			logo_name.setText(loginModel.getClass_name());
		} else {
			logo_pic.setVisibility(View.VISIBLE);
			logo_name.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					"http://files.cos.example/" + loginModel.getClass_logo(),
					logo_pic, application.getOptions(), null);
		}
		// For custom skins, fileName and downfillpath are read from preferences after
		// PiFuUtils.getValues runs and handed to DownLoadUtil.getFile.
		if ("1".equals(loginModel.getIs_custom())) {
			PiFuUtils.getValues(getActivity(), loginModel);
			DownLoadUtil.getFile(
					getActivity(),
					SPFUtile.getSharePreferensFinals("fileName", getActivity()),
					SPFUtile.getSharePreferensFinals("downfillpath",
							getActivity()));
		}
	}

	// Shows the given name and makes the label visible, which settingMemName hides in the forced
	// case.
	public void getMemName(String name) {
		user_name.setVisibility(View.VISIBLE);
		user_name.setText(name);
	}

	/* 设置真实姓名 */
	public void settingMemName(String idForceRealname, String memname) {
		// When idForceRealname is "1" the name label is hidden and dialog type 3 asks for the real
		// name; any other value shows memname directly.
		if ("1".equals(idForceRealname)) {
			user_name.setVisibility(View.GONE);
			AlertDialogUtil
					.dialogShow(getActivity(), 3, "设置您的真实姓名", "提示", "确定");
		} else {
			user_name.setText(memname);
		}
	}

	/**
	 * 接收班群切换
	 */
	public void setBanqunChange(String class_id) {
		// The new class is stored before the request so later clicks and section views use it.
		this.class_id = class_id;
		new CustomIndexasyn(getActivity()).postHttp(mQueue, class_id);
	}

	/**
	 * 刷新首页回调
	 */
	@Override
	public void onRefresh() {
		// Keeps the current class_id; intent_Class_Id instead reloads it from preferences first.
		new CustomIndexasyn(getActivity()).postHttp(mQueue, class_id);
	}

	/**
	 * 首页刷新
	 */
	public void intent_Class_Id() {
		// Rereads "welcome_class_id", so a class stored elsewhere takes effect on the next fetch.
		class_id = SPFUtile.getSharePreferensFinals("welcome_class_id",
				getActivity());
		new CustomIndexasyn(getActivity()).postHttp(mQueue, class_id);
	}

	public void finishMediaPlay() {
		// 结束播放
		if (mediaplayViewUtil != null) {
			// Restores the player state before closing it; stopMediaPlay below only stops playback
			// and keeps the player.
			mediaplayViewUtil.recoverStater();
			mediaplayViewUtil.finishActivity();
		}
	}
	
	public void stopMediaPlay() {
		if (mediaplayViewUtil != null) {
			mediaplayViewUtil.stopPlay();
		}
		
	}

	public void setDiaocha(List<QuestionnaireListModel> list) {
		// Does nothing until a module 7 section has been built.
		if (chaUtils != null) {
			chaUtils.setValues(list);
		}
	}

	public void setItemDiaocha() {
		// Refetches the whole home page rather than only the questionnaire section.
		new CustomIndexasyn(getActivity()).postHttp(mQueue, class_id);
	}

	public void errorAsyn() {
		// Needs initView to have run, since swipe_ly is used without a null check; it only stops
		// the spinner and leaves the current content in place.
		if (swipe_ly.isRefreshing()) {
			swipe_ly.setRefreshing(false);
		}
	}
}
