/*
 * Builds a scrollable page whose content comes from a network call. onCreateView binds the views
 * and fires that call through CommonIndexasyn, and successFindValues (not called from this class)
 * takes the parsed lists and rebuilds the banner, button grid, notice and ordered modules.
 * Pull-to-refresh and setItemDiaocha re-run the same request, while errorAsynFind only stops the
 * refresh spinner. The fields mrycUtils, liveUtils and mediaplayViewUtil keep the latest module
 * helpers so the public forwarding methods can reach them. Each forwarding method checks for null
 * first, because its module may not have been built yet.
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
import com.ralnenor.saoyisao.CaptureActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.CommonIndexasyn;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.homeutil.FindMediaplayUtils;
import com.zenvafen.homeutil.FindMediaplayViewUtil;
import com.zenvafen.homeutil.GongGaoUtils;
import com.zenvafen.homeutil.HeaderLiveView;
import com.zenvafen.homeutil.HeaderView;
import com.zenvafen.homeutil.KechengTuijianUtils;
import com.zenvafen.homeutil.KuaibaoFenxiangUtils;
import com.zenvafen.homeutil.MRYCUtils;
import com.zenvafen.homeutil.NewTikuUtils;
import com.zenvafen.homeutil.NiwenWodaUtil;
import com.zenvafen.homeutil.ReduLiveUtils;
import com.zenvafen.homeutil.SearchActivity;
import com.zenvafen.homeutil.ShuxiangGongpinUtil;
import com.zenvafen.homeutil.ToolsUtils;
import com.zenvafen.homeutil.ZhuanlanUtils;
import com.zenvafen.homeutil.ZhuanyeCeshiUtils;
import com.zenvafen.model.ButtonListModel;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.model.SanAndProfessionInfoModel;
import com.zenvafen.model.cycleListBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.Util;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.GridViewGallery;
import com.zenvafen.view.util.ObservableScrollView;

import java.util.HashMap;
import java.util.List;

/**
 * Suppresses the accessibility lint raised by the touch listener set on swipe_ly, which never
 * calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class FindFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	// 顶部三角标志
	ImageView back_top;
	// 顶部阴影
	TextView bottom_tv;
	// 顶部搜索框
	RelativeLayout search_rl;
	// 中间图片
	ImageView logo_pic;
	// 顶部搜索界面
	RelativeLayout search_relative;
	// 右上角图标
	ImageView change_team;
	// 顶部笔
	TextView user_name;
	// 轮播图容器
	LinearLayout add_slideshow_linear;
	// Layout view 展示的集合界面
	LinearLayout add_view_linear;
	//整个分页
	CustomSwipe swipe_ly;
	//整个滚动界面
	ObservableScrollView scrollview;
	/**
	 * Taken from the application in onCreateView and shared with every request and most module
	 * helpers built on this page.
	 */
	RequestQueue mQueue;
	MyApplication application;
	// 变色工具类
	ChangeColorUtil changeColorUtil;
	// 轮播图
	HeaderView headerView;
	// 直播轮播图
	HeaderLiveView headerLiveView;

	// 头部轮播图高度
	int height = 0;
	// 每日一测
	MRYCUtils mrycUtils;
	//音频
	FindMediaplayViewUtil mediaplayViewUtil;
	/**
	 * The application, queue and color helper must be set before initView, because initView passes
	 * mQueue and application into HeaderView and HeaderLiveView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent and attachToRoot false, the view is only returned, and the fragment
		// host attaches it.
		View root = inflater.inflate(R.layout.activity_five_two, null, false);
		application = (MyApplication) getActivity().getApplicationContext();
		mQueue= application.getRequestQueue();
		changeColorUtil = new ChangeColorUtil(getActivity());
		initView(root);
		postAsyn();
		return root;

	}
//请求网络
	public void postAsyn() {
		//发现接口
		CommonIndexasyn mIndexasyn = new CommonIndexasyn(getActivity());
		// Only enqueues the request on the shared queue, and the response is handled outside this
		// method.
		mIndexasyn.postHttp(mQueue);
	}

	public void initView(View root) {
		swipe_ly = (CustomSwipe) root.findViewById(com.calranix.R.id.tv_result_show);
		swipe_ly.setOnRefreshListener(this);
		bottom_tv = (TextView) root.findViewById(com.calranix.R.id.edittext_name);
		search_rl = (RelativeLayout) root.findViewById(com.calranix.R.id.eduttext_phone);
		add_slideshow_linear = (LinearLayout) root
				.findViewById(com.calranix.R.id.rule_listview);
		user_name = (TextView) root.findViewById(com.calranix.R.id.tv_answer);
		// The name text and logo image are hidden on this page, and change_team shows a search
		// icon that opens the scanner in onClick.
		user_name.setVisibility(View.GONE);
		logo_pic = (ImageView) root.findViewById(com.calranix.R.id.tv_tu);
		logo_pic.setVisibility(View.GONE);
		change_team = (ImageView) root.findViewById(com.calranix.R.id.tv_exit);
		change_team.setOnClickListener(this);
		change_team.setBackgroundResource(R.drawable.search_pic);
		change_team.setOnClickListener(this);
		search_relative = (RelativeLayout) root.findViewById(com.calranix.R.id.tv_qiehuan);
		search_relative.setOnClickListener(this);
		search_relative.setVisibility(View.VISIBLE);
		back_top = (ImageView) root.findViewById(com.calranix.R.id.edittext_meail);
		back_top.setOnClickListener(this);

		// The banner height comes from DensityUtil with a 750 by 360 ratio, and the same value is
		// stored in height below for the color listeners.
		headerView = new HeaderView(getActivity(), DensityUtil
				.widthOrhighNoView(FindFragment.this.getActivity(), 750, 360,
						0), mQueue, application, "2", "0");
		headerLiveView = new HeaderLiveView(getActivity(), DensityUtil
				.widthOrhighNoView(getActivity(), 750, 360, 0), mQueue, application);
		scrollview = (ObservableScrollView) root.findViewById(com.calranix.R.id.c_tv);
		add_view_linear = (LinearLayout) root.findViewById(com.calranix.R.id.result_listview);

		// 获取轮播图高度
		height = DensityUtil.widthOrhighNoView(getActivity(), 750, 360, 0);

		// 仅在滚动到顶部时允许下拉刷新
		scrollview
				.getViewTreeObserver()
				.addOnScrollChangedListener(
						new ViewTreeObserver.OnScrollChangedListener() {
							// Refresh is enabled only while scrollY is exactly 0, so after
							// scrolling even one pixel down, pull gestures go to the scroll view
							// instead of the swipe layout.
							public void onScrollChanged() {
								swipe_ly.setEnabled(scrollview
										.getScrollY() == 0);
							}
						});
		swipe_ly.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event unconsumed, so the swipe layout still handles
				// its own refresh gesture.
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击顶部三角
		case com.calranix.R.id.edittext_meail:
			// 点击顶部按钮回到顶部
			if (scrollview != null) {
				// Scrolling to the top also fires the scroll listener, which turns pull-to-refresh
				// back on at scrollY 0.
				scrollview.fullScroll(View.FOCUS_UP);
			}
			// Sent even when scrollview is null.
			Getasyn asyn = new Getasyn(getActivity());
			asyn.postHttps(mQueue, "resetTop", "find");
			break;

		// 点击搜索
		case com.calranix.R.id.tv_qiehuan:
			// 转跳搜索界面
			Intent intent = new Intent(getActivity(),
					SearchActivity.class);
			startActivity(intent);
			break;

		// 点击扫一扫
		case com.calranix.R.id.tv_exit:
			// The extra "type" is set to "2" for the scanner screen.
			Intent intent2 = new Intent(getActivity(), CaptureActivity.class);
			intent2.putExtra("type", "2");
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * 发现界面获取数据方法
	 */
	public void successFindValues(List<ModuleListModel> moduleList,
			List<cycleListBean> cycleList,
			List<ButtonListModel> buttonListModels, String jsUrl,
			FinancialMapModel financialMapModel,
			List<LiveListModel> liveListModels,
			List<LiveListModel> courseListModels,
			List<ColumnListModel> columnListModels,
			List<LiveListModel> readPartyListModels,
			List<DiscussListModel> discussListModels,
			List<CertificateListModel> certificateListModels,
			List<CertificateListModel> careerTestListModels,
			InferInformationModel inferInModel, SanAndProfessionInfoModel sapModel , String KZmsg) {
		// Skips the whole rebuild when the views are not bound yet. It stops the old audio helper
		// before its view is removed, and clears both containers so a refresh does not add modules
		// twice.
		if (swipe_ly != null) {
			finishMediaPlay();
			
			if(swipe_ly.isRefreshing()) {
				swipe_ly.setRefreshing(false);}
			
			add_view_linear.removeAllViews();
			add_slideshow_linear.removeAllViews();
			// 显示bottom_tv 字
			bottom_tv.setVisibility(View.VISIBLE);
			// 显示search_rl
			search_rl.setVisibility(View.VISIBLE);
			//添加轮播图
			add_slideshow_linear.addView(headerView.getView());
			//添加banner 广告位集合
			headerView.openPagers(cycleList);
			
			// 添加按钮
			if (buttonListModels.size() > 0) {
				GridViewGallery gridViewGallery = new GridViewGallery(getActivity(), buttonListModels, mQueue, "0","0",sapModel);
				add_view_linear.addView(gridViewGallery);
			}
			//添加公告
			if (!TextUtils.isEmpty(jsUrl)) {
				
				GongGaoUtils gongGaoUtils = new GongGaoUtils(getActivity(), jsUrl);
				add_view_linear.addView(gongGaoUtils.getView());
				
			}
			// 设置模块顺序
			for (int i = 0; i < moduleList.size(); i++) {
				// An empty id skips only that module; later modules are still added.
				if (TextUtils.isEmpty(moduleList.get(i).getModule_id())) {
					continue;
				}
				// The order of moduleList sets the order on screen. For example, ids [109, 101]
				// put the question bank above the course list, and an id with no case here, such
				// as 105, adds nothing.
				switch (Integer.valueOf(moduleList.get(i).getModule_id())) {
				case 101:// 课程推荐
					if (courseListModels.size()>0) {
						KechengTuijianUtils kechengTuijianUtils = new KechengTuijianUtils(
								getActivity(), moduleList.get(i)
										.getModule_name(),
								courseListModels);
						add_view_linear.addView(kechengTuijianUtils.getView());
					}
				
					break;
				case 102:// 你问我答
					
					if (discussListModels.size() > 0) {
						// 传递
						NiwenWodaUtil niwenWodaUtil = new NiwenWodaUtil(getActivity(), moduleList.get(i)
								.getModule_name(), discussListModels);
						add_view_linear.addView(niwenWodaUtil.getView());
					}
				
					
					break;
				case 103:// 真人录播、直播课
					if (liveListModels.size() > 0) {
						// 传递
						liveUtils = new ReduLiveUtils(getActivity(), moduleList.get(i)
								.getModule_name(), mQueue, liveListModels);
						add_view_linear.addView(liveUtils.getView());
					}
				
					
					break;
				case 104:// 书香共品
					if (readPartyListModels.size()>0) {
						ShuxiangGongpinUtil shuxiangGongpinUtil = new ShuxiangGongpinUtil(
								getActivity(), moduleList.get(i)
										.getModule_name(),
								readPartyListModels);
						
						add_view_linear.addView(shuxiangGongpinUtil.getView());
					}
				
					break;
				case 106:// 工具
					// Added with no data check, unlike the other modules.
					ToolsUtils toolsUtils = new ToolsUtils(getActivity(), moduleList.get(i).getModule_name(), mQueue);
					add_view_linear.addView(toolsUtils.getView());
					break;
				case 107:// 专栏
					if (columnListModels.size() > 0) {
						ZhuanlanUtils zhuanlanUtils = new ZhuanlanUtils(getActivity(), moduleList.get(i).getModule_name(), columnListModels);
						add_view_linear.addView(zhuanlanUtils.getView());
					}
					break;
				case 108:// 每日一测
					// Built only when the model has a non-empty qstid, and the instance is kept
					// for mrycDanXuanAnswer.
					if (!TextUtils.isEmpty(inferInModel.getQstid())) {
						mrycUtils = new MRYCUtils(getActivity(), moduleList.get(i).getModule_name(), inferInModel, mQueue);
						add_view_linear.addView(mrycUtils.getView());
					}
					break;
				case 109:// 考证题库
					if (certificateListModels.size() > 0) {
						NewTikuUtils newTikuUtils = new NewTikuUtils(getActivity(), moduleList.get(i).getModule_name(), certificateListModels, KZmsg);
						add_view_linear.addView(newTikuUtils.getView());
					}
					break;
				case 110:// 直播轮播
					// Uses the same liveListModels as case 103, so both can appear on one page,
					// and the single headerLiveView is reused across rebuilds.
					if (liveListModels.size() > 0) {
						add_view_linear.addView(headerLiveView.getView());
						headerLiveView.openPagers(liveListModels);
					}
					break;
				case 111:// 财经每日音频
					
					//更改财经快报的请求刷新类型
					HashMap<String, String> mapfin2 = new HashMap<String, String>();
					// Writes "home_find" as "false" to shared preferences before any audio view is
					// built.
					mapfin2.put("home_find", "false");
					SPFUtile.saveSharePreferensFinals(mapfin2,getActivity());
					
					// The audio URL is a fixed prefix plus the model's file path. The instance is
					// stored for finishMediaPlay and stopMediaPlay and is also handed to
					// FindMediaplayUtils. Both KuaibaoFenxiangUtils below use the same model, told
					// apart by "1" and "2".
					mediaplayViewUtil =new FindMediaplayViewUtil(getActivity(), "http://media.example/"+financialMapModel.getFilepath(),
							financialMapModel.getDailyMap_title(), financialMapModel.getDocid(), mQueue, financialMapModel.getHasContent());
					FindMediaplayUtils financeDailyUtils = new FindMediaplayUtils(getActivity(), financialMapModel, mediaplayViewUtil);
					add_view_linear.addView(financeDailyUtils.getView());
					KuaibaoFenxiangUtils kuaibaoFenxiangUtils = new KuaibaoFenxiangUtils(getActivity(), "学院快报", "1", financialMapModel);
					add_view_linear.addView(kuaibaoFenxiangUtils.getView());
					KuaibaoFenxiangUtils kuaibaoFenxiangUtils2 = new KuaibaoFenxiangUtils(getActivity(), "重要分享", "2", financialMapModel);
					add_view_linear.addView(kuaibaoFenxiangUtils2.getView());
				
					break;
				case 116:// 专业测评
						if (careerTestListModels.size()>0) {
							ZhuanyeCeshiUtils  zhuanyeCeshiUtils = new ZhuanyeCeshiUtils(getActivity(),moduleList.get(i).getModule_name(),careerTestListModels,mQueue);
							add_view_linear.addView(zhuanyeCeshiUtils.getView());
						}
				
					break;
				default:
					break;
				}
			}
			// Re-attaches the color listeners after each rebuild, using the current RGB values and
			// the banner height converted from px to dp.
			Util.initListeners(changeColorUtil.rgb()[0],
					changeColorUtil.rgb()[1], changeColorUtil.rgb()[2],
					add_slideshow_linear, scrollview, search_rl, back_top,DensityUtil.px2dip(getActivity(), height));
			
			}

	}
	/**
	 * 每日一测答案方法
	 * @param KZ  每日一测选择的答案
	 * @param type   选择的索引
	 */
	
	public void mrycDanXuanAnswer(String KZ,String type) {
		// Stays null until module 108 has been built at least once.
		if (mrycUtils!=null) {
			mrycUtils.getAnswerDanXuan(KZ, type);
		}
	}
	// 调动预约跟购买情况
	ReduLiveUtils liveUtils;

	/**
	 * Does nothing until module 103 has been built.
	 */
	public void find_live_buy(int id) {
		if (liveUtils != null) {
			liveUtils.live_buy(id);
		}
	}

	@Override
	public void onRefresh() {
		// Reloads the whole page, and the spinner is turned off in successFindValues or
		// errorAsynFind.
		postAsyn();

	}

	/**
	 * 更新界面颜色方法
	 */
	public void changeCloer() {
		if (changeColorUtil != null) {
			// Applies the same listener setup as the end of successFindValues, so new colors take
			// effect without reloading data.
			Util.initListeners(changeColorUtil.rgb()[0],
					changeColorUtil.rgb()[1], changeColorUtil.rgb()[2],
					add_slideshow_linear, scrollview, search_rl, back_top, DensityUtil.px2dip(getActivity(), height));
		}
	}
	
	public void finishMediaPlay() {
		if (mediaplayViewUtil!=null) {
			
			// recoverStater runs before finishActivity.
			mediaplayViewUtil.recoverStater();
			mediaplayViewUtil.finishActivity();
		}
	}
	public void stopMediaPlay() {
		if (mediaplayViewUtil!=null) {
			
			// Calls only stopPlay and skips the two extra calls made by finishMediaPlay.
			mediaplayViewUtil.stopPlay();
		}
	}
	//异常处理
	public void errorAsynFind() {
		// Only stops the spinner, so the content already shown stays in place.
		if(swipe_ly.isRefreshing()) {
			swipe_ly.setRefreshing(false);}
		
	}
	/**
	 * 处理过问卷调查的情况
	 */

	public void setItemDiaocha() {
		
		// Reloads the whole page through the same request used by refresh.
		postAsyn();
	}

	public void getType(String numlist, String indexlist) {
		// Forwards to the live module if it exists, and does nothing otherwise.
		if (liveUtils!=null) {
			
			liveUtils.getType(numlist, indexlist);
		}
		
	}
	
}
