/*
 * Runs a live broadcast screen that pushes camera video to the RTMP URL passed in the intent and
 * joins an IM group conversation for chat, online count and gift events. onCreate either reuses
 * the current IM login or logs in first, and only then calls initView and registers msgListener,
 * so every view field is null until login succeeds. initView starts a 4 s countdown and time(),
 * which builds the pusher 3 s later; the first camera-open event then starts the hearts, applies
 * beauty levels and reports the live start. Incoming messages flow msgListener → parseIMMessage →
 * handleTextMessage or handleCustomMsg. Ending goes through liveEndAsyn, and onDestroy releases
 * the handler, timer, listener, pusher and video view in that order.
 */
package com.ralnenor.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.ralnenor.share.UmengDialog;
import com.ralnenor.share.UmengGloble;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.GiftFrameLayout;
import com.zenvafen.util.MyCountTimer;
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
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.share.util.ShareUtile;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Clicks from the control buttons are handled in onClick below. Fields are shared between
 * main-thread callbacks, the heart Timer thread and SDK callbacks.
 */
public class LiveMainStreamingActivity extends Activity implements View.OnClickListener{
	HeartLayout mHeartLayout;
	TextView num;
	CircleImageView teacher_logo;
	TextView teacher_name;
	TextView total_online;
	private GiftFrameLayout giftFrameLayout1;
	private GiftFrameLayout giftFrameLayout2;
	NoScrollListView pl_list;
	LiveListAdapter adapter;
	/**
	 * Chat rows shown by adapter, newest last; capped at 5 entries when play_type is "2" and at 10
	 * otherwise, by removing the oldest row after each add.
	 */
	List<MessageGetModel> list = new ArrayList<MessageGetModel>();
	MyApplication application;
	TXCloudVideoView video_view;
	MyCountTimer myCountTimer;
	MyPopupWindow popupWindow;
	Button send;
	TextView mBtnBitrate, meiyan_tv, share_tv, camera_tv, comment_tv,packup_tv;
	EditText send_edit;
	LinearLayout send_linear;
	TextView finish_tv,total_flower;
	RelativeLayout teacher_infor;
	TXLivePushConfig  mLivePushConfig;		//推流配置项
	TXLivePusher mLivePusher;               // 推流
	RequestQueue mQueue;//volley请求队列
	TIMConversation conversation;
	SeekBar mBeautySeekBar;
	SeekBar mWhiteningSeekBar;
	/**
	 * Starts true, is set false in time() when cameraPosition is not "0", and flips on every
	 * camera-switch click.
	 */
	boolean mFrontCamera = true;
	Animation alpha;
	//取色
	int[] r = { 0X11, 0X4a, 0xec, 0xd6, 0x6b, 0xde, 0xf8, 0x89 };
	/**
	 * r, g and b are parallel arrays of eight entries read at the same index by randomColor, so
	 * colorNumber must stay within 0 to 7; for example index 0 gives rgb(0x11, 0xb7, 0xee).
	 */
	int[] g = { 0xb7, 0x18, 0x79, 0x24, 0x45, 0x59, 0xe1, 0XE5 };
	int[] b = { 0xee, 0x6b, 0xac, 0x39, 0x84, 0x5a, 0x43, 0X3F };

	/**
	 * Drives the heart animation started in hua(); cancelled in onDestroy, after which it cannot
	 * schedule again.
	 */
	private Timer mTimer = new Timer();
	/**
	 * Pause taken on the timer thread after each heart, picked by colorNumber. The eight values
	 * sum to 1640 ms, an average of 205 ms, longer than the 150 ms period given to
	 * scheduleAtFixedRate, so the fixed-rate task keeps running late and the gap between hearts is
	 * set by these pauses.
	 */
	int[] timesleep={500,30,100,30,500,40,40,400};
	/**
	 * Advanced on the main thread inside the posted Runnable and read on the timer thread for the
	 * pause length.
	 */
	int colorNumber=0;
	
	/**
	 * Keeps the screen on, goes fullscreen and locks orientation to sensor landscape for play_type
	 * "2", sensor portrait otherwise, before inflating the layout. If the logged-in IM user
	 * already equals the stored memid, setup runs immediately; otherwise storage is disabled and
	 * login runs first, with the same setup in onSuccess and a toast plus finish() on failure.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if("2".equals(getIntent().getStringExtra("play_type"))){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		setContentView(R.layout.activity_livebackstreaming);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		// 如果已经登录
		if(TIMManager.getInstance().getLoginUser().equals(SPFUtile.getSharePreferensFinals("memid", this))){
			// The listener is added after initView so that adapter, list views and text fields
			// exist before any message handler touches them.
			conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, getIntent().getStringExtra("groupid"));
			initView();
			TIMManager.getInstance().addMessageListener(msgListener);
		} else{
			//若没有登录，则先登录
			//不保存聊天记录
			TIMManager.getInstance().disableStorage();

			TIMUser user = new TIMUser();

			user.setAccountType("YOUR_ACCOUNT_TYPE");
			user.setAppIdAt3rd("YOUR_SDK_APP_ID");
			String ident = SPFUtile.getSharePreferensFinals("memid", this);
			user.setIdentifier(ident);
			int sdkappid = 0;// 在腾讯云账号后台获取
			final String sig = SPFUtile.getSharePreferensFinals("userSig", this);
			// Login is asynchronous; nothing is shown or pushed until one of the two callbacks
			// runs.
			TIMManager.getInstance().login( sdkappid,user,sig, new TIMCallBack() {

				@Override
				public void onSuccess() {
					//获取当前被聊天对象的会话标识，通过该标识就可以找到这个会话

					conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, getIntent().getStringExtra("groupid"));

					initView();
					//增加消息监听器，这样SDK一旦知道有消息，会通过TIMMessageListener回调给应用，之后应用就可以在回调里面处理新消息逻辑
					TIMManager.getInstance().addMessageListener(msgListener);
				}
				@Override
				public void onError(int code, String desc) {
					Toast.makeText(LiveMainStreamingActivity.this, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
					finish();
				}
			});
		}
	}
	//启动飘心动画
	public void hua() {
		// First heart after 500 ms, then one per tick. Called only once, from the first
		// camera-open event guarded by successFlag.
		mTimer.scheduleAtFixedRate(new TimerTask(){
			@Override
			public void run() {
				// run() executes on the Timer thread, so the heart is added through post, which
				// runs it on the view's UI thread; colorNumber wraps from 8 back to 0 there.
				mHeartLayout.post(new Runnable() {
					@Override
					public void run() {
						mHeartLayout.addHeart(randomColor());
						colorNumber++;
						if (colorNumber==8)
						{
							colorNumber=0;
						}
					}
				});
				try {
					Thread.sleep(timesleep[colorNumber % timesleep.length]);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}, 500, 150);

	}
	/**
	 * Not random: returns the colour at the current colorNumber, so hearts cycle through the eight
	 * entries in order.
	 */
	private int randomColor() {
		return Color.rgb(r[colorNumber], g[colorNumber], b[colorNumber]);
	}
	/**
	 * Registered only after initView and removed in onDestroy.
	 */
	private TIMMessageListener msgListener = new TIMMessageListener() {
		@Override
		public boolean onNewMessages(List<TIMMessage> msgs) {
			parseIMMessage(msgs);
			return false;
		}
	};
	/**
	 * Walks the batch from the last message to the first, then each element of a message. Text
	 * from other users goes to handleTextMessage; own text is skipped because send() already adds
	 * it on success. Custom elements are handled for every sender, including this user.
	 */
	private void parseIMMessage(List<TIMMessage> msgs) {
		for (int i = msgs.size()-1; i >= 0; i--) {
			TIMMessage currMsg = msgs.get(i);
			for (int element = 0;element < currMsg.getElementCount();element++) {
				if(currMsg.getElement(element)!=null){
					TIMElem elem = currMsg.getElement(element);
					TIMElemType type = elem.getType();
					String sendId = currMsg.getSender();
					if (type == TIMElemType.Text) {
						if(!currMsg.isSelf()){
						String nickname = sendId;
						// Falls back to the sender id when there is no profile or its nickname is
						// empty.
						if(currMsg.getSenderProfile()!=null&&!currMsg.getSenderProfile().getNickName().equals("")){
							nickname = currMsg.getSenderProfile().getNickName();
						}
						handleTextMessage(elem, nickname);
						}
					} else if (type == TIMElemType.Custom) {
						String identifier = sendId;
						String nickname = sendId;
						// With a profile, its identifier and nickname are used even if empty.
						if(currMsg.getSenderProfile()!=null){
							identifier = currMsg.getSenderProfile().getIdentifier();
							nickname = currMsg.getSenderProfile().getNickName();
						}
						handleCustomMsg(elem,identifier, nickname);
					}
				}
			}
		}
	}
	/**
	 * 自定义消息处理
	 * @param elem  消息对象
	 * @param identifier  用户ID
	 * @param nickname 用户名字
	 */
	private void handleCustomMsg(TIMElem elem,String identifier, String nickname) {
		// The custom element's desc selects the event; its ext bytes are decoded as UTF-8 and
		// parsed as a JSON object. "total_online" sets the count text, e.g. {"total_online":"12"}
		// shows "12人在线" and a missing key shows just "人在线". "sendFlower" shows the total and
		// starts a gift animation. Any other desc is ignored.
		try {
			String type=((TIMCustomElem) elem).getDesc();
			if("total_online".equals(type)){
				String customText = new String(((TIMCustomElem) elem).getExt(),"UTF-8");
				JSONTokener jsonParser = new JSONTokener(customText);
				// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
				JSONObject json = (JSONObject) jsonParser.nextValue();
				total_online.setText(json.optString("total_online", "")+"人在线");
			}else if ("sendFlower".equals(type)) {
				String customText = new String(((TIMCustomElem) elem).getExt(),"UTF-8");
				JSONTokener jsonParser = new JSONTokener(customText);
				JSONObject json = (JSONObject) jsonParser.nextValue();
				total_flower.setVisibility(View.VISIBLE);
				// htmlEncode escapes the server value before Html.fromHtml, so characters like <
				// appear as text and only the font tag is markup.
				total_flower.setText(Html.fromHtml("收到总爱豆数     <font color='#f35857'>" + TextUtils.htmlEncode(json.optString("total_gold", "")) + "   </font>"));
				// A non-numeric gift_amount makes Integer.valueOf throw NumberFormatException,
				// caught below; total_flower is already updated by then, but no animation starts.
				starGiftAnimation(createGiftSendModel(json.optString("gift_amount", ""), json.optString("memno", ""), json.optString("gift_type", "")));
			}
		} catch (com.alibaba.fastjson.JSONException e) {
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 文本消息处理
	 * @param elem
	 * @param name
	 */
	private void handleTextMessage(TIMElem elem, String name) {
		// Texts of three or more characters starting with "dsb" get type "3" with the prefix
		// stripped, e.g. "dsbhello" → "hello"; everything else, including texts shorter than three
		// characters, gets type "1" unchanged. Own sent messages use type "0" in send(). The row
		// is then appended, trimmed to the cap and the adapter reloaded.
		TIMTextElem textElem = (TIMTextElem) elem;
		MessageGetModel getModel = new MessageGetModel();
		if (textElem.getText().length()>=3) {
			String str=null;
			str=textElem.getText().substring(3);
			if(textElem.getText().substring(0, 3).equals("dsb")){
				getModel.setType("3");
				getModel.setGetMessage(str);
			}else{
				getModel.setType("1");
				getModel.setGetMessage(textElem.getText());
			}
		}else {
			getModel.setType("1");
			getModel.setGetMessage(textElem.getText());
		}
		getModel.setSendMessage(name);
		list.add(getModel);
		// The list grows by one per call, so removing one row is enough to hold it at the cap.
		if("2".equals(getIntent().getStringExtra("play_type"))){
			if (list.size()>5) {
				list.remove(0);
			}
		}else{
			if (list.size()>10) {
				list.remove(0);
			}
		}
		adapter.reloadData(list);
	}
	/**
	 * Stops the countdown started in initView; onResume does not start it again.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		if(myCountTimer!=null){
			myCountTimer.cancel();
		}
	}
	/**
	 * Resumes the video view paused in onStop. For play_type "2", landscape is requested again
	 * because shareDialog switches to portrait before sharing.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		if(video_view!=null){
			video_view.onResume();
		}
		if("2".equals(getIntent().getStringExtra("play_type"))){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}

	/**
	 * Builds a one-element text message; it is sent only when addElement returns 0 and the
	 * conversation exists. Failure does nothing, so the typed text stays in send_edit.
	 */
	public void send(final String sendMessage){
		TIMMessage msg = new TIMMessage();
		TIMTextElem elem = new TIMTextElem();
		elem.setText(sendMessage);
		if(msg.addElement(elem) == 0 && conversation != null){       //将elem添加到消息
			conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
				@Override
				public void onError(int code, String desc) {//发送消息失败			
				}

				@Override
				public void onSuccess(TIMMessage msg) {//发送消息成功	
					MessageGetModel getModel = new MessageGetModel();
					getModel.setSendMessage(SPFUtile.getSharePreferensFinals("memname", LiveMainStreamingActivity.this));
					getModel.setType("0");
					// The echoed text is the message that was sent, and the field is cleared only
					// when sending succeeds.
					getModel.setGetMessage(sendMessage);
					list.add(getModel);
					if("2".equals(getIntent().getStringExtra("play_type"))){
						if (list.size()>5) {
							list.remove(0);
						}
					}else{
						if (list.size()>10) {
							list.remove(0);
						}
					}
					adapter.reloadData(list);
					send_edit.setText("");
				}
			});
		}
	}
	/**
	 * Created at field initialisation on the main thread, so delayed work runs there; onDestroy
	 * clears it so a pending push setup does not run after destroy.
	 */
	private Handler mUiHandler = new Handler();
	/**
	 * Cleared after the first camera-open event so repeated events do not restart the hearts or
	 * post the live start again.
	 */
	boolean successFlag = true;
	/**
	 * After 3000 ms, creates the push config and pusher, sets the home orientation from the
	 * display rotation, picks the camera from the cameraPosition extra ("0" = front), starts
	 * pushing to rtmpurl and previews into video_view.
	 */
	public void time(){

		mUiHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				//开始推流
				mLivePushConfig = new TXLivePushConfig();
				mLivePusher = new TXLivePusher(LiveMainStreamingActivity.this);
				 //配置默认参数
				mLivePusher.setConfig(mLivePushConfig);
				int mobileRotation = getWindowManager().getDefaultDisplay().getRotation();
		        int pushRotation = 1;
		        // ROTATION_0 → 1, ROTATION_90 → 0, ROTATION_270 → 2; ROTATION_180 keeps the
		        // initial 1.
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
		        mLivePushConfig.setHomeOrientation(pushRotation);

		        if(getIntent().getStringExtra("cameraPosition").equals("0")){
		        	mLivePushConfig.setFrontCamera(true);
		        }else{
		        	mLivePushConfig.setFrontCamera(false);
		        	mFrontCamera = false;
		        }
			    mLivePusher.startPusher(getIntent().getStringExtra("rtmpurl"));
		        
			    
			    mLivePusher.startCameraPreview(video_view);    // Camera Activiyt 中显示摄像头图像的TXCloudVideoView控件
		        // Network status is ignored; only the camera-open event is acted on.
		        mLivePusher.setPushListener(new ITXLivePushListener() {
					@Override
					public void onNetStatus(Bundle arg0) {
					}

					@Override
					public void onPushEvent(int arg0, Bundle arg1) {
						
					  // Other push events are ignored.
					  if(arg0==TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC){
						  // successFlag makes only the first camera-open event start the hearts, apply
						  // the current beauty levels and report the live start.
						  if(successFlag){
							  hua();
						      mLivePusher.setBeautyFilter(mBeautyLevel,mWhiteningLevel);
							liveStartAsyn asyn =new liveStartAsyn(LiveMainStreamingActivity.this);
				  			asyn.postHttp(getIntent().getStringExtra("live_id"),mQueue);
							successFlag = false;
						  }
						}
					}
		        });
			}
		}, 3000);
	}
	/**
	 * Binds views, loads the stored avatar or a default image when filepath is empty, starts a
	 * 4000 ms countdown ticking every 1000 ms with the intent extras, then calls time().
	 * video_view is assigned before time(), whose delayed Runnable previews into it.
	 */
	private void initView() {
		mHeartLayout =  (HeartLayout)findViewById(com.calranix.R.id.gaoqing_tv);
		mHeartLayout.setVisibility(View.GONE);
		num = (TextView)findViewById(com.calranix.R.id.heart_layout);
		giftFrameLayout1 = (GiftFrameLayout) findViewById(com.calranix.R.id.teacher_logo);
		giftFrameLayout2 = (GiftFrameLayout) findViewById(com.calranix.R.id.teacher_name);
		total_flower=(TextView) findViewById(com.calranix.R.id.teacher_infor);
		// Alpha 125 out of 255 makes the background about half transparent; the same is done for
		// teacher_infor and both popups.
		total_flower.getBackground().setAlpha(125);
		teacher_logo = (CircleImageView)findViewById(com.calranix.R.id.teacher_name_item);
		if(TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("filepath", this))){
			teacher_logo.setImageResource(R.drawable.myself_study_pic);
		}else{
				ImageLoader.getInstance().displayImage("http://files.example/"+SPFUtile.getSharePreferensFinals("filepath", this),teacher_logo,application.getOptions(), null);
		}
		comment_tv= (TextView)findViewById(com.calranix.R.id.camera_tv);
		comment_tv.setOnClickListener(this);
		teacher_name = (TextView)findViewById(com.calranix.R.id.teacher_infor_item);
		total_online = (TextView)findViewById(com.calranix.R.id.video_view);
		num.setVisibility(View.VISIBLE);
		myCountTimer = new MyCountTimer(4*1000, 1000, num,mHeartLayout,this,getIntent().getStringExtra("stype"),getIntent().getStringExtra("live_id"),getIntent().getStringExtra("title"),getIntent().getStringExtra("cover"),getIntent().getStringExtra("play_type"));
		video_view = (TXCloudVideoView)findViewById(com.calranix.R.id.line_month);
		myCountTimer.start();
		time();
		mBtnBitrate = (TextView)findViewById(com.calranix.R.id.pl_list);
		mBtnBitrate.setOnClickListener(this);
		meiyan_tv = (TextView)findViewById(com.calranix.R.id.clear);
		meiyan_tv.setOnClickListener(this);
		finish_tv = (TextView)findViewById(com.calranix.R.id.total_online);
		finish_tv.setOnClickListener(this);
		share_tv = (TextView)findViewById(com.calranix.R.id.refresh_tv);
		share_tv.setOnClickListener(this);
		camera_tv= (TextView)findViewById(com.calranix.R.id.finish_tv);
		camera_tv.setOnClickListener(this);
		packup_tv= (TextView)findViewById(com.calranix.R.id.share_tv);
		packup_tv.setOnClickListener(this);
		teacher_infor = (RelativeLayout)findViewById(com.calranix.R.id.textview_right);
		teacher_infor.setOnClickListener(this);
		teacher_infor.getBackground().setAlpha(125);
		send_linear = (LinearLayout)findViewById(com.calranix.R.id.meiyan_tv);
		send = (Button)findViewById(com.calranix.R.id.packup_tv);
		send.setOnClickListener(this);
		send_edit = (EditText)findViewById(com.calranix.R.id.comment_tv);
		pl_list = (NoScrollListView)findViewById(com.calranix.R.id.gift_layout1);
		// Disabled so chat rows ignore taps; divider height 0 removes row separators.
		pl_list.setEnabled(false);
		pl_list.setDividerHeight(0);
		adapter = new LiveListAdapter(LiveMainStreamingActivity.this, list);
		pl_list.setAdapter(adapter);
		// Placeholder until the first total_online custom message arrives.
		total_online.setText("0"+"人在线");
		teacher_name.setText(SPFUtile.getSharePreferensFinals("memname", this));
	}
	/**
	 * Runs 100 ms later on a Handler created on the main thread. Showing sets isBackKeyShow so the
	 * back key closes the bar, focuses send_edit and calls toggleSoftInput, which flips the
	 * keyboard state rather than forcing it open; hiding uses comment_tv's window token.
	 */
	private void onFocusChange(final boolean hasFocus) {
		final boolean isFocus = hasFocus;
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) comment_tv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					isBackKeyShow = true;
					send_edit.setFocusable(true);
					send_edit.requestFocus();
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					isBackKeyShow = false;
					imm.hideSoftInputFromWindow(comment_tv.getWindowToken(), 0);
				}
			}
		}, 100L);
	}
	/**
	 * isShow: input bar visible. isBackKeyShow: back key should close the bar instead of exiting.
	 * isShowConcealTwo: the five controls are currently shown.
	 */
	boolean isShow = false;
	boolean isBackKeyShow = false;
	boolean isShowConcealTwo = true;
	/**
	 * Dispatches by view id. Ending asks for confirmation first, camera switching swaps live while
	 * pushing and otherwise only updates the config, and sending requires non-empty text and
	 * closes the input bar before calling send().
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.total_online:
			showDia("提示","是否确定关闭直播");
			break;
		case com.calranix.R.id.finish_tv:
			mFrontCamera = !mFrontCamera;
			if(mLivePusher != null){
				if(mLivePusher.isPushing()){
					mLivePusher.switchCamera(); //切换摄像头
				}else{
					mLivePushConfig.setFrontCamera(mFrontCamera);
				}
			}
			break;
		case com.calranix.R.id.refresh_tv:
			share();
			break;
		case com.calranix.R.id.pl_list:
			Bitrate();
			break;	
		case com.calranix.R.id.clear:
			FaceBeauty();
			break;
		case com.calranix.R.id.camera_tv:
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
		case com.calranix.R.id.share_tv:
			if (isShowConcealTwo) {
				concealTextTwo();
				isShowConcealTwo = false;
			} else {
				showTextTwo();
				isShowConcealTwo = true;
			}
			break;
		case com.calranix.R.id.packup_tv:
			if (TextUtils.isEmpty(send_edit.getText().toString())){
				Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			}else {
				send_linear.setVisibility(View.GONE);
				onFocusChange(false);
				isShow = false;
				send(send_edit.getText().toString());
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Static, so it is shared by all instances; set by the first back press and reset by a timer
	 * after 2000 ms.
	 */
	private static Boolean isExit = false;
	/**
	 * Confirmation dialog that cannot be dismissed by touching outside. Cancel only dismisses; OK
	 * dismisses and posts the live-end request with live_id through liveEndAsyn.
	 */
	public void showDia(String title,String message){
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setTitle(title);
		alertDialogBase.setMessage(message);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
				liveEndAsyn liveEndAsyn = new liveEndAsyn(LiveMainStreamingActivity.this);
				liveEndAsyn.postHttp(mQueue,getIntent().getStringExtra("live_id"));
			}
		});	
	}
	/**
	 * Restores the five controls hidden by concealTextTwo.
	 */
	public void showTextTwo(){
		comment_tv.setVisibility(View.VISIBLE);
		share_tv.setVisibility(View.VISIBLE);
		camera_tv.setVisibility(View.VISIBLE);
		mBtnBitrate.setVisibility(View.VISIBLE);
		meiyan_tv.setVisibility(View.VISIBLE);
	}
	/**
	 * packup_tv and finish_tv are not touched, so the toggle stays reachable and the broadcast can
	 * still be ended.
	 */
	public void concealTextTwo(){
		comment_tv.setVisibility(View.GONE);
		share_tv.setVisibility(View.GONE);
		camera_tv.setVisibility(View.GONE);
		mBtnBitrate.setVisibility(View.GONE);
		meiyan_tv.setVisibility(View.GONE);
	}
	/** 点击空白处的时候软件盘消失 **/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When any view has focus, hides the keyboard and returns whether it was hidden without
		// calling super; otherwise defers to the default handling.
		boolean flag = false;
		if (this.getCurrentFocus() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			flag = mInputMethodManager
					.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		} else {
			flag = super.onTouchEvent(event);
		}
		return flag;
	}
	/**
	 * Back closes the open input bar (without hiding the keyboard) or goes to the double-press
	 * exit. super.onKeyDown is not called for any key and false is returned, so the platform's
	 * default back behaviour, which begins in Activity.onKeyDown, is not started here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isBackKeyShow){
				send_linear.setVisibility(View.GONE);
				isBackKeyShow = false;
				isShow = false;
			}else{
				exitBy2Click();
			}
		}
		return false;
	}
	/**
	 * First press sets isExit, shows a toast and starts a new Timer, and so a new thread, that
	 * clears the flag after 2000 ms; a second press within that window posts the live-end request.
	 */
	private void exitBy2Click() {
		Timer tExit = null;
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出直播", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有再按返回键，则取消退出状态
		} else {
			liveEndAsyn liveEndAsyn = new liveEndAsyn(LiveMainStreamingActivity.this);
			liveEndAsyn.postHttp(mQueue,getIntent().getStringExtra("live_id"));
		}
	}
  //视频分辨率选择
	int isBitrateNum = 0;

	/**
	 * isBitrateNum 0, 1 and 2 mark the highlighted option and pair with setVideoQuality(1), (2)
	 * and (3). A new popup is built on each call. A choice made before the pusher exists is stored
	 * and shown but not applied to the pusher. The popup is full width, 120 dp tall, anchored to
	 * teacher_infor at the bottom with a dimmed background.
	 */
	@SuppressLint("InflateParams")
	private void Bitrate() {
		popupWindow = new MyPopupWindow(this);
		View contentView = LayoutInflater.from(this).inflate(R.layout.mfacebeautylayout, null);
		LinearLayout linear = (LinearLayout)contentView.findViewById(com.calranix.R.id.image_logo_state);
		linear.getBackground().setAlpha(125);
		TextView radio_btn_fix_720p = (TextView)contentView.findViewById(com.calranix.R.id.state);
		TextView radio_btn_fix_540p = (TextView)contentView.findViewById(com.calranix.R.id.jinmi_logo);
		TextView radio_btn_fix_360p = (TextView)contentView.findViewById(com.calranix.R.id.n_jinmi_new_logo);
		if(isBitrateNum ==0){
			radio_btn_fix_360p.setBackgroundResource(R.drawable.btn_live_send);
		}else if(1 == isBitrateNum){
			radio_btn_fix_540p.setBackgroundResource(R.drawable.btn_live_send);
		}else if(2 == isBitrateNum){
			radio_btn_fix_720p.setBackgroundResource(R.drawable.btn_live_send);
		}
		LinearLayout caoqing = (LinearLayout)contentView.findViewById(com.calranix.R.id.goumai_tv);
		caoqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isBitrateNum = 2;
				if (mLivePusher != null) mLivePusher.setVideoQuality(3);
				mBtnBitrate.setBackgroundResource(R.drawable.chuangjianwangdian);
				popupWindow.dismiss();
			}
		});
		LinearLayout gaoqing = (LinearLayout)contentView.findViewById(com.calranix.R.id.jinmi_rl);
		gaoqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isBitrateNum = 1;
				if (mLivePusher != null) mLivePusher.setVideoQuality(2);
				mBtnBitrate.setBackgroundResource(R.drawable.gonggao_logo);
				popupWindow.dismiss();
			}
		});
		LinearLayout biaoqing = (LinearLayout)contentView.findViewById(com.calranix.R.id.jinmi_mianfei);
		biaoqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isBitrateNum = 0;
				if (mLivePusher != null) mLivePusher.setVideoQuality(1);
				mBtnBitrate.setBackgroundResource(R.drawable.btn_arrow_right);
				popupWindow.dismiss();
			}
		});
		
		popupWindow.setParentView(teacher_infor);
		popupWindow.setDimBackGroud(true);
		popupWindow.setContentView(contentView);
		popupWindow.setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 120));
		popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
		popupWindow.showAsLocation(Gravity.BOTTOM, 0, 0);
	}
	//美颜设置
	private int mBeautyLevel = 5;
	/**
	 * Defaults 5 and 2; applied at the first camera-open event and on each seekbar change.
	 */
	private int mWhiteningLevel = 2;
	/**
	 * setProgress runs before each listener is attached, so showing the popup does not reapply the
	 * levels. Each change stores its level and sends both levels together; a false result from
	 * setBeautyFilter shows an unsupported-device toast. Changes made before the pusher exists are
	 * stored and applied at the first camera-open event.
	 */
	@SuppressLint("InflateParams")
	private void FaceBeauty() {
		popupWindow = new MyPopupWindow(this);
		View contentView = LayoutInflater.from(this).inflate(R.layout.moputitle, null);
		LinearLayout linear = (LinearLayout)contentView.findViewById(com.calranix.R.id.loadmore_view);
		linear.getBackground().setAlpha(125);
		SeekBar beauty_seekbar = (SeekBar)contentView.findViewById(com.calranix.R.id.pullup_icon);
		beauty_seekbar.setProgress(mBeautyLevel);
		beauty_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				mBeautyLevel = arg1;
				if (mLivePusher != null){
					boolean ret = mLivePusher.setBeautyFilter(mBeautyLevel, mWhiteningLevel);
					if (ret == false){
						Toast.makeText(LiveMainStreamingActivity.this, "当前机型的性能无法支持美颜功能", Toast.LENGTH_SHORT).show();
					}
				}
			}

		});

		SeekBar whitening_seekbar = (SeekBar)contentView.findViewById(com.calranix.R.id.load_progressBar);
		whitening_seekbar.setProgress(mWhiteningLevel);
		whitening_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				mWhiteningLevel = arg1;
				if (mLivePusher != null){
					boolean ret = mLivePusher.setBeautyFilter(mBeautyLevel, mWhiteningLevel);
					if (ret == false)
						Toast.makeText(LiveMainStreamingActivity.this, "当前机型的性能无法支持美颜功能", Toast.LENGTH_SHORT).show();
				}
			}

		});

		popupWindow.setParentView(teacher_infor);
		popupWindow.setDimBackGroud(true);
		popupWindow.setContentView(contentView);
		popupWindow.setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 120));
		popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
		popupWindow.showAsLocation(Gravity.BOTTOM, 0, 0);
	}
	/**
	 * 分享
	 */
	public void share() {
		// Title is shareTitle followed by title; the link carries live_id and the share type is
		// "2".
		shareDialog(this, getIntent().getStringExtra("shareIntro"), "http://share.example/vod/live.php?live_id="+getIntent().getStringExtra("live_id"), getIntent().getStringExtra("shareTitle")+getIntent().getStringExtra("title"),"2");
	}
	/**
	 * List positions 0 and 1 create ShareUtile with 4 and 5 respectively; other positions do
	 * nothing. For play_type "2", portrait is requested before sharing, and onResume switches back
	 * to landscape.
	 */
	public void shareDialog(final Context context, final String content, final String extendUrl, final String title, final String type) {
		final UmengDialog dialog = new UmengDialog(context, R.style.DialogControl, new UmengGloble().getAllIconModels());
		dialog.setItemLister(new UmengDialog.OnListItemClickListener() {
			@Override
			public void OnItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3, Object arg4) {
				if("2".equals(getIntent().getStringExtra("play_type"))){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				}
				switch (arg2) {
				case 0:
					new ShareUtile(context, 4, content, extendUrl, title).share(type);
					break;
				case 1:
					new ShareUtile(context, 5, content, extendUrl, title).share(type);
					break;
				}

			}
		});
		dialog.setClickLister(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * 停止推流
	 */
	private void stopPublishRtmp() {
        // The listener is cleared before stopping, so no push event reaches this activity during
        // teardown.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
        }
    }
	/**
	 * Paired with video_view.onResume in onResume.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (video_view != null) {
			video_view.onPause();
		}
	}
	/**
	 * Removing pending handler work first means a destroy within 3 s of initView never creates the
	 * pusher; then the heart timer, the IM listener, the pusher and the video view are released.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mUiHandler.removeCallbacksAndMessages(null);
		mTimer.cancel();
		TIMManager.getInstance().removeMessageListener(msgListener);
		stopPublishRtmp();
		if (video_view != null) {
			video_view.onDestroy();
		}
	}

	/**
	 * Not called in this class; it exposes finish() to code holding a reference to this activity.
	 */
	public void finis() {
		finish();
	}
	/**
	 * 接受到礼物
	 */
	private GiftSendModel createGiftSendModel(String gift_amount, String name, String gift_type) {
		// gift_amount is parsed twice and reduced by one for both the constructor and the count,
		// e.g. "3" → 2. An empty or non-numeric amount throws NumberFormatException out to
		// handleCustomMsg.
		GiftSendModel giftSendModel = new GiftSendModel(Integer.valueOf(gift_amount)-1);
		giftSendModel.setGiftCount(Integer.valueOf(gift_amount) - 1);
		giftSendModel.setNickname(name);
		giftSendModel.setType(gift_type);
		// gift_type "1" to "5" picks the caption. Any other type leaves it unset.
		if (gift_type.equals("1")) {
			giftSendModel.setSig("送给主播鲜花");
		} else if (gift_type.equals("2")) {
			giftSendModel.setSig("送给主播么么哒");
		} else if (gift_type.equals("3")) {
			giftSendModel.setSig("送给主播限量黑金卡");
		}else if (gift_type.equals("4")) {
			giftSendModel.setSig("送给主播666");
		}else if (gift_type.equals("5")) {
			giftSendModel.setSig("送给主播诗与远方");
		}

		return giftSendModel;
	}
	/**
	 * Gifts waiting while both frames are busy; locked in the animation-end callback before
	 * reading and removing.
	 */
	List<GiftSendModel> giftSendModelList = new ArrayList<GiftSendModel>();
	/**
	 * Fills giftFrameLayout1 first, then giftFrameLayout2, and queues the gift only when both are
	 * showing.
	 */
	private void starGiftAnimation(GiftSendModel model) {
		if (!giftFrameLayout1.isShowing()) {
			sendGiftAnimation(giftFrameLayout1, model);
		} else if (!giftFrameLayout2.isShowing()) {
			sendGiftAnimation(giftFrameLayout2, model);
		} else {
			giftSendModelList.add(model);
		}
	}
	/**
	 * Binds the model and picture type to the frame and starts its animation with the gift count.
	 * When it ends, the same frame takes the next queued gift, so one frame keeps draining the
	 * queue until it is empty.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressLint("NewApi")
	private void sendGiftAnimation(final GiftFrameLayout view, GiftSendModel model) {
		view.setModel(model);
		view.setPicType(model.getType());
		AnimatorSet animatorSet = view.startAnimation(model.getGiftCount());
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				synchronized (giftSendModelList) {
					if (giftSendModelList.size() > 0) {
						// Waiting gifts are served last-in first-out on the slot that just
						// finished, with the queued gift's own model, picture and count.
						sendGiftAnimation(view, giftSendModelList.get(giftSendModelList.size() - 1));
						giftSendModelList.remove(giftSendModelList.size() - 1);
					}
				}
			}
		});
	}
	/**
	 * bac_pic is consumed with no action; every other item uses the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == com.calranix.R.id.bac_pic) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
