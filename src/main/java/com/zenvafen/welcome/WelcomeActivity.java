/*
 * Shows the launch screen, then decides which screen opens next. On the first launch it only shows
 * the scroll layout; on later launches it starts an ad request, and success(), getClassId() and
 * getErrorClassId() store results in shared preferences and end in time(). After 1.5 s, time()
 * either shows the ad image and counts that showing against the daily limit before guanggao()
 * waits 2 s more, or routes at once. intentMainActivity() picks the target from the deep-link type
 * and the stored token, then finishes this activity; tapping the ad clears intentActivity so that
 * routing is skipped.
 */
package com.zenvafen.welcome;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.baidu.mobstat.StatService;
import com.ralnenor.R;
import com.ralnenor.login.LoginActivity;
import com.ralnenor.performancemanage.JoinGroupActivity;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetAdInfoasyn;
import com.zenvafen.asyn.GetClassIdasyn;
import com.zenvafen.homeutil.IntentActivityUtil;
import com.zenvafen.homeutil.WebViewtTwoActivity;
import com.zenvafen.homeutil.ZhuanlanInformationActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.util.DateUtil;
import com.zenvafen.util.JpushUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.WellcomeScrollLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

//欢迎页
public class WelcomeActivity extends Activity implements View.OnClickListener {
	/**
	 * Runs the 1500 ms delay in time(); ggHandler runs the separate 2000 ms ad wait in guanggao().
	 */
	private Handler mUiHandler = new Handler();
	private WellcomeScrollLayout mScrollLayout;
	private Handler ggHandler = new Handler();
	private ImageView welcome_gg_iv, welcome_loding_iv;
	private RequestQueue mQueue;
	private MyApplication application;
	private String welcomeTime = "", addTimes;
	/**
	 * Becomes "true" only when, on the same day, the stored count string equals ad_times; time()
	 * checks it before showing the ad.
	 */
	private String ad_pic_hidden = "false";
	private int count = 1;// 显示次数
	private String ad_times;
	/**
	 * Cleared when the ad is tapped, so the delayed runnable in guanggao() skips routing and the
	 * course screen opened from onClick is the only destination.
	 */
	private boolean intentActivity = true;// 设置跳转页面
	private String ad_pic_path = "";// 传递的图片
	private String ad_course_id = "";// 广告位 课程id
	private String ad_course_type = "";// 广告位

	/**
	 * Set only from a non-null uri, so whenever type is non-empty, uri is non-null and its query
	 * parameters can be read in intentMainActivity().
	 */
	private String type = "";// 跳转
	private Uri uri;// 获取跳转信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.wendafragmentactivity);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		initView();
		sp();// 添加字典
		Intent intent = getIntent();
		uri = intent.getData();
		if (uri != null) {
			if (uri.getQueryParameter("type") != null) {
				type = uri.getQueryParameter("type");// 获取类型参数
			}
		}
		// Reads the ad counters in onCreate; the runnable posted by time() runs on this thread's
		// looper only after onCreate returns, so it always sees these values.
		getSharePreferensFinals();

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "WelcomeActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "WelcomeActivity");
	}

	public void sp() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Resets the stored asyn_name entry to an empty string on every launch.
		hashMap.put("asyn_name", "");
		SPFUtile.saveSharePreferensFinals(hashMap, this);
	}

	public void getSharePreferensFinals() {
		welcomeTime = SPFUtile.getSharePreferensFinals("welcomeTime", this);// 上次广告页显示的时间
		ad_times = SPFUtile.getSharePreferensFinals("ad_times", this);// 设置的广告页显示的次数
		addTimes = SPFUtile.getSharePreferensFinals("addTimes", this);// 当天已显示的次数
		// Example: with welcomeTime equal to today, ad_times "3" and addTimes "3" hide the ad,
		// while "3" and "2" leave it shown; on any other day the count restarts from "0" and
		// ad_times is blanked, so the ad is not hidden.
		if (DateUtil.todayTime().equals(welcomeTime)) {// 判断现在的时间是否是上次显示的时间
			if (ad_times.equals(addTimes)) {// 设置次数是否等于累计次数
				ad_pic_hidden = "true";// 如果累计次数和设置次数相同那么就不显示广告
			}
		} else {
			addTimes = "0";
			ad_times = "";
		}
	}

	// 设置SharePreferens 值
	public void saveSharePreferensFinals(String key, String value) {
		HashMap<String, String> map = new HashMap<>();
		map.put(key, value);
		SPFUtile.saveSharePreferensFinals(map, this);
	}

	// 初始化View
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initView() {
		mScrollLayout = (WellcomeScrollLayout) findViewById(com.calranix.R.id.tv_surveyname);
		welcome_gg_iv = (ImageView) findViewById(com.calranix.R.id.relative_jallator);
		welcome_gg_iv.setOnClickListener(this);
		welcome_loding_iv = (ImageView) findViewById(com.calranix.R.id.relative_jixiaoguanli);

			String firstwelcome = SPFUtile.getSharePreferensFinals("firstwelcome", this);
			// Only the first launch shows the scroll layout; this branch starts no ad request, so
			// time() is not reached from initView.
			if (TextUtils.isEmpty(firstwelcome)) {// 为空说明第一次开启app
				saveSharePreferensFinals("firstwelcome", "true");
				mScrollLayout.setVisibility(View.VISIBLE);
			} else {
				mScrollLayout.setVisibility(View.GONE);
				welcome_loding_iv.setVisibility(View.VISIBLE);
				GetAdInfoasyn getAdInfoasyn = new GetAdInfoasyn(this);
				getAdInfoasyn.postHttp(mQueue);
			}
	}

	/**
	 * Keeps the ad on screen for 2000 ms, then routes, unless a tap on the ad has cleared
	 * intentActivity in the meantime.
	 */
	public void guanggao() {
		ggHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (intentActivity) {
					intentMainActivity();
				}
			}
		}, 2000);

	}

	// 跳转到主页面
	public void intentMainActivity() {
		// A splash left with Back opens nothing when its wait ends.
		if (isFinishing()) {
			return;
		}
		String token = SPFUtile.getSharePreferensFinals("token", this);
		// An empty token forces type to "", so a deep link opened without a login falls through to
		// the empty-type branch and opens LoginActivity.
		if (TextUtils.isEmpty(token)) {
			type = "";
		}
		// These types all open MainActivity with no extras; "1", "2", "6" and "13" open their own
		// screens using values taken from the uri.
		if (type.equals("3") || type.equals("4") || type.equals("5")
				|| type.equals("7") || type.equals("8") || type.equals("9")
				|| type.equals("10") || type.equals("11") || type.equals("12")) {// 直接跳转到固定的页面
			Intent intent = new Intent(WelcomeActivity.this,
					MainActivity.class);
			startActivity(intent);
			// 固定页面跳转
		} else if (type.equals("1")) {// 直接跳转到圈子页面
			Intent intent = new Intent(WelcomeActivity.this,
					JoinGroupActivity.class);
			intent.putExtra("chuanzhi", "1");
			startActivity(intent);
			// 固定页面跳转
		} else if (type.equals("2")) {
			// 传递 course_id course_type 的值
			IntentActivityUtil
					.kechengIntentActivity(WelcomeActivity.this, "false",
							uri.getQueryParameter("course_type"), uri
									.getQueryParameter("course_id"), "0", "2");
		} else if (type.equals("6")) {
			Intent intent = new Intent(WelcomeActivity.this,
					WebViewtTwoActivity.class);
			intent.putExtra("title", "每日爱语");
			intent.putExtra("back", "false");
			intent.putExtra(
					"url",
					"http://app.example/genii/showme/daily_detail.php?docid="
							+ uri.getQueryParameter("docid"));
			intent.putExtra("type", uri.getQueryParameter("docid"));
			intent.putExtra("content", "爱在字里行间,爱在每日爱语");
			startActivity(intent);
			// 跳转到每日爱语
		} else if (type.equals("13")) {
			Intent intent = new Intent(WelcomeActivity.this,
					ZhuanlanInformationActivity.class);
			intent.putExtra("column_id", uri.getQueryParameter("column_id"));
			intent.putExtra("type", "2");
			startActivity(intent);
			// 跳转到明星专栏 详情
		} else {
			// A non-empty type that matches none of the branches above, such as "14", starts no
			// activity here, and the screen simply finishes.
			if (TextUtils.isEmpty(type)) {
				// The two token conditions are exact opposites, so exactly one of MainActivity or
				// LoginActivity opens.
				if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(
						"token", this))) {
					// 启动时设置下别名jpushAlias
					JpushUtil jpushUtil = new JpushUtil(this);
					jpushUtil.setAlias();
					Intent intent = new Intent(WelcomeActivity.this,
							MainActivity.class);
					startActivity(intent);
				} else if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(
						"token", this))) {
					Intent intent = new Intent(WelcomeActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
			}
		}
		// Runs on every branch, so the welcome screen does not stay on the back stack behind the
		// new screen.
		finish();
	}

	// 获取启动页广告成功 传值
	public void success(String ad_pic_path, String ad_course_id,
			String ad_course_type, String ad_times) {
		this.ad_pic_path = ad_pic_path;
		this.ad_course_id = ad_course_id;
		this.ad_course_type = ad_course_type;
		// Only ad_times is persisted; the picture path and course fields live only in this
		// instance.
		saveSharePreferensFinals("ad_times", ad_times);
		if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("token", this))) {
			GetClassIdasyn getClassIdasyn = new GetClassIdasyn(this);
			getClassIdasyn.postHttp(mQueue);
		} else {
			time();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.relative_jallator:
			if (!TextUtils.isEmpty(ad_course_id)
					&& !TextUtils.isEmpty(ad_course_type)) {
				// A tap does nothing unless the ad came with a course id and type and a memid is
				// stored; otherwise the timed routing continues.
				if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(
						"memid", this))) {
					intentActivity = false;
					Intent intent = new Intent(this, NewWebViewtActivity.class);
					intent.putExtra("course_id", ad_course_id);
					intent.putExtra("course_type", ad_course_type);
					intent.putExtra("class_id", "0");
					intent.putExtra("pic_path", "2");
					intent.putExtra("Main", "false");
					intent.putExtra("type", "1");
					startActivity(intent);
					finish();
				}
			}
			// 有课程id 类型 直接跳转到课程界面
			break;

		default:
			break;
		}
	}

	/**
	 * Routes immediately, with the same isFinishing() check but none of the delays in time() or
	 * guanggao().
	 */
	public void intentActivity() {
		intentMainActivity();
	}

	public void getClassId(String msg, String code, String class_id,
			String version_notice, String app_url, String force_update) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("welcome_msg", msg);
		hashMap.put("welcome_code", code);
		hashMap.put("welcome_class_id", class_id);
		hashMap.put("welcome_version_notice", version_notice);
		hashMap.put("welcome_app_url", app_url);
		hashMap.put("welcome_force_update", force_update);
		SPFUtile.saveSharePreferensFinals(hashMap, this);
		time();
	}

	public void getErrorClassId() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Clearing memid and token makes intentMainActivity() open LoginActivity and also disables
		// the ad tap in onClick.
		hashMap.put("memid", "");
		hashMap.put("token", "");
		SPFUtile.saveSharePreferensFinals(hashMap, this);
		time();
	}

	// 控制时间
	public void time() {
		mUiHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 有广告图且当天显示次数未满时显示广告图
				if (!TextUtils.isEmpty(ad_pic_path)) {
					// The date and count are saved before the image loads, so a showing is counted
					// even if the image never appears.
					if (ad_pic_hidden.equals("false")) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						// 现在的时间
						hashMap.put("welcomeTime", DateUtil.todayTime());
						// Example: a stored addTimes of "2" saves 1 + 2 = "3", and an empty value
						// saves "1"; a non-numeric stored value makes Integer.valueOf throw
						// NumberFormatException.
						if (!TextUtils.isEmpty(addTimes)) {
							hashMap.put("addTimes", count
									+ Integer.valueOf(addTimes) + "");
						} else {
							hashMap.put("addTimes", count + "");
						}
						SPFUtile.saveSharePreferensFinals(hashMap,
								WelcomeActivity.this);
						welcome_gg_iv.setVisibility(View.VISIBLE);
						welcome_loding_iv.setVisibility(View.GONE);
						ImageLoader
								.getInstance()
								.displayImage(
										"http://images.example/"
												+ ad_pic_path,
										welcome_gg_iv,
										application.getOptions(), null);
						guanggao();
					} else {
						// With the daily limit reached, routing starts at once and the ad image is
						// never shown.
						intentMainActivity();
					}
				} else {
					intentMainActivity();
				}
			}
		}, 1500);
	}

}
