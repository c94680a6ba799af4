/*
 * Plays a live or scheduled broadcast full screen with group chat, floating hearts, gifts, likes,
 * favourites, sharing and watch-time tracking. onCreate makes sure the IM user is logged in as the
 * stored memid and then requests the live info. infer applies that info. When a booktime is set,
 * it starts a one-second countdown thread; otherwise it joins the chat group, and only after the
 * join succeeds does it start the conversation, message listener and player. Incoming group
 * messages pass through parseIMMessage into a chat list of at most five rows, or into custom
 * handlers for the online count, gift animations and balance. Leaving goes through outIIM and
 * submitTime, and onDestroy stops the player, timers, handlers and listener.
 */
package com.ralnenor.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.ralnenor.share.UmengDialog;
import com.ralnenor.share.UmengGloble;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetMembalAsyn;
import com.zenvafen.asyn.RecordLiveCourseTimeasyn;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DateTimeUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.GiftFrameLayout;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.share.util.ShareUtile;
import com.fenvilor.activity.CaisiReportActivity;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint({ "SimpleDateFormat", "InflateParams" }) public class LiveStreamingActivity
		extends Activity implements OnClickListener {
	// Static, so the two-press exit window is shared by every instance of this screen. The first
	// back press sets it, and a timer clears it 2000 ms later.
	private static Boolean isExit = false;
	LiveListAdapter adapter;
	NoScrollListView pl_list;
	Button send;
	EditText send_edit;
	LinearLayout send_linear;
	TXCloudVideoView video_view;
	TextView end_text;
	LinearLayout linear_ll;
	TextView people_count;
	RelativeLayout relative;
	// Chat rows shown in pl_list. send and handleTextMessage both cap it at five by dropping index
	// 0 after each add.
	List<MessageGetModel> list = new ArrayList<MessageGetModel>();
	RelativeLayout teacher_infor;
	TextView teacher_name;
	com.zenvafen.view.util.CircleImageView teacher_logo;
	RequestQueue mQueue;
	TXLivePlayer mLivePlayer;
	MyApplication application;
	ImageView bac_iv;
	LinearLayout loading;
	RelativeLayout clear;
	TextView clear_tv, finish_tv, comment_tv, flower_tv, share_tv, report_tv,
			collect_tv, praise_tv, packup_tv;
	private String currentDateTime;
	String remainDateTime;
	String memid;
	private GiftFrameLayout giftFrameLayout1;
	private GiftFrameLayout giftFrameLayout2;
	// Runs on the thread that created the activity. Every message, whatever its what, moves
	// currentDateTime on by one second. A what of 1, sent once a second by ShopThread, also
	// recomputes the time left until bean's booktime.
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			if (msg.what == 1) {
				remainDateTime = DateTimeUtil
						.getRemainTime(getTime(), bean.getBooktime());
				// When the countdown reaches "0", setting isExittwo ends ShopThread's loop. The
				// live info is then requested again with the same type rule as onCreate.
				if (remainDateTime.equals("0")) {
					isExittwo = true;
					if (getIntent().getStringExtra("type").equals("1")) {
						new wealthVodgetLiveInfoAsyn(LiveStreamingActivity.this)
								.postHttp(getIntent().getStringExtra("live_id"),
										getIntent().getStringExtra("class_id"));
					} else {
						new getLiveInfoAsyn(LiveStreamingActivity.this)
								.postHttp(mQueue,
										getIntent().getStringExtra("live_id"));
					}
				}
			} 
			currentDateTime = DateTimeUtil
					.getDateAddOneSecond(currentDateTime);
		}
	};
	// r, g and b hold eight colour components that are read together at index colorNumber. These
	// arrays and timesleep must all keep length 8, because colorNumber wraps at 8.
	int[] r = { 17, 74, 236, 214, 107, 222, 248, 137 };
	int[] g = { 183, 24, 121, 36, 69, 89, 225, 229 };
	int[] b = { 238, 107, 172, 57, 132, 90, 67, 63 };
	HeartLayout mHeartLayout;
	// Drives the heart loop started in hua. It is cancelled on play end or disconnect and in
	// onDestroy, and a cancelled java.util.Timer cannot schedule again.
	private Timer mTimer = new Timer();
	// Pause in milliseconds taken on the timer thread after each heart tick, chosen by
	// colorNumber, so hearts arrive at uneven intervals.
	int[] timesleep = { 500, 30, 100, 30, 500, 40, 40, 400 };
	int colorNumber = 0;
	// True while the input bar send_linear is open; the comment button and the send button change
	// it.
	boolean isShow = false;
	// Set once onFocusChange has shown the keyboard. While it is set, a back press closes the
	// input bar instead of starting the exit flow.
	boolean isBackKeyShow = false;
	private TIMMessageListener msgListener = new TIMMessageListener() {
		// 新消息回调
		@Override public boolean onNewMessages(List<TIMMessage> list) {
			parseIMMessage(list);
			return false;
		}
	};
	// Record whether the full overlay and the right-hand button column are visible. Both start
	// visible, and onClick flips each after hiding or showing.
	boolean isShowConceal = true;
	boolean isShowConcealTwo = true;
	// Seconds watched for this member and live. MyThread keeps it in step with shared preferences,
	// and submitTime sends it.
	int addTime = 0;
	// Bound to the main looper and runs MyThread's once-a-second watch counter, so
	// removeCallbacksAndMessages(null) stops that counting.
	@SuppressLint("HandlerLeak") Handler myHandler = new Handler(
			Looper.getMainLooper());
	boolean isClick_good = false;
	boolean isCollect_good = false;
	getLiveInfoBean bean = new getLiveInfoBean();
	// Gate for adding hearts: "true" once the group join succeeds and "false" after the stream
	// ends. Any value other than "true" stops new hearts, but the timer keeps running.
	public String beginHua = "false";
	// Lets hua schedule its heart task only once, even if infer runs again.
	private boolean isHuaStarted = false;
	LianDialog dialog1;
	List<GiftListModel> giftListModels = new ArrayList<GiftListModel>();
	// Gift balance. It is seeded from the live info, replaced by membalInfo custom messages or
	// getmembal, and lowered locally when a gift is sent.
	Long membal = 0l;
	// Ends ShopThread's loop. It is set when the countdown reaches zero and in onDestroy.
	private boolean isExittwo = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on for the whole session. ADJUST_RESIZE resizes the window so the input
		// bar stays above the keyboard.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 全屏，隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 是否横竖屏
		if (getIntent().getStringExtra("isFlag").equals("2")) {
			setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			count=5;
		}
		setContentView(R.layout.activity_livesettingmoney);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		memid= SPFUtile.getSharePreferensFinals("memid",this);
		mQueue = application.getRequestQueue();
//		发送广播
			Intent intent = new Intent("home_find");
			sendBroadcast(intent);
//		判断是否登录IM
		if (TIMManager.getInstance().getLoginUser()
				.equals(SPFUtile.getSharePreferensFinals("memid",
						LiveStreamingActivity.this))) {
			// A type of "1" uses the request that also sends class_id. Any other type uses the
			// shared Volley queue with live_id only.
			if (getIntent().getStringExtra("type").equals("1")) {
				new wealthVodgetLiveInfoAsyn(LiveStreamingActivity.this)
						.postHttp(getIntent().getStringExtra("live_id"),
								getIntent().getStringExtra("class_id"));
			} else {
				new getLiveInfoAsyn(LiveStreamingActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("live_id"));
			}
		} else {
			// Local message storage is turned off before logging in with the memid and userSig
			// from shared preferences.
			TIMManager.getInstance().disableStorage();
			TIMUser user = new TIMUser();
			user.setAccountType("YOUR_ACCOUNT_TYPE");
			user.setAppIdAt3rd("YOUR_SDK_APP_ID");
			user.setIdentifier(
					SPFUtile.getSharePreferensFinals("memid",
							LiveStreamingActivity.this));
			// 发起登录请求
			TIMManager.getInstance().login(1400065008, // sdkAppId
					user, // 用户身份
					SPFUtile.getSharePreferensFinals("userSig",
							LiveStreamingActivity.this), // 用户身份凭证
					new TIMCallBack() {
						@Override public void onSuccess() {
							// 登录成功
							if (getIntent().getStringExtra("type")
									.equals("1")) {
								new wealthVodgetLiveInfoAsyn(
										LiveStreamingActivity.this)
										.postHttp(getIntent()
														.getStringExtra("live_id"),
												getIntent()
														.getStringExtra(
																"class_id"));
							} else {
								new getLiveInfoAsyn(LiveStreamingActivity.this)
										.postHttp(mQueue,
												getIntent().getStringExtra(
														"live_id"));
							}
						}

						@Override
						public void onError(int code, String desc) {
							// A failed login shows the error code and closes the screen, so no
							// live info is requested.
							Toast.makeText(LiveStreamingActivity.this,
									"进入房间失败" + code,
									Toast.LENGTH_SHORT).show();
							finish();
						}
					});
		}
		// Runs right after the login or request is started, before their callbacks, so the fields
		// that infer and the message handlers use are already bound.
		initView();
	}
//动画
	public void hua() {
		// Starts the heart loop once: first after 500 ms, then at a fixed 150 ms rate. Each tick
		// posts to mHeartLayout's thread, which adds a heart while beginHua is "true" and steps
		// colorNumber through 0..7. The tick then sleeps the timer thread by a timesleep entry.
		if (isHuaStarted) {
			return;
		}
		isHuaStarted = true;
		mHeartLayout = (HeartLayout) findViewById(com.calranix.R.id.gaoqing_tv);
		mTimer.scheduleAtFixedRate(new TimerTask() {
			@Override public void run() {
				mHeartLayout.post(new Runnable() {
					@Override public void run() {
						if (beginHua.equals("true")) {
							mHeartLayout.addHeart(randomColor());
							colorNumber = colorNumber + 1;
							// Wrapping at 8 keeps the index inside r, g, b and timesleep, which
							// all have length 8.
							if (colorNumber == 8) {
								colorNumber = 0;
							}
						}
					}
				});
				try {
					// The sleep runs inside the task. Because the schedule is fixed-rate, any run
					// that ends after its 150 ms slot makes the next runs start back to back to
					// catch up.
					Thread.sleep(timesleep[colorNumber % timesleep.length]);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}, 500, 150);

	}

	/**
	 * 按当前序号取一个颜色
	 *
	 * @return
	 */
	private int randomColor() {
		// Not random: returns the colour at colorNumber, so successive hearts cycle through the
		// eight entries in order.
		return Color.rgb(r[colorNumber], g[colorNumber],
				b[colorNumber]);
	}
//findviewid
	private void initView() {
		// Binds the views, creates the player and the chat adapter, and sets currentDateTime to
		// now. infer and the message handlers use these fields without null checks.
		relative = (RelativeLayout) findViewById(com.calranix.R.id.send_linear);
		giftFrameLayout1 = (GiftFrameLayout) findViewById(com.calranix.R.id.teacher_logo);
		giftFrameLayout2 = (GiftFrameLayout) findViewById(com.calranix.R.id.teacher_name);
		bac_iv = (ImageView) findViewById(com.calranix.R.id.send_edit);
		loading = (LinearLayout) findViewById(com.calranix.R.id.send);
		currentDateTime = getTime();
		end_text = (TextView) findViewById(com.calranix.R.id.flower_tv);
		teacher_name = (TextView) findViewById(com.calranix.R.id.teacher_infor_item);
		clear = (RelativeLayout) findViewById(com.calranix.R.id.gift_layout2);
		linear_ll = (LinearLayout) findViewById(com.calranix.R.id.loading);
		mLivePlayer = new TXLivePlayer(this);
		video_view = (TXCloudVideoView) findViewById(com.calranix.R.id.line_month);
		teacher_logo = (CircleImageView) findViewById(com.calranix.R.id.teacher_name_item);
		people_count = (TextView) findViewById(com.calranix.R.id.num);
		finish_tv = (TextView) findViewById(com.calranix.R.id.total_online);
		finish_tv.setOnClickListener(this);
		clear_tv = (TextView) findViewById(com.calranix.R.id.relative);
		clear_tv.setOnClickListener(this);
		comment_tv = (TextView) findViewById(com.calranix.R.id.camera_tv);
		comment_tv.setOnClickListener(this);
		flower_tv = (TextView) findViewById(com.calranix.R.id.bac_iv);
		flower_tv.setOnClickListener(this);
		share_tv = (TextView) findViewById(com.calranix.R.id.refresh_tv);
		share_tv.setOnClickListener(this);
		// Share is shown only when class_id is "0". INVISIBLE, unlike GONE, keeps its space in the
		// layout.
		if ("0".equals(getIntent().getStringExtra("class_id"))) {
			share_tv.setVisibility(View.VISIBLE);
			share_tv.setOnClickListener(this);
		} else {
			share_tv.setVisibility(View.INVISIBLE);
		}
		report_tv = (TextView) findViewById(com.calranix.R.id.people_count);
		report_tv.setOnClickListener(this);
		collect_tv = (TextView) findViewById(com.calranix.R.id.report_image);
		collect_tv.setOnClickListener(this);
		praise_tv = (TextView) findViewById(com.calranix.R.id.clear_tv);
		praise_tv.setOnClickListener(this);
		packup_tv = (TextView) findViewById(com.calranix.R.id.share_tv);
		packup_tv.setOnClickListener(this);
		// 老师简介
		teacher_infor = (RelativeLayout) findViewById(com.calranix.R.id.textview_right);
		teacher_infor.setOnClickListener(this);
		// An alpha of 125 out of 255 makes the teacher panel background about half transparent.
		teacher_infor.getBackground().setAlpha(125);
		send_linear = (LinearLayout) findViewById(com.calranix.R.id.meiyan_tv);
		send = (Button) findViewById(com.calranix.R.id.packup_tv);
		send.setOnClickListener(this);
		send_edit = (EditText) findViewById(com.calranix.R.id.comment_tv);
		pl_list = (NoScrollListView) findViewById(com.calranix.R.id.gift_layout1);
		// Disabling the list turns off item clicks; rows change only through list and reloadData.
		pl_list.setEnabled(false);
		pl_list.setDividerHeight(0);
		adapter = new LiveListAdapter(LiveStreamingActivity.this, list);
		pl_list.setAdapter(adapter);
	}
	/**
	 * 延迟后按 hasFocus 显示或隐藏输入法
	 */
	private void onFocusChange(final boolean hasFocus) {
		// Runs after 100 ms on a handler of the calling thread's looper. Showing sets
		// isBackKeyShow, focuses send_edit and toggles the keyboard. Hiding clears the flag and
		// hides the keyboard for send_linear's window.
		final boolean isFocus = hasFocus;
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
				InputMethodManager imm = (InputMethodManager) send_linear
						.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					isBackKeyShow = true;
					send_edit.setFocusable(true);
					send_edit.requestFocus();
					// toggleSoftInput flips the current keyboard state rather than forcing it on.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					isBackKeyShow = false;
					imm.hideSoftInputFromWindow(send_linear.getWindowToken(), 0);
				}
			}
		}, 100);

	}
	TIMConversation conversation;
	// Sends sendMessage as one text element to the group conversation. Nothing is sent before the
	// group join has set conversation. Only on success is the row added locally, under the stored
	// memname, because parseIMMessage skips the user's own texts. A type of "3" marks a gift line
	// and drops its first three characters, so "dsb送给主播鲜花  x1" shows as "送给主播鲜花  x1". Failures are
	// silent and leave send_edit as it was.
	public void send(final String sendMessage,
			final String type) {
		TIMMessage msg = new TIMMessage();
		//添加文本内容
		TIMTextElem elem = new TIMTextElem();
		elem.setText(sendMessage);
		//将elem添加到消息
		if(msg.addElement(elem) != 0) {
			return;
		}
		if (conversation != null) {
			conversation.sendMessage(msg,
					new TIMValueCallBack<TIMMessage>() {
						@Override
						public void onError(int code, String desc) {
						}
						@Override
						public void onSuccess(TIMMessage msg) {
							MessageGetModel getModel = new MessageGetModel();
							getModel.setSendMessage(
									SPFUtile.getSharePreferensFinals("memname",
											LiveStreamingActivity.this));
							if (type.equals("3")) {
								getModel.setType("3");//自定义消息
								String str = sendMessage.substring(3);
								getModel.setGetMessage(str);
							} else {
								getModel.setType("1");//1为普通的消息类型
								getModel.setGetMessage(sendMessage);
							}
							list.add(getModel);
							// Keeps the five newest rows: the sixth add removes the oldest at
							// index 0.
							if (list.size() > 5) {
								list.remove(0);
							}
							adapter.reloadData(list);
							// Cleared after every successful send, gift lines included.
							send_edit.setText("");
						}
					});
		}
	}

	// 处理消息
	private void parseIMMessage(List<TIMMessage> list) {
		// Walks the batch from the last message to the first, and each message's elements in
		// order. Text from other users goes to handleTextMessage with the profile nickname, or
		// with the sender id when there is no profile or the nickname is empty. The user's own
		// texts are skipped. Custom elements, including the user's own, go to handleCustomMsg;
		// other element types are ignored.
		String nickname;
		String id;
		for (int i = list.size() - 1; i >= 0; i--) {
			TIMMessage currMsg = list.get(i); // 获取当前的消息

			for (int j = 0; j < currMsg.getElementCount(); j++) { // 遍历消息元素
				if (currMsg.getElement(j) != null) {
					TIMElem elem = currMsg.getElement(j);
					TIMElemType type = elem.getType();
					String sendId = currMsg.getSender();
					if (type == TIMElemType.Text) { // 文本消息
						// 是否为自己发送的消息
						if (!currMsg.isSelf()) {
							if (currMsg.getSenderProfile() != null && !currMsg
									.getSenderProfile().getNickName()
									.equals("")) {
								nickname =
										currMsg.getSenderProfile().getNickName();
								id = currMsg.getSenderProfile().getIdentifier();
							} else {
								nickname = sendId;
								id = sendId;
							}
							handleTextMessage(elem, nickname, id);
						}
					} else if (type == TIMElemType.Custom) {
						// Unlike text, a custom element keeps the profile nickname even when it is
						// empty.
						if (currMsg.getSenderProfile() != null) {
							id = currMsg.getSenderProfile().getIdentifier();
							nickname =
									currMsg.getSenderProfile().getNickName();
						} else {
							id = sendId;
							nickname = sendId;
						}
						handleCustomMsg(elem, id, nickname);

					}
					// 其他类型请自定义

				}
			}
		}
	}

	// Chooses a handler by the custom element's desc and reads its ext bytes as UTF-8 JSON.
	// "total_online" updates the online label, "sendFlower" builds a gift animation from
	// gift_amount, memno and gift_type, and "membalInfo" replaces membal; other desc values are
	// ignored. Parse, cast and number errors are caught. For example, a sendFlower with an empty
	// gift_amount throws NumberFormatException in createGiftSendModel, and no animation starts.
	private void handleCustomMsg(TIMElem elem, String identifier,
			String nickname) {
		String customText;
		try {
			String type = ((TIMCustomElem) elem).getDesc();
			if ("total_online".equals(type)) {
				customText = new String(((TIMCustomElem) elem).getExt(),
						"UTF-8");
				JSONTokener jsonParser = new JSONTokener(customText);
				JSONObject json = (JSONObject) jsonParser.nextValue();
				// optString returns "" for a missing key, so the label then shows only the suffix.
				people_count.setText(
						json.optString("total_online", "") + "人在线");
			} else
			if ("sendFlower".equals(type)) {
				customText = new String(((TIMCustomElem) elem).getExt(),
						"UTF-8");
				JSONTokener jsonParser = new JSONTokener(customText);
				JSONObject json = (JSONObject) jsonParser.nextValue();
				starGiftAnimation(
						createGiftSendModel(json.optString("gift_amount", ""),
								json.optString("memno", ""), json.optString
										("gift_type", "")));
			} else
			if ("membalInfo".equals(type)) {
				customText = new String(((TIMCustomElem) elem).getExt(),
						"UTF-8");
				JSONTokener jsonParser = new JSONTokener(customText);
				JSONObject json = (JSONObject) jsonParser.nextValue();
				// A missing membal key gives "". Long.valueOf then throws NumberFormatException,
				// and the balance stays unchanged.
				membal = Long.valueOf(
						json.optString("membal").toString());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	// Turns a received text into a chat row. A text of three or more characters that begins with
	// "dsb" is a gift line: type "3" with the prefix removed. Any other text keeps its full
	// wording and gets type "0" when the sender id equals the intent's memid extra, or "1"
	// otherwise. For example, "dsb送给主播么么哒  x1" becomes type "3" with text "送给主播么么哒  x1".
	private void handleTextMessage(TIMElem elem, String name, String id) {
		String str = null;
		TIMTextElem textElem = (TIMTextElem) elem;
		MessageGetModel getModel = new MessageGetModel();
		// The length check keeps substring(0, 3) from throwing on texts of one or two characters.
		if (textElem.getText().length() >= 3) {
			str = textElem.getText().substring(3);
			if (textElem.getText().substring(0, 3).equals("dsb")) {
				getModel.setType("3");
				getModel.setGetMessage(str);
			} else {
				if (id.equals(getIntent().getStringExtra("memid"))) {
					getModel.setType("0");
				} else {
					getModel.setType("1");
				}
				getModel.setGetMessage(textElem.getText());
			}
		} else {
			if (id.equals(getIntent().getStringExtra("memid"))) {
				getModel.setType("0");
			} else {
				getModel.setType("1");
			}
			getModel.setGetMessage(textElem.getText());
		}

		getModel.setSendMessage(name);
		list.add(getModel);
		if (list.size() > 5) {
			list.remove(0);
		}
		adapter.reloadData(list);
		adapter.notifyDataSetChanged();
	}

	// 退出群组
	public void outIIM() {
		// Leaves the chat group named in bean. Both callbacks are empty, so callers go on to
		// submitTime whatever the outcome.
		TIMGroupManager.getInstance()
				.quitGroup(bean.getGroupid(), new TIMCallBack() {
					@Override public void onError(int code, String desc) {
						//错误码code和错误描述desc，可用于定位请求失败原因
						//错误码code列表请参见错误码表
					}

					@Override public void onSuccess() {

					}
				});
	}
//点击事件
	@Override public void onClick(View v) {
		// The exit button quits the group, then submits watch time. The two toggle buttons hide or
		// show first and then flip their flags. The comment button opens or closes the input bar
		// together with the keyboard.
		switch (v.getId()) {
		case com.calranix.R.id.total_online://退出直播间
			outIIM();
			submitTime();
			break;
		case com.calranix.R.id.relative://隐藏左下角状态
			if (isShowConceal) {
				concealText();
				isShowConceal = false;
			} else {
				showText();
				isShowConceal = true;
			}

			break;
		case com.calranix.R.id.camera_tv://点击左侧后打开输入栏
			if (!isShow) {
				send_linear.setVisibility(View.VISIBLE);
				onFocusChange(true);
				isShow = true;
			} else {
				send_linear.setVisibility(View.GONE);
				onFocusChange(false);

				isShow = false;
			}
			break;
		case com.calranix.R.id.refresh_tv://分享
			share();
			break;
		case com.calranix.R.id.people_count://投诉
			Intent intent = new Intent(LiveStreamingActivity.this,
					CaisiReportActivity.class);
			intent.putExtra("report_type", "4");
			intent.putExtra("isanonymous", "0");
			intent.putExtra("nick", bean.getMemno());
			intent.putExtra("memings", bean.getFilepath());
			intent.putExtra("content", bean.getTitle());
			intent.putExtra("comment_id", bean.getDirectcode() + "," + bean
					.getTimes());
			startActivity(intent);
			break;
		case com.calranix.R.id.packup_tv://发送
			// Whitespace-only input is refused, but valid text is sent without trimming.
			if (TextUtils.isEmpty(send_edit.getText().toString().trim())) {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			} else {
				send_linear.setVisibility(View.GONE);
				onFocusChange(false);
				isShow = false;
				send(send_edit.getText().toString(), "1");
			}
			break;
		case com.calranix.R.id.share_tv://点击右侧隐藏状态
			if (isShowConcealTwo) {
				concealTextTwo();
				isShowConcealTwo = false;
			} else {
				showTextTwo();
				isShowConcealTwo = true;
			}
			break;
		case com.calranix.R.id.bac_iv://打赏
			dialog();
			break;
		case com.calranix.R.id.textview_right://老师简介
			teacherInfor();
			break;
		case com.calranix.R.id.clear_tv://点赞
			// A like request goes out only while the live is not marked liked; dianzhan sets that
			// mark.
			if (!isClick_good) {
				new clickgoodtwoAsyn(LiveStreamingActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("live_id"));
			}
			break;
		case com.calranix.R.id.report_image://收藏
			// Sends "1" to add a favourite when the live is not collected, and "0" to remove it.
			// collect applies the same two codes to the icon and flag.
			if (!isCollect_good) {
				new collectLiveAsyn(LiveStreamingActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("live_id"), "1");
			} else {
				new collectLiveAsyn(LiveStreamingActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("live_id"), "0");
			}
			break;
		default:
			break;
		}
	}

	// Restores everything concealText hides, using the same class_id rule for share as initView.
	public void showText() {
		teacher_infor.setVisibility(View.VISIBLE);
		pl_list.setVisibility(View.VISIBLE);
		comment_tv.setVisibility(View.VISIBLE);
		flower_tv.setVisibility(View.VISIBLE);
		if ("0".equals(getIntent().getStringExtra("class_id"))) {
			share_tv.setVisibility(View.VISIBLE);
		} else {
			share_tv.setVisibility(View.INVISIBLE);
		}
		report_tv.setVisibility(View.VISIBLE);
		collect_tv.setVisibility(View.VISIBLE);
		praise_tv.setVisibility(View.VISIBLE);
		packup_tv.setVisibility(View.VISIBLE);

	}

	// Hides the whole overlay; share is hidden whatever class_id is.
	public void concealText() {
		teacher_infor.setVisibility(View.GONE);
		pl_list.setVisibility(View.GONE);
		comment_tv.setVisibility(View.GONE);
		flower_tv.setVisibility(View.GONE);
		share_tv.setVisibility(View.GONE);
		report_tv.setVisibility(View.GONE);
		collect_tv.setVisibility(View.GONE);
		praise_tv.setVisibility(View.GONE);
		packup_tv.setVisibility(View.GONE);

	}

	// Affects only the favourite, like and report buttons; concealTextTwo reverses it.
	public void showTextTwo() {
		collect_tv.setVisibility(View.VISIBLE);
		praise_tv.setVisibility(View.VISIBLE);
		report_tv.setVisibility(View.VISIBLE);
	}

	public void concealTextTwo() {
		collect_tv.setVisibility(View.GONE);
		praise_tv.setVisibility(View.GONE);
		report_tv.setVisibility(View.GONE);
	}

	// 监听键盘
	@Override public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity while a view has focus hides the keyboard. The hide
		// result is returned, and the default touch handling is skipped.
		if (this.getCurrentFocus() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			return mInputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	// Back closes an open input bar first; otherwise it starts the two-press exit. Every key, back
	// included, returns false without calling super.
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isBackKeyShow) {
				send_linear.setVisibility(View.GONE);
				isBackKeyShow = false;
				isShow = false;
			} else {
				exitBy2Click();
			}
		}
		return false;
	}
//退出
	private void exitBy2Click() {
		// The first press shows a hint and opens a 2000 ms window on a new Timer. A second press
		// within that window quits the group and submits watch time. Presses at 0 s and 1.5 s
		// exit; presses at 0 s and 2.5 s only show the hint twice.
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, "再按一次退出直播", Toast.LENGTH_SHORT).show();
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			outIIM();
			submitTime();
		}
	}

//提交观看时间
	public void submitTime() {
		// For a course, meaning any class_id other than "0", the seconds in addTime are posted and
		// the screen is not closed here. A class_id of "0" finishes at once with result code 1000,
		// the same as success.
		if (!getIntent().getStringExtra("class_id").equals("0")) {
			new RecordLiveCourseTimeasyn(LiveStreamingActivity.this)
					.postHttp(mQueue, addTime + "",
							getIntent().getStringExtra("live_id"));
		} else {
			setResult(1000);
			finish();
		}
	}
//老师简介
	MyPopupWindow popupWindow;
	// Builds a new popup on each call, filled with the title, memno and notice from bean. It is
	// centred, dims the background and is 300 by 400 dp. Its close icon is hidden but still wired
	// to dismiss.
	private void teacherInfor() {
		// 一个自定义的布局，作为显示的内容
		popupWindow = new MyPopupWindow(this);
		//获取自定义布局的视图
		View contentView = LayoutInflater.from(this).inflate(R.layout
				.activity_ten, null);
		LinearLayout linear = (LinearLayout) contentView
				.findViewById(com.calranix.R.id.textview_back);
		linear.getBackground().setAlpha(125);
		TextView title = (TextView) contentView
				.findViewById(R.dimen.folder_cover_size);
		title.setText(bean.getTitle());
		TextView suiji_tv = (TextView) contentView
				.findViewById(com.calranix.R.id.one_line);
		suiji_tv.setText(bean.getMemno());
		TextView jianjie = (TextView) contentView
				.findViewById(com.calranix.R.id.duration);
		jianjie.setText(bean.getNotice());
		ImageView close_cs = (ImageView) contentView
				.findViewById(com.calranix.R.id.one_people);
		close_cs.setVisibility(View.GONE);
		close_cs.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.setParentView(teacher_infor);
		popupWindow.setDimBackGroud(true);
		popupWindow.setContentView(contentView);
		popupWindow.setWindowSize(DensityUtil
				.dip2px(LiveStreamingActivity.this, 300.0F), DensityUtil
				.dip2px(LiveStreamingActivity.this, 400.0F));
		popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
		popupWindow.showAsLocation(Gravity.CENTER, 0, 0);
	}

	// 分享
	public void share() {
		// Shares the intro, a link built from live_id, and a title made of the share title
		// followed by the live title. The final "2" is passed on to ShareUtile.share.
		shareDialog(LiveStreamingActivity.this, bean.getShareIntro(),
				"http://share.example/genii/vod/live.php?live_id="
						+ getIntent().getStringExtra("live_id") + "&type=7",
				bean.getShareTitle()+bean.getTitle(), "2");
	}

	// Position 0 creates ShareUtile with code 4 and position 1 with code 5; other positions do
	// nothing. For play_type "2" the screen is first switched to portrait, and onResume restores
	// landscape when this screen comes back.
	public void shareDialog(final Context context, final String content,
			final String extendUrl, final String title, final String type) {
		final UmengDialog dialog = new UmengDialog(context,
				R.style.DialogControl,
				new UmengGloble().getAllIconModels());
		dialog.setItemLister(new UmengDialog.OnListItemClickListener() {
			@Override
			public void OnItemClick(AdapterView<?> parent, View view,
					int position, long id, Object item) {
				if (bean.getPlay_type().equals("2")) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				switch (position) {
					case 0:
						new ShareUtile(context, 4, content, extendUrl, title).share(type);
						break;
					case 1:
						new ShareUtile(context, 5, content, extendUrl, title).share(type);
						break;

					default:
						break;
				}

			}
		});
		dialog.setClickLister(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	// Applies live info: stores it in bean, forces landscape for play_type "2", and starts watch
	// counting for courses. It also starts the hearts and shows the balance, online count and host
	// name. A non-empty booktime starts only the countdown thread. Otherwise the group is joined,
	// and only once the join succeeds are chat, the overlay and the player started, so a failed
	// join leaves them off.
	public void infer(getLiveInfoBean model,
			List<GiftListModel> giftListModels) {
		bean = model;
		if (model.getPlay_type().equals("2")) {
			setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			count=5;
		}
// 是否为录播
		if (!getIntent().getStringExtra("class_id").equals("0")) {
			MyThread threads = new MyThread();
			// Clearing myHandler first keeps a single MyThread chain when infer runs again, for
			// example after the countdown ends.
			myHandler.removeCallbacksAndMessages(null);
			myHandler.post(threads);
		}
		relative.setVisibility(View.VISIBLE);
//		动画
		hua();
		membal = model.getMembal().longValue();
		this.giftListModels = giftListModels;
		people_count.setText(model.getTotal_online() + "人在线");
		teacher_name.setText(model.getMemno());
		loading.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(model.getBooktime())) {
			new ShopThread().start();
		} else {
//			初始化聊天室
			TIMGroupManager.getInstance()
					.applyJoinGroup(model.getGroupid(), "some reason",
							new TIMCallBack() {
								@Override
								public void onError(int code, String desc) {
									//错误码code和错误描述desc，可用于定位请求失败原因
									//错误码code列表请参见错误码表
									Toast.makeText(
											LiveStreamingActivity.this,
											"进入房间失败" + code,
											Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onSuccess() {
									TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
									TXLivePusher mLivePusher =
											new TXLivePusher(
													LiveStreamingActivity.this);
									mLivePusher.setConfig(mLivePushConfig);
									int mobileRotation =
											getWindowManager()
													.getDefaultDisplay()
													.getRotation();
									// Maps display rotation to the push home orientation: 0° gives
									// 1, 90° gives 0 and 270° gives 2, while 180° keeps the
									// default 1.
									int pushRotation = 1;
									switch (mobileRotation) {
										case Surface.ROTATION_0:
											pushRotation = 1;
											break;
										case Surface.ROTATION_90:
											pushRotation = 0;
											break;
										case Surface.ROTATION_270:
											pushRotation = 2;
											break;
									}
									mLivePusher.setRenderRotation(0);
									//根据偏转角度，自动设置生效的分辨率
									mLivePushConfig.setHomeOrientation(
											pushRotation);
									// conversation is set only here, so send does nothing until
									// this join has succeeded.
									conversation = TIMManager.getInstance()
											.getConversation(
													TIMConversationType.Group,
													// 会话类型：群组
													bean.getGroupid());
									// onDestroy removes this listener again.
									TIMManager.getInstance()
											.addMessageListener(
													msgListener);// 初始化消息监听
									video_view.setVisibility(View.VISIBLE);
									teacher_infor.setVisibility(View.VISIBLE);
									linear_ll.setVisibility(View.VISIBLE);
									finish_tv.setVisibility(View.VISIBLE);
									pl_list.setVisibility(View.VISIBLE);
									clear.setVisibility(View.VISIBLE);
									// Hearts start appearing from here, even though the timer has
									// been running since hua.
									beginHua = "true";
									if (TextUtils.isEmpty(
											bean.getFilepath())) {
										teacher_logo.setImageResource(
												R.drawable.myself_study_pic);
									} else {
										// The logo path is appended to a fixed file host; an empty
										// path falls back to a bundled picture.
										ImageLoader.getInstance().displayImage(
												"http://files.example/" + bean
														.getFilepath(),
												teacher_logo, application
														.getOptions(), null);
									}
									mLivePlayer.setPlayerView(video_view);
									mLivePlayer.startPlay(bean.getPlayurl(),
											1);
									mLivePlayer.setRenderMode(0);
									mLivePlayer.setPlayListener(
											new ITXLivePlayListener() {
												@Override
												public void onPlayEvent(
														int eventCode,
														Bundle bundle) {
													if (eventCode == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
														// 隐藏进度条
														bac_iv.setVisibility(
																View.GONE);
														loading.setVisibility(
																View.GONE);
													}
													if (eventCode == 2007) {
														// 缓冲时显示loading
														loading.setVisibility(
																View.VISIBLE);
													}
													// End or disconnect is final. Watch counting stops,
													// the player is detached and stopped, the heart
													// timer is cancelled, and the notice dialog closes
													// the screen on OK; nothing retries.
													if (eventCode == TXLiveConstants.PLAY_ERR_NET_DISCONNECT
															|| eventCode ==
															TXLiveConstants.PLAY_EVT_PLAY_END) {
														if (myHandler !=
																null) {
															myHandler
																	.removeCallbacksAndMessages(
																			null);
														}
														loading.setVisibility(
																View.GONE);//隐藏loading Icon
														end_text
																.setVisibility(
																		View.VISIBLE);//显示直播结束提示
														beginHua = "false";
														if (mLivePlayer !=
																null) {
															mLivePlayer
																	.setPlayListener(
																			null);
															mLivePlayer.stopPlay(
																	true); // 停止播放
														}
														mTimer.cancel();
														showNoticeDialog();
													}
												}

												@Override
												public void onNetStatus(
														Bundle status) {
												}
											});
									// An is_clickgood or is_collected of "0" means not yet. Any
									// other value shows the done icon and sets the flag that
									// onClick checks.
									if (bean.getIs_clickgood().equals("0")) {
										praise_tv.setBackgroundResource(
												R.drawable.dianzhan_wenda);
										isClick_good = false;
									} else {
										praise_tv.setBackgroundResource(
												R.drawable.dianzhanhou);
										isClick_good = true;
									}
									if (bean.getIs_collected().equals("0")) {
										collect_tv.setBackgroundResource(
												R.drawable.shuping_pic);
										isCollect_good = false;
									} else {
										collect_tv.setBackgroundResource(
												R.drawable.shuping_pro_pic);
										isCollect_good = true;
									}
								}
							});
		}
	}

	// Marks the live as liked, so later taps on like send nothing.
	public void dianzhan() {
		praise_tv.setBackgroundResource(R.drawable.dianzhanhou);
		isClick_good = true;
	}

	// A type of "0" shows the uncollected icon; any other value counts as collected.
	public void collect(String type) {
		if (type.equals("0")) {
			collect_tv.setBackgroundResource(R.drawable.shuping_pic);
			isCollect_good = false;
		} else {
			collect_tv.setBackgroundResource(R.drawable.shuping_pro_pic);
			isCollect_good = true;
		}

	}

	// Setting isExittwo ends ShopThread's loop within about a second, and clearing mHandler drops
	// countdown messages already sent. The group quit uses bean's group id, which is the default
	// bean's if no live info ever arrived.
	@Override public void onDestroy() {
		super.onDestroy();
		if (mLivePlayer != null) {
			mLivePlayer.stopPlay(true);
		}
		if (video_view != null) {
			video_view.onDestroy();
		}
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
		}
		isExittwo = true;
		mHandler.removeCallbacksAndMessages(null);
		mTimer.cancel();
		TIMManager.getInstance().removeMessageListener(msgListener);
		TIMGroupManager.getInstance()
				.quitGroup(bean.getGroupid(), null);
	}

	@Override protected void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(bean.getPlay_type())) {
			if (bean.getPlay_type().equals("2")) {
				setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}

	// Background ticker for the countdown: sends a what of 1 to mHandler once a second.
	private class ShopThread extends Thread {
		@Override public void run() {
			// The loop ends when the countdown handler or onDestroy sets isExittwo.
			while (!isExittwo) {
				Message msg = Message.obtain();
				msg.what = 1;
				mHandler.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}
		}
	}

	// Current device time to the second. It starts currentDateTime and is compared against
	// booktime on each countdown tick.
	public String getTime() {
		Date day = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(day);
	}

	// A Runnable on myHandler's main looper. Each second it reads the count stored under memid +
	// live_id, adds one and stores it back, so watch time adds up across visits: a stored "41"
	// becomes "42". Any exception, such as a non-numeric stored value, skips that second's update,
	// but the next run is still posted.
	public class MyThread implements Runnable {
		@Override public void run() {
			try {
				//线程具体做的事情
				if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(
						memid + getIntent().getStringExtra("live_id"),
						LiveStreamingActivity.this))) {
					addTime = 0;
				} else {
					addTime = Integer.valueOf(SPFUtile.getSharePreferensFinals(
							memid + getIntent().getStringExtra("live_id"),
							LiveStreamingActivity.this));
				}
				addTime = addTime + 1;
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put(memid + getIntent().getStringExtra("live_id"),
						addTime + "");
				SPFUtile.saveSharePreferensFinals(hashMap,
						LiveStreamingActivity.this);
			} catch (Exception e) {
			}
			myHandler.postDelayed(this, 1000);
		}

	}

	// Shows the end text and the same closing dialog as a play end, without touching the player.
	public void errorinfer() {
		end_text.setVisibility(View.VISIBLE);
		showNoticeDialog();
	}

	// Touching outside does nothing; OK dismisses the dialog and finishes the activity.
	private void showNoticeDialog() {
		final AlertDialogBase alertDialog = new AlertDialogBase(
				this, 0.8, -1.0);
		alertDialog.setTitle("提示");
		alertDialog.setMessage("直播已经结束!");
		alertDialog.setOK("确定");
		alertDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialog.dismiss();
				LiveStreamingActivity.this.finish();
			}
		});
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	int choose = 0;
	int count = 4;

	// Opens the gift picker with the current balance. Positions 0 to 4 set choose to 1 to 5 and
	// highlight the pick. Confirming needs a choice and enough balance; it then deducts the price
	// locally, disables the gift button until flower_success or flower_error, and requests the
	// gift. Example: choose 2 priced 10 with a balance of 30 shows 20, stores 20 and calls
	// setadd("7", "1").
	public void dialog() {
		// Reset so that a choice from an earlier opening is not reused.
		choose = 0;
		dialog1 = new LianDialog(this, R.style.DialogControls,
				new LianGloble().getAllIconModels(), giftListModels,
				count);
		dialog1.setJMText(membal + "");
		dialog1.setItemListersuccess(new LianDialog.OnListItemClickListeners() {
			@Override public void OnItemClick(AdapterView<?> parent, View view,
					int position, long id, Object item) {
				switch (position) {
				case 0:
					choose = 1;
					dialog1.changeItemBac("1");
					break;
				case 1:
					choose = 2;
					dialog1.changeItemBac("2");
					break;
				case 2:
					choose = 3;
					dialog1.changeItemBac("3");
					break;
				case 3:
					choose = 4;
					dialog1.changeItemBac("4");
					break;
				case 4:
					choose = 5;
					dialog1.changeItemBac("5");
					break;
				default:
					break;
				}

			}
		});
		dialog1.setClickLister(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (choose != 0) {
					// Indexed by choose - 1, so giftListModels needs at least as many entries as
					// the chosen position.
					if (giftListModels.get(choose - 1).getGold_amt() > membal) {
						Toast.makeText(LiveStreamingActivity.this, "爱豆不足!",
								Toast.LENGTH_SHORT).show();
					} else {
						flower_tv.setEnabled(false);
						dialog1.setJMText(
								(membal - giftListModels.get(choose - 1)
										.getGold_amt()) + "");
						membal = membal - giftListModels
								.get(choose - 1)
								.getGold_amt();
						dialog1.setadd((choose + 5) + "", "1");
						dialog1.setItemListerEn();
						dialog1.dismiss();
						new sendFlowerTwoAsyn(LiveStreamingActivity.this)
								.postHttp(mQueue,
										getIntent()
												.getStringExtra("live_id"),
										"1", choose + "",
										getIntent()
												.getStringExtra("class_id"));
					}
				} else {
					Toast.makeText(LiveStreamingActivity.this, "请选择礼物类型",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		dialog1.setLFClickLister(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		dialog1.setBuyClickLister(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LiveStreamingActivity.this,
						GoldenricestrategyActivity.class);
				// Request code 8 makes onActivityResult refresh the balance when the purchase
				// screen returns.
				startActivityForResult(intent, 8);
				dialog1.dismiss();
			}
		});
		dialog1.show();
	}

	// Code 8 refreshes the balance whatever the result code or data.
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 8:
			new GetMembalAsyn(LiveStreamingActivity.this).postHttp(mQueue);
			break;
		default:
			break;
		}
	}

	String gift_type = "";

	// Re-enables the gift button and announces the gift to the group as a "dsb"-prefixed line,
	// which send shows locally without the prefix. The line and gift_type follow choose; a choose
	// of 0 sends nothing.
	public void flower_success(String gift_amount) {
		flower_tv.setEnabled(true);
		if (choose == 1) {
			send("dsb送给主播鲜花  x1", "3");
			gift_type = "flower" ;
		} else if (choose == 2) {
			send("dsb送给主播么么哒  x1", "3");
			gift_type = "kiss" ;
		} else if (choose == 3) {
			send("dsb送给主播黑卡  x1", "3");
			gift_type = "black-card" ;
		} else if (choose == 4) {
			send("dsb送给主播666 x1", "3");
			gift_type = "chicken-notes" ;
		} else if (choose == 5) {
			send("dsb送给主播诗与远方  x1", "3");
			gift_type = "poem-distant" ;
		}
	}

	/**
	 * 方法描述：构建礼物动画的数据
	 */
	private GiftSendModel createGiftSendModel(String gift_amount, String name,
			String type) {
		// gift_amount minus one is used both as the constructor value and as the count passed to
		// startAnimation, so "3" becomes 2. A gift_type of "1" to "5" picks the caption; other
		// values leave it unset. A non-numeric amount throws NumberFormatException, which
		// handleCustomMsg catches.
		GiftSendModel giftSendModel = new GiftSendModel(
				Integer.valueOf(gift_amount).intValue() - 1);
		giftSendModel.setGiftCount(
				Integer.valueOf(gift_amount).intValue() - 1);
		giftSendModel.setNickname(name);
		giftSendModel.setType(type);
		if (type.equals("1")) {
			giftSendModel.setSig("送给主播鲜花");
		} else if (type.equals("2")) {
			giftSendModel.setSig("送给主播么么哒");
		} else if (type.equals("3")) {
			giftSendModel.setSig("送给主播限量黑金卡");
		} else if (type.equals("4")) {
			giftSendModel.setSig("送给主播666");
		} else if (type.equals("5")) {
			giftSendModel.setSig("送给主播诗与远方");
		}
		return giftSendModel;
	}

	// There are two animation slots. The first free slot plays the gift; when both are showing,
	// the gift is queued for sendGiftAnimation to replay when a slot finishes.
	private void starGiftAnimation(GiftSendModel model) {
		if (!giftFrameLayout1.isShowing()) {
			sendGiftAnimation(giftFrameLayout1, model);
		} else if (!giftFrameLayout2.isShowing()) {
			sendGiftAnimation(giftFrameLayout2, model);
		} else {
			giftSendModelList.add(model);
		}
	}

	List<GiftSendModel> giftSendModelList = new ArrayList<>();

	// Sets the slot's model and picture type, then runs its animation with the gift count. The end
	// listener chains queued gifts onto the same slot.
	@SuppressLint("NewApi")
	@TargetApi(11) private void sendGiftAnimation(
			final GiftFrameLayout view, GiftSendModel model) {
		view.setModel(model);
		view.setPicType(model.getType());
		AnimatorSet animatorSet = view.startAnimation(model.getGiftCount());
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Gift animations queued while both slots were busy are replayed here when this
				// slot finishes. The most recently queued entry plays first, and its whole model
				// is passed on. The lock guards against starGiftAnimation adding to the list
				// at the same moment.
				synchronized (giftSendModelList) {
					if (giftSendModelList.size() > 0) {
						sendGiftAnimation(view, giftSendModelList
								.remove(giftSendModelList.size() - 1));
					}
				}
			}
		});
	}

	// The bac_pic item is consumed with no action; other items get the default handling.
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == com.calranix.R.id.bac_pic) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void flower_error() {
		flower_tv.setEnabled(true);
	}

	// An empty string leaves the balance unchanged. Otherwise the value replaces membal and
	// updates the gift dialog if one has been created. A value that is not a whole number throws
	// NumberFormatException.
	public void getmembal(String string) {
		if (!TextUtils.isEmpty(string)) {
			membal = Long.valueOf(string);
			if (null != dialog1) {
				dialog1.setJMText(membal + "");
			}
		}
	}

	// Finishes the same way as submitTime's class_id "0" path: result code 1000, then finish.
	public void success() {
		setResult(1000);
		finish();
	}
}
