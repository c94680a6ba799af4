/*
 * Shows the member profile screen: on creation it sends a member-info request through the
 * application's shared Volley queue and wires each row of the layout to open another activity. A
 * fetched GetMemInfoModel is handed to getInfo, which stops any refresh spinner, shows the scroll
 * view and fills in the name, authorisation badge, balance and avatar. errorAsynMy only stops the
 * spinner. Pull-to-refresh and a return from the user-info screen with request code 10000 both
 * repeat the same request. The swipe layout is enabled only while the scroll view sits at the top,
 * so scrolling inside the content does not start a refresh.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.performancemanage.ContentframeActivity;
import com.ralnenor.saoyisao.BanquanUserRenzhengActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.homeutil.MyCoolActivity;
import com.zenvafen.homeutil.SettingActivity;
import com.zenvafen.homeutil.UserInfoActivity;
import com.zenvafen.homeutil.YaoQingActivity;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.CustomSwipe;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
	ChangeColorUtil changeColorUtil;
	TextView my_text;
	private RelativeLayout chongzhi_iv,shoucang_tv,qiye_tv,yaoqing_tv,tixing_tv,setting_tv;
	private LinearLayout my_infor;
	private ImageView renzheng_iv;
	private CircleImageView image_logo;	//头像
	private ScrollView scrollview;		//Scrollview布局
	CustomSwipe swipe_ly;
	RequestQueue mQueue;
	MyApplication application;
	private TextView jm_tv,myname_tv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the container adds it
		// itself.
		View view=inflater.inflate(R.layout.activity_newexamination, container,false);	
		changeColorUtil=new ChangeColorUtil(getActivity());
		// The application context is cast to MyApplication to reach its shared queue and image
		// options. mQueue must be set before getAsyn runs, since getAsyn passes it to the request.
		application = (MyApplication) getActivity().getApplicationContext();
		mQueue = application.getRequestQueue();
		// The request is sent before initView binds the views. getInfo does nothing while swipe_ly
		// is still null.
		getAsyn();
		initView(view);
		return view;

	}	
	//加载数据
	public void getAsyn(){
		new GetMemInfoasyn(getActivity()).postHttp(mQueue);
	}
	@SuppressLint("ClickableViewAccessibility")
	private void initView(View view) {
		swipe_ly = (CustomSwipe) view.findViewById(com.calranix.R.id.tv_result_show);
		swipe_ly.setOnRefreshListener(this);
		// Returning false leaves the touch unconsumed, so the swipe layout still handles it as
		// usual.
		swipe_ly.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		});
		scrollview=(ScrollView)view.findViewById(com.calranix.R.id.c_tv);
		// 只有滚动到顶部时才允许下拉刷新
		scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener(){
			@Override
			public void onScrollChanged() {
				// getScrollY() is 0 only at the very top. Any downward scroll disables the pull
				// gesture until the content is back at the top.
				swipe_ly.setEnabled(scrollview.getScrollY() == 0 ? true : false);
			}
		});
		
		my_text=(TextView)view.findViewById(com.calranix.R.id.no_listview);
		// The colour comes from ChangeColorUtil. changeCloer applies it again later.
		my_text.setBackgroundColor(changeColorUtil.color());
		qiye_tv=(RelativeLayout)view.findViewById(com.calranix.R.id.linear_radioselect_ti);
		qiye_tv.setOnClickListener(this);
		chongzhi_iv=(RelativeLayout)view.findViewById(com.calranix.R.id.kecheng_tv);
		chongzhi_iv.setOnClickListener(this);
		renzheng_iv=(ImageView)view.findViewById(com.calranix.R.id.mopu_viewPager);
		yaoqing_tv=(RelativeLayout)view.findViewById(com.calranix.R.id.tv_radioabove);
		yaoqing_tv.setOnClickListener(this);
		shoucang_tv=(RelativeLayout)view.findViewById(com.calranix.R.id.tv_radionext);
		shoucang_tv.setOnClickListener(this);
		tixing_tv=(RelativeLayout)view.findViewById(com.calranix.R.id.xiti_tv);
		tixing_tv.setOnClickListener(this);
		setting_tv=(RelativeLayout)view.findViewById(com.calranix.R.id.mycool_viewPager);
		setting_tv.setOnClickListener(this);
		my_infor=(LinearLayout)view.findViewById(com.calranix.R.id.huifu);
		my_infor.setOnClickListener(this);
		image_logo=(CircleImageView)view.findViewById(com.calranix.R.id.tv_realization_earnings);
		myname_tv=(TextView)view.findViewById(com.calranix.R.id.myradio_viewpager);
		jm_tv=(TextView)view.findViewById(com.calranix.R.id.tv_dayseec_title);
	}

	/**
	 * This field is shared by every onClick case, and each case assigns a fresh Intent before
	 * starting an activity.
	 */
	Intent intent;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only 10000, the code used when opening UserInfoActivity, triggers a reload. Code 8 from
		// the strategy screen falls to default and is ignored.
		switch (requestCode) {
		case 10000:
			//个人信息返回
			new GetMemInfoasyn(getActivity()).postHttp(mQueue);
			break;

		default:
			break;
		}
	}
	/**
	 * Starts as an empty model so the invite row still has an object to read before getInfo has
	 * stored fetched data.
	 */
	GetMemInfoModel infoModel=new GetMemInfoModel();
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case com.calranix.R.id.mycool_viewPager:
			//设置
			new Getasyn(getActivity()).postHttps(mQueue, "settingMedth","personal");
			intent = new Intent();
			//意图切换
			intent.setClass(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		case com.calranix.R.id.linear_radioselect_ti:
			//认证
			new Getasyn(getActivity()).postHttps(mQueue, "BanquanUserRenzheng","personal");
			//意图切换
			intent = new Intent(getActivity(), BanquanUserRenzhengActivity.class);
			// The authorisation screen receives type "1" as a string extra.
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case com.calranix.R.id.kecheng_tv:
			//战略
			intent = new Intent(getActivity(), GoldenricestrategyActivity.class);
			startActivityForResult(intent, 8);
			break;
		case com.calranix.R.id.huifu:
			//更多资料
			intent = new Intent();
			intent.setClass(getActivity(), UserInfoActivity.class);
			// Opened for a result so onActivityResult can reload the profile when the user comes
			// back.
			startActivityForResult(intent, 10000);
			break;
		case com.calranix.R.id.xiti_tv:
			//习题综合练习
			intent = new Intent(getActivity(), ContentframeActivity.class);
			intent.putExtra("chuanzhi", "0");
			startActivity(intent);
			break;
		case com.calranix.R.id.tv_radioabove:
			//邀请有礼
			intent = new Intent();
			intent.setClass(getActivity(), YaoQingActivity.class);
			// Passes the invitation code from the last model stored by getInfo, or from the empty
			// initial model.
			intent.putExtra("invitationcode", infoModel.getInvitationcode());
			startActivity(intent);
			break;
		case com.calranix.R.id.tv_radionext:
			//我的收藏
			intent = new Intent();
			intent.setClass(getActivity(), MyCoolActivity.class);
			startActivity(intent);
			break;			
		}
	}
	//获取数据
	public void getInfo(GetMemInfoModel infoModel) {
		// Stored so later clicks, such as the invite row, use the latest data.
		this.infoModel=infoModel;
		if(swipe_ly!=null){
			if(swipe_ly.isRefreshing())
				swipe_ly.setRefreshing(false);
			if(scrollview!=null)
				scrollview.setVisibility(View.VISIBLE);
			if(myname_tv!=null)
				myname_tv.setText((infoModel.getMemname()));
			// "0" hides the authorisation badge, and any other value shows it.
			if(infoModel.getIs_authorised().equals("0")){
				if(renzheng_iv!=null)
					renzheng_iv.setVisibility(View.GONE);
			}else{
				if(renzheng_iv!=null)
					renzheng_iv.setVisibility(View.VISIBLE);
			}
			// The balance and the avatar are both updated only when jm_tv has been bound.
			if(jm_tv!=null){			
				if(!TextUtils.isEmpty(infoModel.getMembal())){
					//只显示整数部分
					int dot=infoModel.getMembal().indexOf(".");
					jm_tv.setText("爱豆:"+(dot<0 ? infoModel.getMembal() : infoModel.getMembal().substring(0, dot))); 
				}
				if(!TextUtils.isEmpty(infoModel.getFilepath())){
					// The file path is appended to a fixed image host and loaded with the
					// application's display options. An empty path falls back to the default
					// drawable.
					ImageLoader.getInstance().displayImage("http://images.example/"+infoModel.getFilepath(), image_logo, application.getOptions());
				}else{
					if(image_logo!=null)
						image_logo.setImageResource(R.drawable.myself_study_pic);
				}
			}
		}
	}

	//下拉刷新
	@Override
	public void onRefresh() {
		// Sends the same request as getAsyn. The spinner is cleared by getInfo or errorAsynMy.
		new GetMemInfoasyn(getActivity()).postHttp(mQueue);
	}
	
	/**
	 * Reapplies the current colour from ChangeColorUtil to the header text, for use after the
	 * colour setting changes.
	 */
	public void changeCloer(){
		if (changeColorUtil!=null)
			my_text.setBackgroundColor(changeColorUtil.color());
	}

	/**
	 * Stops the refresh spinner without touching the shown data.
	 */
	public void errorAsynMy() {
		if (swipe_ly.isRefreshing())
			swipe_ly.setRefreshing(false);
	}
}
