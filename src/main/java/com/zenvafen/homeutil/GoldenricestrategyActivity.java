/*
 * Lets the user pick a recharge product and a pay type, then requests an order and hands the reply
 * to the matching payment helper. onCreate builds the views, colours them, and sends a member-info
 * request and a product-list request on the application's shared Volley queue. It also registers a
 * receiver for the "wxpay" action. getInfo and values fill the account header and the product
 * grid, while product_id, pay_type and isFlag hold the choices that the pay button sends to
 * CreateOrderAsyn. The pay button stays disabled from the order request until submit, submitWX or
 * error is called, and a "wxpay" broadcast sends a GetMembalAsyn balance request.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.MoneyGridviewAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.CreateOrderAsyn;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.GetMembalAsyn;
import com.zenvafen.asyn.RechargeProductListasyn;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.model.RechargeProductModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱豆充值页面
 * 
 */
public class GoldenricestrategyActivity extends Activity implements
		OnClickListener {
	TextView title_text, xy_text;
	TextView right_optional;
	Button leftBtn;
	RequestQueue mQueue;
 
	// 账户信息
	TextView tv_name, tv_golden, tv_freegolden, yu;
	CircleImageView image_tx;

	ImageView xy_logo;
	LinearLayout linearlayout, xieyi_linear;

	MyGridView gridview;
	MoneyGridviewAdapter adapter;
	Button btn;
	TextView infoe_tv;
	/* 微信支付支付宝支付 */
	// 支付类型
	String pay_type = "wx";

	RelativeLayout title_bar_layout, zhifubao_rl, weixin_rl;
	ImageView zfb_logo, wx_logo;

	// 是否同意付费协议
	boolean isFlag = true;

	// 产品id
	String product_id = "0";
	ChangeColorUtil changeColorUtil;

	MyApplication application;

	// 微信
	WeiXinPayUtils payUtils;
	// 支付宝
	ZhiFuBaoUtils zhiFuBaoUtils;

	private MyBroadcastReceiver myBroadcastReceiver;

	/**
	 * Replaced in values by the same list object the adapter shows, so a grid position indexes
	 * straight into it.
	 */
	List<RechargeProductModel> list = new ArrayList<RechargeProductModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupanalyze__left_listview_title_five);
		application=(MyApplication) getApplicationContext();
		mQueue =application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColorUtil = new ChangeColorUtil(this);
		// Must run after initView, because it reads tv_freegolden, xy_text, tv_golden and btn,
		// which are only assigned there; calling it earlier would throw a NullPointerException.
		changeColor();
		new GetMemInfoasyn(this).postHttp(mQueue);
		new RechargeProductListasyn(this).postHttp(mQueue);
		myBroadcastReceiver=new MyBroadcastReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction("wxpay");
		// Unregistered in onDestroy, so the receiver is only registered while the activity exists.
		registerReceiver(myBroadcastReceiver, filter);
	}

	/**
	 * Applies the colour from ChangeColorUtil to the title bar, three text views and the pay
	 * button background, passing 10dp converted to pixels along with the button colour.
	 */
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		tv_freegolden.setTextColor(changeColorUtil.color());
		xy_text.setTextColor(changeColorUtil.color());
		tv_golden.setTextColor(changeColorUtil.color());
		ChangeColorUtil.setBackColor(this, btn,
				DensityUtil.dip2px(this, 10), changeColorUtil.color());
	}

	private void initView() {
		infoe_tv = (TextView) findViewById(com.calranix.R.id.yu);
		xy_text = (TextView) findViewById(com.calranix.R.id.tv_name);
		xy_text.setOnClickListener(this);
		yu = (TextView) findViewById(com.calranix.R.id.diagnose_viewPager1);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("爱豆充值");
		tv_name = (TextView) findViewById(com.calranix.R.id.ttview_two);

		tv_golden = (TextView) findViewById(com.calranix.R.id.select_listview);
		tv_freegolden = (TextView) findViewById(com.calranix.R.id.add_student);
		tv_freegolden.setOnClickListener(this);

		image_tx = (CircleImageView) findViewById(com.calranix.R.id.rl_group);
		linearlayout = (LinearLayout) findViewById(com.calranix.R.id.textview_moods);
		right_optional = (TextView) findViewById(com.calranix.R.id.disc_one);
		right_optional.setText("购买记录");
		right_optional.setVisibility(View.VISIBLE);
		right_optional.setOnClickListener(this);
		gridview = (MyGridView) findViewById(R.dimen.content_txt_smallest);
		// 取消GridView焦点
		gridview.setFocusable(false);
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marks the tapped position in the adapter and records that product's id; this
				// relies on list holding the same items, in the same order, as the adapter.
				adapter.setData(position);
				product_id = list.get(position).getProduct_id();
			}
		});
		zhifubao_rl = (RelativeLayout) findViewById(com.calranix.R.id.ed_say);
		zhifubao_rl.setOnClickListener(this);
		weixin_rl = (RelativeLayout) findViewById(com.calranix.R.id.select_studentimage);
		weixin_rl.setOnClickListener(this);
		wx_logo = (ImageView) findViewById(com.calranix.R.id.student_listview);
		zfb_logo = (ImageView) findViewById(com.calranix.R.id.tv_dafenduitashuo);
		btn = (Button) findViewById(com.calranix.R.id.tv_red);
		btn.setOnClickListener(this);
		xieyi_linear = (LinearLayout) findViewById(com.calranix.R.id.tv_niming);
		xy_logo = (ImageView) findViewById(com.calranix.R.id.image_tx);
		xy_logo.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(8);
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case com.calranix.R.id.ed_say:
			pay_type = "zfb";
			zfb_logo.setBackgroundResource(R.drawable.city_no);
			wx_logo.setBackgroundResource(R.drawable.one_hui_pic);
			break;

		case com.calranix.R.id.tv_red:
			// Disabling the button keeps a second order from being sent while one is pending; the
			// third argument is passed as the fixed string "1".
			if (isFlag) {
				btn.setEnabled(false);
				new CreateOrderAsyn(this).postHttp(mQueue, pay_type,
						product_id, "1");
			} else {
				Toast.makeText(this, "请阅读并同意“星河平台用户付费协议", 0).show();
			}
			break;
		case com.calranix.R.id.tv_zuoyename:
			setResult(8);
			finish();
			break;
		case com.calranix.R.id.disc_one:
			Intent intent = new Intent(this, BuyMoneyListActivity.class);
			startActivity(intent);
			break;
		case com.calranix.R.id.add_student:
			Intent intent2 = new Intent(this, GainKimmyActiyity.class);
			startActivity(intent2);
			break;
		case com.calranix.R.id.select_studentimage:
			pay_type = "wx";
			zfb_logo.setBackgroundResource(R.drawable.one_hui_pic);
			wx_logo.setBackgroundResource(R.drawable.city_no);
			break;

		// Toggles agreement consent and swaps the icon; while isFlag is false, the pay button only
		// shows a toast.
		case com.calranix.R.id.image_tx:
			if (isFlag) {
				isFlag = false;
				xy_logo.setBackgroundResource(R.drawable.one_hui_pic_right);
			} else {
				isFlag = true;
				xy_logo.setBackgroundResource(R.drawable.xianhua_bac);
			}
			break;
		case com.calranix.R.id.tv_name:

			// Opens the payment agreement page in WebViewtTwoActivity, passing a title, a url and
			// a type of "-2" as extras.
			Intent webIntent = new Intent(this, WebViewtTwoActivity.class);
			webIntent.putExtra("title", "支付协议");
			webIntent
					.putExtra("url","http://portal.example/genii/assets/pay/payprotocol.html");
			webIntent.putExtra("type", "-2");
			startActivity(webIntent);
			break;
		}
	}

	/**
	 * Fills the account header: the name with a label, the avatar loaded from a fixed host plus
	 * the file path (or a default image when the path is empty), and the whole-number part of the
	 * balance. It then makes the header and the free-golden link visible.
	 */
	public void getInfo(GetMemInfoModel getMemInfoModel) {
		tv_name.setText("账户：" + getMemInfoModel.getMemname());
		if (!TextUtils.isEmpty(getMemInfoModel.getFilepath())) {
			ImageLoader.getInstance().displayImage(
					"http://images.example/" + getMemInfoModel.getFilepath(),
					image_tx, application.getOptions(), null);
		}else{
			image_tx.setImageResource(R.drawable.myself_study_pic);
		}
		if (!TextUtils.isEmpty(getMemInfoModel.getMembal())) {
			String membal = getMemInfoModel.getMembal();
			// 去掉小数部分
			int dot = membal.indexOf(".");
			tv_golden.setText(""
					+ (dot >= 0 ? membal.substring(0, dot) : membal));
		}
		linearlayout.setVisibility(View.VISIBLE);
		tv_freegolden.setVisibility(View.VISIBLE);

		
	}

	/**
	 * Preselects the first product's id so that paying without tapping a tile still sends a real
	 * product; with an empty list, product_id keeps its previous value. The adapter is rebuilt
	 * over the new list on each call.
	 */
	public void values(List<RechargeProductModel> lists, String info) {
		if (lists.size() > 0) {
			product_id = lists.get(0).getProduct_id();
		}
		list = lists;
		adapter = new MoneyGridviewAdapter(this, lists);
		gridview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		infoe_tv.setText(info);
	}

	// 支付宝
	public void submit(String order_string) {
		// Re-enables the pay button and passes the order string to ZhiFuBaoUtils, which is created
		// on first use and reused afterwards.
		btn.setEnabled(true);
		if (zhiFuBaoUtils == null) {
			zhiFuBaoUtils = new ZhiFuBaoUtils(this, mQueue);
		}
		zhiFuBaoUtils.payV2(order_string);
	}

	// 失败
	public void error() {
		// Only re-enables the pay button so that the user can try the order again.
		btn.setEnabled(true);
	}

	// 返回余额
	public void getmembal(String membal) {
		// Shows the balance exactly as given, without dropping the fractional part as getInfo
		// does.
		tv_golden.setText(membal + "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myBroadcastReceiver);
	}

	class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only "wxpay", so this branch sends a GetMembalAsyn request on the
			// shared queue to refresh the balance.
			if (intent.getAction().equals("wxpay")) {
				// 微信支付后刷新余额
					new GetMembalAsyn(GoldenricestrategyActivity.this)
							.postHttp(mQueue);
			}
		}
	}

	// 微信
	public void submitWX(String partnerid, String noncestr, String timestamp,
			String prepayid, String sign) {
		// Re-enables the pay button, creates WeiXinPayUtils once, and forwards the five order
		// fields to testWxPay on every call.
		btn.setEnabled(true);
		if (payUtils == null) {
			payUtils = new WeiXinPayUtils(this);
			payUtils.testWxPay(partnerid, noncestr, timestamp, prepayid, sign);

		} else {
			payUtils.testWxPay(partnerid, noncestr, timestamp, prepayid, sign);
		}

	}
}
