/*
 * Sets up process-wide services when the app starts: a static instance, push, the TIM messaging
 * SDK, an image-loader helper, a crash handler, and statistics only for a user whose memid is
 * saved. Adapters and screens reach it by casting the application context or via getInstance, to
 * get the lazily built Volley queue and shared image options. Several registries record activities
 * so groups of screens can be finished together; most hold weak references so registering does not
 * keep a screen alive. TIM login, logout and a forced-offline handler are wrapped here; the
 * handler blanks the saved token and memid and opens DialogActivity.
 */
package com.zenvafen.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;
import com.ralnenor.login.DialogActivity;
import com.zenvafen.util.ImageloaderUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.ShareKeyUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
	public ImageloaderUtil imageloaderUtil;
	/**
	 * Weak references here are what clearActivity finishes; class_activity holds strong references
	 * to the same activities.
	 */
	public List<WeakReference<Activity>> activity_clear = new LinkedList<WeakReference<Activity>>();
	public List<Activity> class_activity = new ArrayList<Activity>();
	private RequestQueue mRequestQueue;
	private List<WeakReference<Activity>> loginList = new LinkedList<WeakReference<Activity>>();
	private List<WeakReference<Activity>> JoinList = new LinkedList<WeakReference<Activity>>();
	private List<WeakReference<Activity>> JoinListThree = new LinkedList<WeakReference<Activity>>();
	public List<String> list_phone = new ArrayList<String>();
	private List<WeakReference<Activity>> JoinListTwo = new LinkedList<WeakReference<Activity>>();
	public List<String> list = new ArrayList<String>();
	/**
	 * Null until onCreate runs, so getInstance returns null before that.
	 */
	private static MyApplication instance;
	public static MyApplication getInstance() {
		return instance;
	}
	public String class_id = "0";
	public String mon = "0";

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ShareKeyUtil keyUtil = new ShareKeyUtil();
		keyUtil.getkey();
		JPushInterface.setDebugMode(true);
		// 初始化极光推送
		JPushInterface.init(this);
		TIMManager.getInstance().init(this);
		// Must be set before any getOptions call, which adapters make on every bind.
		imageloaderUtil = new ImageloaderUtil(getApplicationContext());
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		// Statistics start only when a memid is saved, that is, when a user is signed in from an
		// earlier session.
		if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("memid",
				getApplicationContext()))) {
			StatService.start(this);
		}
	}

	/**
	 * Built on first call and reused for the rest of the process.
	 */
	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public DisplayImageOptions getOptions() {
		return imageloaderUtil.getOptions();
	}

	public void addActivity(Activity activity) {
		// drop activities that are already finishing before adding the new one
		for (int i = 0; i < class_activity.size(); i++) {
			if (class_activity.get(i).isFinishing()) {
				class_activity.remove(i);
				i--;
			}
		}
		class_activity.add(activity);
		activity_clear.add(new WeakReference(activity));
	}

	public void clearActivity() {
		// The strong list is emptied, but activity_clear keeps its entries, so later calls visit
		// them again and skip references already cleared.
		class_activity.clear();
		for (WeakReference<Activity> activity : activity_clear) {
			if (activity.get() != null) {
				activity.get().finish();
			}
		}
	}

	public void addLoginActivity(Activity activity) {
		loginList.add(new WeakReference(activity));
	}

	/**
	 * Finishes every registered login activity still alive; the list is not emptied. The three
	 * Join registries below follow the same pattern.
	 */
	public void clearLoginActivity() {
		for (WeakReference<Activity> activity : loginList) {
			if (activity.get() != null) {
				activity.get().finish();
			}
		}
	}

	public void JoinActivity(Activity activity) {
		JoinList.add(new WeakReference(activity));
	}

	public void clearJoinActivity() {
		for (WeakReference<Activity> activity : JoinList) {
			if (activity.get() != null) {
				activity.get().finish();
			}
		}
	}

	public void JoinThreeActivity(Activity activity) {
		JoinListThree.add(new WeakReference(activity));
	}

	public void clearThreeJoinActivity() {
		for (WeakReference<Activity> activity : JoinListThree) {
			if (activity.get() != null) {
				activity.get().finish();
			}
		}
	}

	public void JoinTwoActivity(Activity activity) {
		JoinListTwo.add(new WeakReference(activity));
	}

	public void clearTwoJoinActivity() {
		for (WeakReference<Activity> activity : JoinListTwo) {
			if (activity.get() != null) {
				activity.get().finish();
			}
		}
	}

	public String getMon() {
		return mon;
	}

	public void setMon(String mon) {
		this.mon = mon;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	public void login(){
		// Disables local storage before login, as the SDK requires.
		TIMManager.getInstance().disableStorage();
		TIMUser user = new TIMUser();
		user.setAccountType("YOUR_ACCOUNT_TYPE");
		user.setAppIdAt3rd("YOUR_SDK_APP_ID");
		// The identifier and, further down, userSig are read from shared preferences.
		user.setIdentifier(SPFUtile.getSharePreferensFinals("memid",
				getApplicationContext()));
		// Logs in only while no user is logged in, so repeated calls after a successful login do
		// nothing; both callbacks are empty, so a failed login is not reported.
		if (TIMManager.getInstance().getLoginUser().equals("")) {
			TIMManager.getInstance().login(1400065008, user,
					SPFUtile.getSharePreferensFinals("userSig",
							getApplicationContext()), new TIMCallBack() {
								@Override
								public void onError(int i, String s) {
								}

								@Override
								public void onSuccess() {

								}
							});
		}
	}
	/**
	 * Registers the listener. When the account is forced offline, the app logs out and, whether
	 * or not the logout succeeds, clears token and memid and opens DialogActivity.
	 */
	public void forceOffline() {
		// Nothing is registered until forceOffline is called, so a forced logout before then
		// triggers none of this cleanup.
		TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
			@Override
			public void onForceOffline() {
				TIMManager.getInstance().logout(new TIMCallBack() {
					@Override
					public void onSuccess() {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("token", "");
						hashMap.put("memid", "");
						// With memid blanked, the next onCreate no longer starts statistics and
						// login passes an empty identifier.
						SPFUtile.saveSharePreferensFinals(hashMap, getApplicationContext());
						Intent mIntent = new Intent(getApplicationContext(), DialogActivity.class);
						// Required because the activity is started from the application context
						// rather than an activity.
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(mIntent);
					}
					@Override
					public void onError(int i, String s) {
						onSuccess();
					}
				});
			}

			@Override
			public void onUserSigExpired() {
			}
		});
	}
	/**
	 * Logs out with empty callbacks; unlike the forced path, saved token and memid stay in place.
	 */
	public void loginOut(){
		TIMManager.getInstance().logout(new TIMCallBack() {
			@Override
			public void onError(int i, String s) {
			}

			@Override
			public void onSuccess() {
			}
		});
	}
}
