/*
 * Shows one course's detail page: it requests the course record, fills the header, stars, rating,
 * like and collect state from it, and presents the course as an MP4 video, one audio file or a set
 * of numbered pictures, depending on the course type. Progress is kept in shared preferences under
 * keys built from the course id followed by the member id: MyThread counts video ticks,
 * handleProgress counts audio seconds and the last audio position, and onCreate and the play
 * handlers read them back to resume. A comment tab loads, posts, replies to, likes, reports,
 * copies and deletes comments; the public methods here take the results and update the list and
 * views. Leaving through the back button or back key measures the share watched and, at 90% or
 * more, sends a course-pass request instead of finishing, unless the test screen returned result
 * 1; succ then closes the page.
 */
package com.zenvafen.kecheng;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnTimedTextListener;
import android.media.TimedText;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.briribex.org.widget.webview.utils.ToastUtil;
import com.ralnenor.R;
import com.ralnenor.kechengku.XianHuaUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.homeutil.GainKimmyActiyity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DeleDialogUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.ScreenRotateUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;
import com.tencent.qcload.playersdk.util.VideoInfo.VideoType;
import com.tencent.rtmp.TXLivePlayer;
import com.fenvilor.activity.CaisiReportActivity;
import com.fenvilor.activity.ClickGoodasyn;
import com.fenvilor.activity.CommentAdapter;
import com.fenvilor.activity.addCommentasyn;
import com.fenvilor.activity.getDiscussDetailModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 课程详情页
 * 
 */
@SuppressLint("CutPasteId")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaiSiInformationActivity extends Activity implements
		OnClickListener, OnSeekBarChangeListener {
	/**
	 * Window setup comes before setContentView, because requestWindowFeature must run before
	 * content is added. After that the views are bound and the two saved counters for this course
	 * and member are loaded. Example: course_id "12" and memid "34" give the key "playtime1234"
	 * for the video ticks read into time and the key "1234" for the audio seconds read into
	 * add_positon. A missing or empty value leaves the counter at 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_caisitijiao_listview);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		changeColorUtil = new ChangeColorUtil(this);
		initView();
		// changeColor must follow initView because it styles canyutaoluns and pingfen, which
		// initView looks up.
		changeColor();
		if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("playtime"
				+ getIntent().getStringExtra("course_id")
				+ SPFUtile.getSharePreferensFinals("memid", this), this))) {
			// The stored text is parsed with Integer.valueOf, so only a whole-number string may be
			// saved under this key; MyThread is what writes it.
			time  = Integer.valueOf(SPFUtile.getSharePreferensFinals("playtime"
					+ getIntent().getStringExtra("course_id")
					+ SPFUtile.getSharePreferensFinals("memid", this), this));
		} else {
			time = 0;
		}
		if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(getIntent()
				.getStringExtra("course_id")
				+ SPFUtile.getSharePreferensFinals("memid", this),
				CaiSiInformationActivity.this))) {
			add_positon = Integer.valueOf(SPFUtile.getSharePreferensFinals(
					getIntent().getStringExtra("course_id")
							+ SPFUtile.getSharePreferensFinals("memid", this),
					CaiSiInformationActivity.this));
		} else {
			add_positon = 0;
		}
		
	}
	/**
	 * Applies the theme colour to the title bar and to the discussion entry. When is_custom is "1"
	 * it also swaps the entry's left icon for new_say.png at 20 dp. setBounds is needed because
	 * setCompoundDrawables draws a drawable only within bounds that have already been set.
	 */
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		canyutaoluns.setTextColor((changeColorUtil.color()));
		if ("1".equals((SPFUtile.getSharePreferensFinals("is_custom", CaiSiInformationActivity.this)))) {
			Drawable d=new BitmapDrawable(ChangeColorUtil.getPic("new_say.png")); 
	        d.setBounds(0, 0, DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20)); 
	        canyutaoluns.setCompoundDrawables(d, null, null, null); 
		}
		ChangeColorUtil.BitmapDra(pingfen, changeColorUtil.color(), 30);
	}

	/**
	 * Binds every view, routes clicks to this activity and starts the course detail request from
	 * the launch extras. Several fields are found by ids that differ from their names; for example
	 * pingfen is the view with id cs_sc_dz. For that reason onClick cases switch on ids, not on
	 * field names.
	 */
	private void initView() {
		// The request takes course_id, course_type, course_status and class_id from the launching
		// intent. sp_member_id is the method that fills the page from a CourseDetailBean.
		new CourseDetailAsyn(this).postHttp(mQueue,
				getIntent().getStringExtra("course_id"), getIntent()
						.getStringExtra("course_type"), getIntent()
						.getStringExtra("course_status"), getIntent()
						.getStringExtra("class_id"));
		daily_seekbar = (SeekBar) this.findViewById(com.calranix.R.id.linearlayout); // 获取组件
		daily_seekbar.setOnSeekBarChangeListener(this); // 设置监听
		tv_dayseec_title = (TextView) this
				.findViewById(com.calranix.R.id.mp_three_jm_tv_click);
		tv_dayseec_title.setOnClickListener(this);
		s_time_mp = (TextView) this.findViewById(com.calranix.R.id.kecheng_scrollview);
		time_mp = (TextView) this.findViewById(com.calranix.R.id.iv);
		dashang_tv = (TextView) this.findViewById(com.calranix.R.id.report_gridview);
		cs_mpthree = (RelativeLayout) this.findViewById(com.calranix.R.id.mp_three_rl);
		pmp_three_bac = (ImageView) this.findViewById(com.calranix.R.id.mp_three_jm_tv);
		sp_btn = (ImageView) this.findViewById(com.calranix.R.id.cs_ppt_bac);
		sp_btn.setOnClickListener(this);
		textview_moods = (TextView) this.findViewById(com.calranix.R.id.four_star);
		textview_jinmi = (TextView) this.findViewById(com.calranix.R.id.five_star);
		textview_getjinmi = (TextView) this.findViewById(com.calranix.R.id.pingfen);
		textview_getjinmi.setOnClickListener(this);
		one_star = (TextView) this.findViewById(com.calranix.R.id.linear_speaker);
		two_star = (TextView) this.findViewById(com.calranix.R.id.cs_speaker);
		three_star = (TextView) this.findViewById(com.calranix.R.id.canyutaoluns);
		four_star = (TextView) this.findViewById(com.calranix.R.id.cytl_rl);
		five_star = (TextView) this.findViewById(com.calranix.R.id.dianzhan_iv);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setBackgroundResource(R.drawable.chaoqing_cq);
		rightBtn.setOnClickListener(this);
		mLivePlayer = new TXLivePlayer(this);
		linearlayout = (LinearLayout) this.findViewById(com.calranix.R.id.textview_moods);
		dianzhan_iv = (ImageView) this.findViewById(com.calranix.R.id.dashang_tv);
		dianzhan_iv.setOnClickListener(this);
		diagnose_titleBar = (RelativeLayout) this
				.findViewById(com.calranix.R.id.addressbook_add);
		cs_bac = (ImageView) this.findViewById(com.calranix.R.id.cs_ppt_btn);
		cs_btn = (ImageView) this.findViewById(com.calranix.R.id.cs_mpthree);
		cs_btn.setOnClickListener(this);
		cs_player = (VideoRootFrame) this.findViewById(com.calranix.R.id.cs_ppt);
		mpthree_btn = (ImageView) this.findViewById(com.calranix.R.id.pl_jj);
		mpthree_btn.setOnClickListener(this);
		cs_sp = (RelativeLayout) this.findViewById(com.calranix.R.id.jm_tv_click);
		cs_ppt = (RelativeLayout) this.findViewById(com.calranix.R.id.daily_seekbar);
		cs_ppt_bac = (ImageView) this.findViewById(com.calranix.R.id.time_mp);
		cs_ppt_btn = (ImageView) this.findViewById(com.calranix.R.id.mpthree_btn);
		cs_ppt_btn.setOnClickListener(this);
		tv_click_good = (TextView) this.findViewById(com.calranix.R.id.report_name);
		tv_click_good.setOnClickListener(this);
		title = (TextView) this.findViewById(R.dimen.folder_cover_size);
		cs_name = (TextView) this.findViewById(com.calranix.R.id.three_star);
		nandu_linear = (LinearLayout) this.findViewById(com.calranix.R.id.line_speaker);
		nandu_linear.setVisibility(View.VISIBLE);
		collect_tv = (TextView) this.findViewById(com.calranix.R.id.report_image);
		collect_tv_pic = (TextView) this.findViewById(com.calranix.R.id.commentButton);
		xianhua_tv = (RelativeLayout) this.findViewById(com.calranix.R.id.report_context);
		xianhua_tv.setOnClickListener(this);
		title_text = (TextView) this.findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("课程");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		tv_cyc = (TextView) this.findViewById(com.calranix.R.id.right_my);
		tv_cyc.setVisibility(View.GONE);
		tv_cyc.setOnClickListener(this);
		cs_speaker = (TextView) this.findViewById(com.calranix.R.id.collect_tv);
		jj_tv = (TextView) this.findViewById(com.calranix.R.id.nandu_linear);
		jj_tv.setOnClickListener(this);
		pl_tv = (TextView) this.findViewById(com.calranix.R.id.one_star);
		pl_tv.setOnClickListener(this);
		cs_sc_dz = (LinearLayout) this.findViewById(com.calranix.R.id.commentLinear);
		cytl_rl = (RelativeLayout) this.findViewById(com.calranix.R.id.xianhua_tv);
		commentLinear = (LinearLayout) this.findViewById(com.calranix.R.id.titleBar);
		canyutaoluns = (TextView) this.findViewById(com.calranix.R.id.tv_click_good);
		canyutaoluns.setOnClickListener(this);
		pinglun_list = (NoScrollListView) this.findViewById(com.calranix.R.id.wwckb_tv);
		pinglun_list.setFocusable(false);
		pinglun_list.setDividerHeight(0);
		commentEdit = (EditText) this.findViewById(com.calranix.R.id.tv_text);
		commentButton = (Button) this.findViewById(com.calranix.R.id.tv_comment);
		commentButton.setOnClickListener(this);
		pingfen = (TextView) this.findViewById(com.calranix.R.id.cs_sc_dz);
		pingfen.setOnClickListener(this);
		jieshao = (LinearLayout) this.findViewById(com.calranix.R.id.two_star);
		// course_ques_status must be present in the launch intent, since equals is called on it
		// directly. Only "1" shows the test button rightBtn.
		if (getIntent().getStringExtra("course_ques_status").equals("1")) {
			rightBtn.setVisibility(View.VISIBLE);
		} else {
			rightBtn.setVisibility(View.GONE);
		}
		pinglun_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
		// The adapter gets both Handlers so rows can post messages: handler takes what 10 and 11,
		// and handlers takes what 100. The updataList callback starts a reply to row postion
		// unless that row belongs to the current member, in which case it shows a toast.
		adapter = new CommentAdapter(this, list, R.layout.comment_listview_item,
				handler, handlers,
				new CommentAdapter.updataList() {
					@Override
					public void updataAdapter(int postion,
							LinearLayout textView) {
						// memid is compared as text, so the row's numeric memid is turned into a
						// string with + "" before the comparison.
						if (!SPFUtile.getSharePreferensFinals("memid",
								CaiSiInformationActivity.this).equals(
								list.get(postion).getMemid() + "")) {
							isReply = true;
							posi = postion;
							commentLinear.setVisibility(View.VISIBLE);
							cytl_rl.setVisibility(View.GONE);
							onFocusChange(true);
							commentEdit.setFocusable(true);
							commentEdit.requestFocus();
						}else {
							Toast.makeText(CaiSiInformationActivity.this, "不能对自己进行评论哦", Toast.LENGTH_SHORT).show();
						}
					}
				}, "1");
		pinglun_list.setAdapter(adapter);
		// One LayoutParams object is set on both the player and its cover image, so the two share
		// the 200 dp height.
		RelativeLayout.LayoutParams linear = (LayoutParams) cs_player
				.getLayoutParams();
		linear.height = DensityUtil.dip2px(CaiSiInformationActivity.this, 200);
		cs_player.setLayoutParams(linear);
		cs_bac.setLayoutParams(linear);
		kecheng_scrollview = (ScrollView) this.findViewById(com.calranix.R.id.cs_name);
		collect_relative = (RelativeLayout) this.findViewById(com.calranix.R.id.commentEdit);
		collect_relative.setOnClickListener(this);
		// Both fields look up the same id, so linear_speaker and line_speaker are one view;
		// sp_member_id hides or shows it depending on whether the course brief is empty.
		linear_speaker = (LinearLayout) this.findViewById(com.calranix.R.id.collect_tv_pic);
		line_speaker = (View) this.findViewById(com.calranix.R.id.collect_tv_pic);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts audio only when onPause found it playing, with bIsPlay as the record.
		if (mediaPlayer != null && bIsPlay) {
			mediaPlayer.start();
		}
	}

	@Override
	protected void onPause() {
		if (mediaPlayer != null) {
			bIsPlay = mediaPlayer.isPlaying();
			// Audio pauses when the page leaves the foreground, and onResume starts it again only
			// if it was playing. The button icon is set here so it agrees with that state.
			mediaPlayer.pause();
			tv_dayseec_title.setBackgroundResource(bIsPlay ? R.drawable.post_three : R.drawable.product_add);
		}
		super.onPause();
		// For course type "4" this stops the rotation helper that the video play button started.
		if ("4".equals(getIntent().getStringExtra("course_type")))  {
			 ScreenRotateUtil.getInstance(this).stop();
		}
		
	}

	TextView collect_tv, collect_tv_pic;
	ImageView cs_btn;
	RelativeLayout cs_sp;
	ImageView cs_ppt_bac;
	VideoRootFrame cs_player;
	TextView title_text;
	Button rightBtn;
	MyApplication application;
	/**
	 * True while audio should be playing. It is set by the play/pause toggle, by onPrepared and by
	 * onPause from isPlaying, and onResume reads it.
	 */
	private boolean bIsPlay;
	boolean falgtwo = false;
	TextView title;
	LinearLayout linearlayout;
	LinearLayout nandu_linear;
	ImageView sp_btn, cs_ppt_btn;
	ImageView mpthree_btn;
	TextView s_time_mp, time_mp;
	TextView jj_tv, pl_tv, cs_speaker;
	LinearLayout cs_sc_dz;
	TextView textview_moods, textview_jinmi, textview_getjinmi;
	TextView tv_click_good;
	TextView one_star, two_star, three_star, four_star, five_star;
	RequestQueue mQueue;
	RelativeLayout cs_ppt;
	List<VideoInfo> videos = new ArrayList<VideoInfo>();
	TextView cs_name;
	LinearLayout commentLinear;
	Button commentButton;
	Button leftBtn;
	ImageView cs_bac;
	TextView canyutaoluns;
	RelativeLayout cs_mpthree;
	ImageView pmp_three_bac, dianzhan_iv;
	TextView dashang_tv;
	public boolean record_flag;
	RelativeLayout collect_relative;
	LinearLayout linear_speaker;
	View line_speaker;
	LinearLayout jieshao;
	TextView pingfen;
	RelativeLayout xianhua_tv;
	TextView tv_cyc;
	private RelativeLayout title_bar_layout;
	RelativeLayout diagnose_titleBar;
	RelativeLayout cytl_rl;
	NoScrollListView pinglun_list;
	EditText commentEdit;
	/**
	 * True while the comment tab is selected; onConfigurationChanged uses it to restore the right
	 * tab when the screen returns to portrait.
	 */
	boolean isChange = false;

	@Override
	protected void onDestroy() {
		// The Timer is cancelled first and every Handler queue is cleared before the players are
		// released. This keeps a queued progress message from reaching handleProgress after
		// mediaPlayer has been set to null.
		super.onDestroy();
		mTimer.cancel();
		myHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		handlers.removeCallbacksAndMessages(null);
		handleProgress.removeCallbacksAndMessages(null);
		if (cs_player != null) {
			cs_player.release();
		}
		if (mLivePlayer != null) {
			mLivePlayer.stopPlay(true);
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	ChangeColorUtil changeColorUtil;

	/**
	 * Dispatches on view ids. Each case handles the id it names, which may differ from the name of
	 * the field that holds the view.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Only flips spFlag and the icon; no playback starts here.
		case com.calranix.R.id.cs_ppt_bac:
			if (spFlag) {
				sp_btn.setBackgroundResource(R.drawable.ss);// 播放时图片
				spFlag = false;
			} else {
				spFlag = true;
				sp_btn.setBackgroundResource(R.drawable.sqw);// 停止播放时图片
			}
			break;
		// Video play. Playback starts only after sp_member_id has added the MP4 entry to videos,
		// so a tap before the detail loads only sends the broadcast.
		case com.calranix.R.id.cs_mpthree:
			Intent intent = new Intent("home_find");
			sendBroadcast(intent);
			if (videos.size() > 0) {
				cs_player.play(videos);
				play_star = true;
				if ("4".equals(getIntent().getStringExtra("course_type"))) {
					ScreenRotateUtil.getInstance(this).start(this);
				}
				// Ticks are counted only while the test is not yet done. Removing the runnable
				// first keeps repeated taps from starting a second once-a-second chain, which
				// would double the count.
				if ("0".equals(getIntent().getStringExtra("ques_done_status"))) {
					if (threads == null) {
						threads = new MyThread();
					}
					myHandler.removeCallbacks(threads);
					myHandler.post(threads);
				}
			}
			break;
		// Builds the picture list in the shared application list, numbered from 1. With filesize 3
		// and filepath "c/" it holds c/1.png, c/2.png and c/3.png after the base address. Request
		// code 1111 lets onActivityResult mark the pictures as viewed.
		case com.calranix.R.id.mpthree_btn:
			application.list.clear();
			for (int i = 0; i < courseDetailBean.getFilesize(); i++) {
				// 将每个图片的地址存到列表中
				application.list.add("http://course-files.example/"
						+ courseDetailBean.getFilepath() + (i + 1) + ".png");
			}
			Intent i = new Intent(this, ImageDetailActivity.class);
			i.putExtra("extra_image", 0);
			i.putExtra("type", "1");
			i.putExtra("ques_done_status", getIntent().getStringExtra("ques_done_status"));
			i.putExtra("course_ques_status", getIntent().getStringExtra("course_ques_status"));
			i.putExtra("course_id", getIntent().getStringExtra("course_id"));
			startActivityForResult(i, 1111);
			break;
		// Audio play/pause for ids pl_jj and mp_three_jm_tv_click. It reveals the audio controls,
		// prepares the file on the first tap, then toggles between pause and play and logs each
		// change through Getasyn.
		case com.calranix.R.id.pl_jj:
		case com.calranix.R.id.mp_three_jm_tv_click:
			 mpthree_btn.setVisibility(View.GONE);
			 tv_dayseec_title.setVisibility(View.VISIBLE);
			 s_time_mp.setVisibility(View.VISIBLE);
			 daily_seekbar.setVisibility(View.VISIBLE);
			 time_mp.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(courseDetailBean.getFilepath())) {
				Intent intent1 = new Intent("home_find");
				sendBroadcast(intent1);
				// isbegin is false before the first play and again after completion, so playMusic
				// loads the file only then. Because playMusic prepares synchronously, the toggle
				// below then finds a ready, paused player and starts it.
				if (!isbegin) {
					if (!TextUtils.isEmpty(courseDetailBean.getFilepath())) {
						playMusic("http://course-files.example/"
								+ courseDetailBean.getFilepath());
					}
				}
				// bIsReady turns false when playMusic fails, which disables the toggle.
				if (mediaPlayer != null && bIsReady) {
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						bIsPlay = false;
						mediaPlayer.pause();
						tv_dayseec_title.setBackgroundResource(R.drawable.product_add);
						new Getasyn(this).postHttps(mQueue, "stop",
								"Details_information");
					} else {
						bIsPlay = true;
						mediaPlayer.start();// 继续播放背景音频
						new Getasyn(this).postHttps(mQueue, "play",
								"Details_information");
						tv_dayseec_title.setBackgroundResource(R.drawable.post_three);
						// Resuming needs both the seconds counter and the saved position. The seek
						// happens at most once per page, because seekToFlag becomes "false". It
						// never happens after the file has completed, because completion clears
						// new_begin.
						if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(
								getIntent().getStringExtra("course_id")
										+ SPFUtile.getSharePreferensFinals(
												"memid",
												CaiSiInformationActivity.this),
								CaiSiInformationActivity.this))
								&& !TextUtils.isEmpty(SPFUtile
										.getSharePreferensFinals(
												"seekTo"
														+ getIntent()
																.getStringExtra(
																		"course_id")
														+ SPFUtile
																.getSharePreferensFinals(
																		"memid",
																		CaiSiInformationActivity.this),
												CaiSiInformationActivity.this))) {
							if ( new_begin && seekToFlag.equals("true")) {
								seekToFlag = "false";
								mediaPlayer
										.seekTo(Integer
												.valueOf(SPFUtile
														.getSharePreferensFinals(
																"seekTo"
																		+ getIntent()
																				.getStringExtra(
																						"course_id")
																		+ SPFUtile
																				.getSharePreferensFinals(
																						"memid",
																						CaiSiInformationActivity.this),
																CaiSiInformationActivity.this)));
							}

						}
					}
				}
			}
			break;
		// Intro tab: shows the description block and hides the comment list and composer. isChange
		// false records this tab for rotation.
		case com.calranix.R.id.nandu_linear:
			isChange = false;
			jj_tv.setTextColor(getResources().getColor(R.id.tv_deadline));
			pl_tv.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			jieshao.setVisibility(View.VISIBLE);
			cs_sc_dz.setVisibility(View.VISIBLE);
			cytl_rl.setVisibility(View.GONE);
			commentLinear.setVisibility(View.GONE);
			pinglun_list.setVisibility(View.GONE);
			break;
		// Comment tab: shows the list and the discussion entry, then reloads the first page of
		// comments for this course and class.
		case com.calranix.R.id.one_star:
			isChange = true;
			pl_tv.setTextColor(getResources().getColor(R.id.tv_deadline));
			jj_tv.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			jieshao.setVisibility(View.GONE);
			cs_sc_dz.setVisibility(View.GONE);
			cytl_rl.setVisibility(View.VISIBLE);
			commentLinear.setVisibility(View.GONE);
			pinglun_list.setVisibility(View.VISIBLE);
			new getFirstCommentasyn(this).postHttp(mQueue, courseDetailBean
					.getCourse_id() + "", "1", "",
					getIntent().getStringExtra("class_id"), "");
			break;
		// Id pingfen is the view stored in textview_getjinmi; it opens GainKimmyActiyity.
		case com.calranix.R.id.pingfen:
			Intent intetents = new Intent(this, GainKimmyActiyity.class);
			startActivity(intetents);
			break;
		// Id cs_sc_dz is the view stored in pingfen; it opens the rating popup. sp_member_id and
		// sucess(String) make it unclickable once a score exists.
		case com.calranix.R.id.cs_sc_dz:
			grade();
			break;
		// Starts a new top-level comment; isReply false makes the send button publish rather than
		// reply.
		case com.calranix.R.id.tv_click_good:
			isReply = false;
			cytl_rl.setVisibility(View.GONE);
			commentLinear.setVisibility(View.VISIBLE);
			onFocusChange(true);
			commentEdit.setFocusable(true);
			commentEdit.requestFocus();
			break;
		// Ids dashang_tv and report_name both flip isclickgoods before sending, so the request
		// carries the wanted new state: "0" becomes "1" and "1" becomes "0". isclickgoods is first
		// set in sp_member_id, so these taps need the detail to have loaded. dianzhan_two applies
		// a result to the count and icons.
		case com.calranix.R.id.dashang_tv:
			if (isclickgoods.equals("0")) {
				isclickgoods = "1";
			} else {
				isclickgoods = "0";
			}
			new ClickGoodOperateasyn(this).postHttp(mQueue, getIntent()
					.getStringExtra("course_id"), isclickgoods);
			break;
		// Id commentEdit is the collect area collect_relative. operate flips the same way as
		// isclickgoods and is seeded from the bean's collect status. collect(String) applies a
		// result to the label and icon.
		case com.calranix.R.id.commentEdit:
			if (operate.equals("0")) {
				operate = "1";
			} else {
				operate = "0";
			}
			new Getasyn(this).postHttps(mQueue, "collect",
					"Details_information");
			new CollectZYZLOperateasyn(this).postHttp(mQueue, getIntent()
					.getStringExtra("course_id"), operate);
			break;
		case com.calranix.R.id.report_name:
			if (isclickgoods.equals("0")) {
				isclickgoods = "1";
			} else {
				isclickgoods = "0";
			}
			new ClickGoodOperateasyn(this).postHttp(mQueue, getIntent()
					.getStringExtra("course_id"), isclickgoods);
			break;
		// Id report_context is xianhua_tv: logs the reward action, then opens the flower dialog
		// with the teacher's image and ids.
		case com.calranix.R.id.report_context:
			new Getasyn(this).postHttps(mQueue, "reward",
					"Details_information");
			xianhua();
			break;
		// isEditNotEmpty must run first: it stores the trimmed text in comment, which replyComment
		// and publishComment send, and it clears the field. On blank text the composer stays open.
		case com.calranix.R.id.tv_comment:
			if (isEditNotEmpty()) {
				if (isReply) {
					replyComment();// 回复评论
				} else {
					publishComment();// 发表评论
				}
				commentLinear.setVisibility(View.GONE);
				cytl_rl.setVisibility(View.VISIBLE);
				onFocusChange(false);
			}
			break;
		// Back button. It saves the audio seconds counter, or the video player's current time if
		// video was started, under the course+member key. When both apply, the video time is
		// written second and wins. It then decides whether to leave or to report the course as
		// passed.
		case com.calranix.R.id.tv_zuoyename:
			setResult(7);
			if (mediaPlayer != null) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put(
						getIntent().getStringExtra("course_id")
								+ SPFUtile.getSharePreferensFinals("memid",
										CaiSiInformationActivity.this),
						add_positon + "");
				SPFUtile.saveSharePreferensFinals(hashMap,
						CaiSiInformationActivity.this);
			}
			if (play_star) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put(
						getIntent().getStringExtra("course_id")
								+ SPFUtile.getSharePreferensFinals("memid",
										CaiSiInformationActivity.this),
						cs_player.getCurrentTime() + "");
				SPFUtile.saveSharePreferensFinals(hashMap,
						CaiSiInformationActivity.this);
			}
			// Course types "1" and "2" leave without any progress check.
			if ("1".equals(getIntent().getStringExtra("course_type"))||"2".equals(getIntent().getStringExtra("course_type"))
					) {
				finish();
				return;
			} 
           // Progress is judged only while ques_done_status is "0"; any other value leaves at
           // once.
           if(!"0".equals(getIntent().getStringExtra("ques_done_status"))) {
        	   finish();
        	   return;
           }else {
        	   if (mediaPlayer != null) {
        		   // An int turned into text is never empty, so only the zero-duration check
        		   // decides here.
        		   if (  TextUtils.isEmpty(mediaPlayer.getDuration()+"") || mediaPlayer.getDuration() == 0) {
					finish();
					return;
				}
				// Ratio of counted audio seconds to whole seconds of duration; the counter key
				// must already hold a number. Example: 540 seconds counted on a 600 500 ms file
				// gives 540 / 600 = 0.90, rounded half-up to two places, which passes.
				double t = (double) Integer.valueOf(SPFUtile.getSharePreferensFinals(getIntent().getStringExtra("course_id")
							+ SPFUtile.getSharePreferensFinals("memid",
										CaiSiInformationActivity.this),
								CaiSiInformationActivity.this)) / (mediaPlayer.getDuration() / 1000);
				BigDecimal b = new BigDecimal(t);
				double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				// Passing needs at least 0.90 and ceshi still true. The pass request sends "2"
				// when course_ques_status is "1" and "1" otherwise. This path does not finish the
				// page itself; succ closes it.
				if(f1 >= 0.90&&ceshi){
					if (getIntent().getStringExtra("course_ques_status").equals("1")) {
						new CoursePassOperateAsyn(CaiSiInformationActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("course_id"), "2");
					}else {
						new CoursePassOperateAsyn(CaiSiInformationActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("course_id"), "1");
					}
				}else {
					finish();
				}
			} else {
			   // Video ratio: time, the MyThread ticks counted while the player was in state 5,
			   // over cs_player.getDuration(). For example, 270 ticks against a duration of 300
			   // gives 0.90.
			   if (  !TextUtils.isEmpty(cs_player.getDuration()+"") && cs_player.getDuration() != 0) {
				   double t = (double) time / cs_player.getDuration();
				BigDecimal b = new BigDecimal(t);
				double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				if(f1 >= 0.90&&ceshi){
					if (getIntent().getStringExtra("course_ques_status").equals("1")) {
						new CoursePassOperateAsyn(CaiSiInformationActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("course_id"), "2");
					}else {
						new CoursePassOperateAsyn(CaiSiInformationActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("course_id"), "1");
					}
				}else {
					finish();
				}
		   }else {
			   finish();
		   }
		  } 
           }
           
			break;
        // Test button. It opens CeYiCeActivity with request code 1 when any unlock condition
        // holds, and otherwise shows a notice. end stays 0 when no duration is known, so then only
        // the other conditions count.
        case com.calranix.R.id.tv_post_name:
        	double end = 0 ;
           if (mediaPlayer != null) {
        	   if ( !TextUtils.isEmpty(mediaPlayer.getDuration()+"")&& mediaPlayer.getDuration() != 0) {
        	String played = SPFUtile.getSharePreferensFinals(getIntent().getStringExtra("course_id")
   					+ SPFUtile.getSharePreferensFinals("memid",CaiSiInformationActivity.this),CaiSiInformationActivity.this);
        	// Nothing is stored before the first second of play has been counted.
        	double p = (double) (TextUtils.isEmpty(played) ? 0 : Integer.valueOf(played)) / (mediaPlayer.getDuration() / 1000);
   			BigDecimal b = new BigDecimal(p);
    		end = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			// Once 90% has been measured, isSP stays false for the rest of the page, which keeps
			// the test unlocked.
			if(end >= 0.90) {
				isSP = false;
			}
		    }
             }else {
            	 if (!TextUtils.isEmpty(cs_player.getDuration()+"")&& cs_player.getDuration() != 0) {
            		 double p = (double) time / cs_player.getDuration();
                	BigDecimal b = new BigDecimal(p);
        			end = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        			if(end >= 0.90) {
        				isSP = false;
        			}  
            }
         }
			// The test unlocks in any of these cases: it is already done, 90% is reached now, isSP
			// or isPic was cleared earlier on this page, or the saved isPhoto value equals this
			// course and member from an earlier visit.
			if (getIntent().getStringExtra("ques_done_status").equals("1")||(end >= 0.90)||!isPic||!isSP||SPFUtile.getSharePreferensFinals("isPhoto", CaiSiInformationActivity.this).equals(getIntent().getStringExtra("course_id")+ SPFUtile.getSharePreferensFinals("memid", CaiSiInformationActivity.this))) {
				Intent in = new Intent(CaiSiInformationActivity.this,
						CeYiCeActivity.class);
				in.putExtra("type", "1");
				in.putExtra("projectId",
						getIntent().getStringExtra("projectId"));
				in.putExtra("route_id", getIntent().getStringExtra("route_id"));
				in.putExtra("gateway_id",
						getIntent().getStringExtra("gateway_id"));
				in.putExtra("course_id",
						getIntent().getStringExtra("course_id"));
				startActivityForResult(in, 1);
			}else{
				dialog("学完才能进行试题测试哦~~");
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Shows string as a notice titled 提示 with a single 确定 button.
	 */
	public void dialog(String string) {
		AlertDialogUtil.dialogShow(this, 2, string, "提示", "确定");
	}

	private void xianhua() {
		XianHuaUtil.showDialog(this, changeColorUtil, application, xianhua_tv,
				courseDetailBean.getTeacher_img(), mQueue,
				courseDetailBean.getCourse_id() + "", courseDetailBean.getTeacher_id() + "");
	}
	/**
	 * Starts as an empty bean, so courseDetailBean itself is never null before the detail arrives.
	 */
	CourseDetailBean courseDetailBean = new CourseDetailBean();

	/**
	 * Fills the page from the loaded detail: counts, stars, rating state, first comment page,
	 * brief, collect and like state. It then picks the media area by course type: "2" shows the
	 * picture cover and locks portrait, "4" queues the MP4 for the video player, and "6" shows the
	 * audio panel. The page body is revealed last.
	 */
	public void sp_member_id(CourseDetailBean bean) {
		courseDetailBean = bean;
		falgtwo = true;
		textview_moods.setText(bean.getClicknum() + "");
		textview_jinmi.setText(bean.getGold_cost() + "");
		// Scores are on a ten-point scale with two points per lit star, an odd score rounding up.
		// A score of 0 lights none.
		// Stars are only ever turned on here, never reset.
		if (Math.ceil(bean.getScore() / 2.0) == 1) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
		} else if (Math.ceil(bean.getScore() / 2.0) == 2) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star.setBackgroundResource(R.drawable.play_seekbar_icon);
		} else if (Math.ceil(bean.getScore() / 2.0) == 3) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star.setBackgroundResource(R.drawable.play_seekbar_icon);
		} else if (Math.ceil(bean.getScore() / 2.0) == 4) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star.setBackgroundResource(R.drawable.play_seekbar_icon);
		} else if (Math.ceil(bean.getScore() / 2.0) == 5) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			five_star.setBackgroundResource(R.drawable.play_seekbar_icon);
		}
		// A score already given makes the rating button unclickable and marks it with shang_red.
		if (bean.getHasScored().equals("1")) {
			pingfen.setClickable(false);
			pingfen.setBackground(getResources().getDrawable(
					R.drawable.shang_red));
		} else {
			pingfen.setClickable(true);
		}
		// Loads the first comment page as soon as the detail arrives, using the bean's course id
		// and the intent's class_id.
		new getFirstCommentasyn(this).postHttp(mQueue, courseDetailBean
				.getCourse_id() + "", "1", "",
				getIntent().getStringExtra("class_id"), "");
		title.setText(bean.getTitle());
		cs_name.setText("主讲人:" + bean.getTeacher_name());
		if (TextUtils.isEmpty(bean.getCourse_brief())) {
			linear_speaker.setVisibility(View.GONE);
			line_speaker.setVisibility(View.GONE);
		} else {
			cs_speaker.setText(bean.getCourse_brief());
			linear_speaker.setVisibility(View.VISIBLE);
			line_speaker.setVisibility(View.VISIBLE);
		}
		// operate and isclickgoods are seeded here from the server, so the first tap on collect or
		// like flips the real current state.
		operate = bean.getCollect_status();
		if (bean.getCollect_status().equals("0")) {
			collect_tv_pic.setBackgroundResource(R.drawable.newyesshuocang);
			collect_tv.setText("收藏");
			collect_tv.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
		} else {
			changeColorUtil.change(collect_tv_pic, "newyesshuocang.png",R.drawable.noallselect);
			collect_tv.setText("已收藏");
			collect_tv.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
		}
		isclickgoods = bean.getClick_good();
		tv_click_good.setText(bean.getClickgoodcount() + "");
		good_zan = bean.getClickgoodcount();
		if (bean.getClick_good().equals("0")) {
			tv_click_good.setBackgroundResource(R.drawable.newsc_hui);
			dianzhan_iv.setBackgroundResource(R.drawable.baidian);
		} else {
			changeColorUtil.change(tv_click_good, "newgood_h.png",
					R.drawable.newsc_h);
			dianzhan_iv.setBackgroundResource(R.drawable.disc_pic);
		}
		if (bean.getCourse_type().equals("2")) {
			cs_sp.setVisibility(View.GONE);
			cs_ppt.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					"http://course-files.example/"
							+ courseDetailBean.getPic_path(), cs_ppt_bac,
					application.getOptions(), null);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			cs_sp.setVisibility(View.VISIBLE);
			cs_ppt.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					"http://course-files.example/"
							+ courseDetailBean.getPic_path(), cs_bac,
					application.getOptions(), null);
			VideoInfo v1 = new VideoInfo();
			if (bean.getCourse_type().equals("4")) {
				v1.type = VideoType.MP4;
				v1.url = courseDetailBean.getFilepath();
				videos.add(v1);
				// State 4 logs "stop" and sets arg to 4, which stops MyThread's count. State 5
				// logs "play" and sets arg to 5, which resumes counting. It also hides the cover
				// and the play button.
				cs_player.setListener(new PlayerListener() {

					@Override
					public void onStateChanged(int state) {

						if (state == 4) {
							arg = 4;
							new Getasyn(CaiSiInformationActivity.this)
									.postHttps(mQueue, "stop",
											"Details_information");
						}
						if (state == 5) {
							arg = 5;
							new Getasyn(CaiSiInformationActivity.this)
									.postHttps(mQueue, "play",
											"Details_information");
							cs_bac.setVisibility(View.GONE);
							cs_btn.setVisibility(View.GONE);
							// numss limits the resume seek to the first state 5, so later
							// play/pause cycles do not jump back to the saved time.
							if (numss == 0) {
								if (!TextUtils
										.isEmpty(SPFUtile
												.getSharePreferensFinals(
														getIntent()
																.getStringExtra(
																		"course_id")
														+ SPFUtile
																.getSharePreferensFinals(
																		"memid",
																		CaiSiInformationActivity.this),
														CaiSiInformationActivity.this)))
								{
									cs_player
											.seekTo(Integer
													.valueOf(SPFUtile
															.getSharePreferensFinals(
																	getIntent()
																			.getStringExtra(
																					"course_id")
																			+ SPFUtile
																					.getSharePreferensFinals(
																							"memid",
																							CaiSiInformationActivity.this),
																	CaiSiInformationActivity.this)));
								}
								numss = 1;
							}
						}

					}

					@Override
					public void onError(Exception error) {
						error.printStackTrace();
					}
				});
			} else if (bean.getCourse_type().equals("6")) {
				cs_mpthree.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						"http://course-files.example/"
								+ bean.getPic_path(), pmp_three_bac,
						application.getOptions(), null);
			}
		}
		kecheng_scrollview.setVisibility(View.VISIBLE);
		cs_sc_dz.setVisibility(View.VISIBLE);
	}
	/**
	 * Like count shown on tv_click_good; dianzhan_two moves it by one per result.
	 */
	int good_zan;
	/**
	 * Activity实例运行后配置进行改变时，就会执行这个方法。
	 */

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only course type "4" reacts. Landscape hides everything around the player and goes
		// fullscreen. Portrait restores the title bar and stats, reopens the tab recorded in
		// isChange with the composer closed, and clears fullscreen.
		if ("4".equals(getIntent().getStringExtra("course_type"))) {
				if(ScreenRotateUtil.getInstance(this).isLandscape()) {
					diagnose_titleBar.setVisibility(View.GONE);
					linearlayout.setVisibility(View.GONE);
					commentLinear.setVisibility(View.GONE);
					cs_sc_dz.setVisibility(View.GONE);
					cytl_rl.setVisibility(View.GONE);
					RelativeLayout.LayoutParams linearParams = (LayoutParams) cs_player
							.getLayoutParams();
					// The height copies the width setting, and that one LayoutParams object is set
					// on every media view, so they all resize together.
					linearParams.height = linearParams.width;
					cs_player.setLayoutParams(linearParams);
					cs_bac.setLayoutParams(linearParams);
					cs_ppt.setLayoutParams(linearParams);
					cs_ppt_bac.setLayoutParams(linearParams);
					pmp_three_bac.setLayoutParams(linearParams);
					cs_mpthree.setLayoutParams(linearParams);
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}else {
					diagnose_titleBar.setVisibility(View.VISIBLE);
					linearlayout.setVisibility(View.VISIBLE);
					commentLinear.setVisibility(View.VISIBLE);
                if (!isChange) {
							cytl_rl.setVisibility(View.GONE);
							commentLinear.setVisibility(View.GONE);
							cs_sc_dz.setVisibility(View.VISIBLE);
						}else {
							cytl_rl.setVisibility(View.VISIBLE);
							commentLinear.setVisibility(View.GONE);
							cs_sc_dz.setVisibility(View.GONE);
						}
                    RelativeLayout.LayoutParams linearParams = (LayoutParams) cs_player
							.getLayoutParams();
					linearParams.height = DensityUtil.dip2px(
							CaiSiInformationActivity.this, 200);
					cs_player.setLayoutParams(linearParams);
					cs_bac.setLayoutParams(linearParams);
					cs_ppt.setLayoutParams(linearParams);
					cs_ppt_bac.setLayoutParams(linearParams);
					pmp_three_bac.setLayoutParams(linearParams);
					cs_mpthree.setLayoutParams(linearParams);
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
		}
	}

	/**
	 * Applies a course-like result. "1" marks the course liked and adds one to good_zan; any other
	 * value marks it unliked and subtracts one.
	 */
	public void dianzhan_two(String operates) {
		if (operates.equals("1")) {
			changeColorUtil.change(tv_click_good, "newgood_h.png",
					R.drawable.newsc_h);
			good_zan++;
			tv_click_good.setText(good_zan + "");
			dianzhan_iv.setBackgroundResource(R.drawable.disc_pic);
		} else {
			tv_click_good.setBackgroundResource(R.drawable.newsc_hui);
			good_zan--;
			tv_click_good.setText(good_zan + "");
			dianzhan_iv.setBackgroundResource(R.drawable.baidian);
		}
	}

	/**
	 * Applies a collect result. "0" shows the plain icon and 收藏; any other value shows the themed
	 * icon and 已收藏.
	 */
	public void collect(String operateS) {
		if (operateS.equals("0")) {
			collect_tv_pic.setBackgroundResource(R.drawable.newyesshuocang);
			collect_tv.setText("收藏");
			collect_tv.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
		} else {
			changeColorUtil.change(collect_tv_pic, "newyesshuocang.png",R.drawable.noallselect);
			collect_tv.setText("已收藏");
			collect_tv.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
		}
	}

	/**
	 * isReply chooses replyComment over publishComment on send; posi gives the row being replied
	 * to.
	 */
	private boolean isReply;
	private String comment = "";
	/**
	 * Row actions. what 10 carries the row index in obj: another member's comment opens the
	 * report/reply popup, and one's own opens the delete dialog. what 11 carries the index in
	 * arg1, the like label in obj and the liked flag in arg2. It keeps the index and label in ps
	 * and tv for dianzhan.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 10) {
				if (!SPFUtile.getSharePreferensFinals("memid",
						CaiSiInformationActivity.this).equals(
						list.get((Integer) msg.obj).getMemid() + "")) {
					jubao((Integer) msg.obj);
				}else {
					DeleDialogUtil.showDelDialog(CaiSiInformationActivity.this,mQueue,list.get((Integer) msg.obj).getComment_id(),(Integer) msg.obj);
				}
			} else if (msg.what == 11) {
				ps = msg.arg1;
				tv = (TextView) msg.obj;
				// arg2 of 1 means the comment is already liked, so "0" is sent to undo it;
				// otherwise "1" likes it.
				if (msg.arg2 == 1) {
					new ClickGoodasyn(CaiSiInformationActivity.this).postHttp(mQueue, "1", "0", "",
							list.get(msg.arg1).getComment_id(), "");
				} else {
					new ClickGoodasyn(CaiSiInformationActivity.this).postHttp(mQueue, "1", "1", "",
							list.get(msg.arg1).getComment_id(), "");
				}
			}
		}
	};
	private int ps;
	private TextView tv;

	/**
	 * Applies a comment-like result to the row saved in ps; only type "1" is handled. The row's
	 * flag and count are changed in list, and notifyDataSetChanged redraws the rows.
	 */
	public void dianzhan(String operates, String type) {
		if (type.equals("1")) {
			if (operates.equals("1")) {
				list.get(ps).setIsclickgood(1);
				tv.setBackgroundResource(R.drawable.newsc_hui);
				list.get(ps).setClickgoodcount(
						list.get(ps).getClickgoodcount() + 1);
				adapter.notifyDataSetChanged();
			} else {
				changeColorUtil.change(tv, "newgood_h.png", R.drawable.newsc_h);
				list.get(ps).setIsclickgood(0);
				list.get(ps).setClickgoodcount(
						list.get(ps).getClickgoodcount() - 1);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/** 回复评论 **/
	private void replyComment() {
		// Checks again that the row at posi is not the member's own, then posts comment with that
		// row's comment id as the parent.
		if (SPFUtile.getSharePreferensFinals("memid",
				CaiSiInformationActivity.this).equals(
				list.get(posi).getMemid() + "")) {
			Toast.makeText(CaiSiInformationActivity.this, "不能回复自己的评论",
					Toast.LENGTH_SHORT).show();
		} else {
			new addCommentasyn(CaiSiInformationActivity.this).postHttp(mQueue,
					courseDetailBean.getCourse_id() + "", comment,
					list.get(posi).getComment_id(), "1", "", "0",
					getIntent().getStringExtra("class_id"));
		}
	}

	// 关闭/开启键盘
	private void onFocusChange(final boolean hasFocus) {
		// The keyboard change is posted 100 ms later, so the visibility and requestFocus calls
		// that follow each onFocusChange(true) have already run. toggleSoftInput flips the
		// keyboard, so it shows it only if it was hidden.
		final boolean isFocus = hasFocus;
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) commentEdit
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					// 显示输入法
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					// 隐藏输入法
					imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}
			}
		}, 100);
	}

	/** 验证评论内容 **/
	private boolean isEditNotEmpty() {
		// Returns true, and clears the field, only for non-blank text. Blank text shows 评论不能为空 and
		// leaves comment as the empty string.
		boolean flag = false;
		comment = commentEdit.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT)
					.show();
		} else {
			commentEdit.setText("");
			flag = true;
		}
		return flag;
	}
	protected MyPopupWindow m_picDownPop;

	/**
	 * Bottom popup for another member's comment at pos. Report opens CaisiReportActivity with the
	 * comment's author, image, text, id and report_type "3". Reply switches the composer to reply
	 * mode for pos, and copy puts the text on the clipboard. The xianhua button is hidden.
	 */
	private void jubao(final int pos) {
		m_picDownPop = new MyPopupWindow(this);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popwnd_dim_layout, null);
		Button reportButton = (Button) contentView
				.findViewById(com.calranix.R.id.textview_week);
		Button cancelButton = (Button) contentView
				.findViewById(com.calranix.R.id.textview_month);
		Button xianhua = (Button) contentView.findViewById(com.calranix.R.id.textview_day);
		Button huifu = (Button) contentView.findViewById(com.calranix.R.id.jjyj_tv);
		Button fuzhi = (Button) contentView.findViewById(com.calranix.R.id.copy_url);
		reportButton.setText("举报");
		reportButton.setTextColor(changeColorUtil.color());
		reportButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				Intent intent = new Intent(CaiSiInformationActivity.this,
						CaisiReportActivity.class);
				intent.putExtra("nick", list.get(pos).getMemno());
				intent.putExtra("memings", list.get(pos).getMemimg());
				intent.putExtra("content", list.get(pos).getComment());
				intent.putExtra("comment_id", list.get(pos).getComment_id());
				intent.putExtra("report_type", "3");
				intent.putExtra("isanonymous", "0");
				startActivity(intent);
			}
		});
		xianhua.setVisibility(View.GONE);
		xianhua.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
			}
		});
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
			}
		});
		huifu.setText("回复");
		huifu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				isReply = true;
				posi = pos;
				commentLinear.setVisibility(View.VISIBLE);
				cytl_rl.setVisibility(View.GONE);
				onFocusChange(true);
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}
		});
		fuzhi.setText("复制");
		fuzhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(list.get(pos).getComment());
				Toast.makeText(CaiSiInformationActivity.this, "已复制到剪切板",
						Toast.LENGTH_SHORT).show();
				m_picDownPop.dismiss();
			}
		});
		m_picDownPop.setParentView(pinglun_list);
		m_picDownPop.setDimBackGroud(true);
		m_picDownPop.setContentView(contentView);
		// Full screen width and 260 dp high, shown from the bottom.
		m_picDownPop
				.setWindowSize(DensityUtil.getScreenWidth(this), DensityUtil
						.dip2px(this, 260));
		m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
		m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
	}

	/** 发表评论 **/
	private void publishComment() {
		new addCommentasyn(this).postHttp(mQueue,
				courseDetailBean.getCourse_id() + "", comment, "", "1", "", "0", getIntent().getStringExtra("class_id"));
	}

	/**
	 * what 100 opens the composer in reply mode without changing posi, so the reply goes to the
	 * row last chosen through the adapter callback or the popup.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				isReply = true;
				commentLinear.setVisibility(View.VISIBLE);
				cytl_rl.setVisibility(View.GONE);
				onFocusChange(true);
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}
		}
	};
	private CommentAdapter adapter;
	private int posi;
	List<getDiscussDetailModel> list = new ArrayList<getDiscussDetailModel>();

	/**
	 * Replaces list with the loaded comments and reloads the adapter with it.
	 */
	public void getInfor(List<getDiscussDetailModel> newList) {
		list = newList;
		adapter.reloadData(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Appends a newly posted comment at the end of the list; id and jsonObject are not read.
	 */
	public void sucess(getDiscussDetailModel bean, String id,
			JSONObject jsonObject) {
		list.add(bean);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stays true until the test screen returns result 1. While it is true, reaching 90% sends a
	 * course-pass request on leaving.
	 */
	boolean ceshi = true;
	boolean ui = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the test screen. Code 100 refetches the detail when data carries type
		// "1". Code 1111 is the picture viewer: whatever it returns, it unlocks the test for this
		// page and, through the saved isPhoto value, for later visits.
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {
				ceshi = false;
			}
			break;

		case 100:
			if (data != null) {
				if (data.getStringExtra("type").equals("1")) {
					new CourseDetailAsyn(this).postHttp(mQueue,
							getIntent().getStringExtra("course_id"), getIntent()
									.getStringExtra("course_type"), getIntent()
									.getStringExtra("course_status"), getIntent()
									.getStringExtra("class_id"));
				}
			}
			break;
		case 1111:
			isPic = false;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("isPhoto",
					getIntent().getStringExtra("course_id")
							+ SPFUtile.getSharePreferensFinals("memid",
									CaiSiInformationActivity.this));
			SPFUtile.saveSharePreferensFinals(map,
					CaiSiInformationActivity.this);
			break;
		default:
			break;
		}

	}

	boolean isFlag = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key mirrors the back button with two differences. An open composer is closed
		// instead of leaving. Only course types "4", "3" and "6" are judged: type "6" by audio
		// progress, the others by video time. Every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(7);
			if (mediaPlayer != null) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put(
						getIntent().getStringExtra("course_id")
								+ SPFUtile.getSharePreferensFinals("memid",
										CaiSiInformationActivity.this),
						add_positon + "");
				SPFUtile.saveSharePreferensFinals(hashMap,
						CaiSiInformationActivity.this);
			}
			// Closing the composer keeps the page open; the audio counter above has already been
			// saved.
			if (commentLinear.getVisibility() == View.VISIBLE) {
				commentLinear.setVisibility(View.GONE);
				cs_sc_dz.setVisibility(View.VISIBLE);
			} else {
				if (play_star) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put(
							getIntent().getStringExtra("course_id")
									+ SPFUtile.getSharePreferensFinals("memid",
											CaiSiInformationActivity.this),
							cs_player.getCurrentTime() + "");
					SPFUtile.saveSharePreferensFinals(hashMap,
							CaiSiInformationActivity.this);
				}
				if ("4".equals(getIntent().getStringExtra("course_type"))||
						"3".equals(getIntent().getStringExtra("course_type"))||
						"6".equals(getIntent().getStringExtra("course_type"))
						) {
					if("0".equals(getIntent().getStringExtra("ques_done_status"))) {
					    // Type "6" with no audio player was never played, so it leaves without a
					    // pass request.
					    if("6".equals(getIntent().getStringExtra("course_type"))) {
					    	if (mediaPlayer == null) {
								finish();
								return false;
							}
							if (  !TextUtils.isEmpty(mediaPlayer.getDuration()+"") && mediaPlayer.getDuration() != 0) {
							double t = (double) Integer.valueOf(SPFUtile.getSharePreferensFinals(getIntent().getStringExtra("course_id")
											+ SPFUtile.getSharePreferensFinals("memid",
														CaiSiInformationActivity.this),
												CaiSiInformationActivity.this)) / (mediaPlayer.getDuration() / 1000);
								BigDecimal b = new BigDecimal(t);
								double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP)
										.doubleValue();
								saveTime(t,f1);
							}
					    }else {
					    	if(!TextUtils.isEmpty(cs_player.getDuration()+"") && cs_player.getDuration() != 0){
							double t = (double) time / cs_player.getDuration();
							BigDecimal b = new BigDecimal(t);
							double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP)
									.doubleValue();
							saveTime(t,f1);
					   }else {
						   finish();
					    }
				      }
				   }else {
					   finish();
				   }
				  
				}else {
					finish();
				}
			}

		}
		return false;
	}

	/**
	 * Only f1, the ratio rounded to two places, decides: at least 0.90 with ceshi true sends the
	 * pass request and leaves closing to succ; otherwise the page finishes. t is not read.
	 */
	public void saveTime(double t,double f1) {
		if (f1 >= 0.90 && ceshi) {
			if (getIntent().getStringExtra("course_ques_status").equals("1")) {
				new CoursePassOperateAsyn(CaiSiInformationActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("course_id"), "2");
			}else {
				new CoursePassOperateAsyn(CaiSiInformationActivity.this)
				.postHttp(mQueue,
						getIntent().getStringExtra("course_id"), "1");
			}
		}else {
			finish();
		}
	}
	/**
	 * Finishes the page; the leave paths that send a pass request skip their own finish call.
	 */
	public void succ() {
		finish();
	}

	ScrollView kecheng_scrollview;

	// 点击星星的事件
	private class RatingBarListener implements OnRatingBarChangeListener {
		/**
		 * Maps whole-star ratings 1 to 5 onto the ten-point scores 2 to 10, in both string (which
		 * is sent) and number (which is checked). A fractional rating such as 2.5 matches none and
		 * leaves both unchanged.
		 */
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			if (rating == 1) {
				string = "2";
				number = 2;
			}
			if (rating == 2) {
				string = "4";
				number = 4;
			}
			if (rating == 3) {
				string = "6";
				number = 6;
			}
			if (rating == 4) {
				string = "8";
				number = 8;
			}
			if (rating == 5) {
				string = "10";
				number = 10;
			}
		}
	}

	/**
	 * Score text sent by the rating popup; number holds the same value for the confirm check.
	 */
	String string;
	int number = 0;

	/**
	 * Builds the centred rating popup. Confirm sends string only when number is above 0; otherwise
	 * it shows 请打分 and keeps the popup open. sucess(String) dismisses it after a score is
	 * accepted.
	 */
	private void grade() {
		// Each opening starts unrated, so a rating left by a cancelled popup is not sent.
		number = 0;
		myPopupWindow2 = new MyPopupWindow(this);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.newtestsystem_title, null);
		RatingBar room_ratingbar = (RatingBar) contentView
				.findViewById(com.calranix.R.id.four_nandu);
		room_ratingbar.setOnRatingBarChangeListener(new RatingBarListener());
		TextView textview_sure = (TextView) contentView
				.findViewById(com.calranix.R.id.dialog_sure);
		ChangeColorUtil.BitmapDra(textview_sure, changeColorUtil.color(), 200);
		TextView textview_back = (TextView) contentView
				.findViewById(com.calranix.R.id.dialogtwo_cancel);

		TextView relative = (TextView) contentView
				.findViewById(com.calranix.R.id.linear_examhelp);
		ChangeColorUtil.BitmapDra(relative, changeColorUtil.color(), 200);
		relative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myPopupWindow2.dismiss();
			}

		});
		textview_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (number > 0) {
					new CourseScoreAsyn(CaiSiInformationActivity.this)
							.postHttp(mQueue, getIntent().getStringExtra(
									"course_id"), string, getIntent()
									.getStringExtra("class_id"));
				} else {
					Toast.makeText(CaiSiInformationActivity.this, "请打分", Toast.LENGTH_LONG)
							.show();
				}
			}

		});
		textview_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myPopupWindow2.dismiss();
			}
		});
		myPopupWindow2.setParentView(xianhua_tv);
		myPopupWindow2.setDimBackGroud(true);
		myPopupWindow2.setContentView(contentView);
		myPopupWindow2.setWindowSize(DensityUtil.dip2px(this, 300),
				DensityUtil.dip2px(this, 400));
		myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);
		myPopupWindow2.setOutsideTouchable(true);
		myPopupWindow2.showAsLocation(Gravity.CENTER, 0, 0);

	}

	MyPopupWindow myPopupWindow, myPopupWindow2;

	/**
	 * Integer division runs before Math.ceil, so odd scores round down: "7" becomes 3 and lights
	 * three stars, where sp_member_id lights four for 7. Scores from the rating popup are always
	 * even, so both agree for them. Unlike sp_member_id, this also resets the unlit stars to
	 * play_seekbar_progress.
	 */
	public void sucess(String score) {
		pingfen.setClickable(false);
		pingfen.setBackground(getResources().getDrawable(R.drawable.shang_red));
		myPopupWindow2.dismiss();
		if (Math.ceil(Integer.parseInt(score) / 2) == 1) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star.setBackgroundResource(R.drawable.play_seekbar_progress);
			three_star.setBackgroundResource(R.drawable.play_seekbar_progress);
			four_star.setBackgroundResource(R.drawable.play_seekbar_progress);
			five_star.setBackgroundResource(R.drawable.play_seekbar_progress);
		} else if (Math.ceil(Integer.parseInt(score) / 2) == 2) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star.setBackgroundResource(R.drawable.play_seekbar_progress);
			four_star.setBackgroundResource(R.drawable.play_seekbar_progress);
			five_star.setBackgroundResource(R.drawable.play_seekbar_progress);
		} else if (Math.ceil(Integer.parseInt(score) / 2) == 3) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star.setBackgroundResource(R.drawable.play_seekbar_progress);
			five_star.setBackgroundResource(R.drawable.play_seekbar_progress);
		} else if (Math.ceil(Integer.parseInt(score) / 2) == 4) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			five_star.setBackgroundResource(R.drawable.play_seekbar_progress);
		} else if (Math.ceil(Integer.parseInt(score) / 2) == 5) {
			one_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star.setBackgroundResource(R.drawable.play_seekbar_icon);
			five_star.setBackgroundResource(R.drawable.play_seekbar_icon);
		}
	}

	/**
	 * Audio seconds counted by handleProgress. It is seeded from the course+member key in onCreate
	 * and saved back under that key on every tick and on leaving.
	 */
	int add_positon = 0;

	private MyThread threads;
	/**
	 * Video ticks counted by MyThread, seeded from the playtime key in onCreate.
	 */
	int time = 0;

	/**
	 * Runs on the main looper through myHandler and reposts itself every 1000 ms until onDestroy
	 * clears myHandler. It adds one to time only while arg is 5, and saves the count after each
	 * step.
	 */
	public class MyThread implements Runnable {
		@Override
		public void run() {
			try {
				if (time >= 0&&arg == 5 ) {
					time++;
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put(
							"playtime"
									+ getIntent().getStringExtra("course_id")
									+ SPFUtile.getSharePreferensFinals("memid",
											CaiSiInformationActivity.this),
							time + "");
					SPFUtile.saveSharePreferensFinals(hashMap,
							CaiSiInformationActivity.this);
				}
			} catch (Exception e) {

			}
			// The repost sits outside the try, so an exception while saving does not stop the
			// ticking.
			myHandler.postDelayed(this, 1000);
		}
	}

	/**
	 * Set once video has started; leaving then saves cs_player's current time.
	 */
	boolean play_star = false;
	Handler myHandler = new Handler(Looper.getMainLooper());

	boolean spFlag = true;
	/**
	 * Cleared when audio completes, which stops the one-time resume seek.
	 */
	boolean new_begin = true;
	private MediaPlayer mediaPlayer;
	SeekBar daily_seekbar;
	/**
	 * Text flag that is "true" until the resume seek has run once.
	 */
	String seekToFlag = "true";
	TextView tv_dayseec_title;
	TXLivePlayer mLivePlayer;
	/**
	 * False once the picture viewer has returned on this page; this unlocks the test.
	 */
	boolean isPic = true;
	/**
	 * False once the test button has measured 90%; this unlocks the test.
	 */
	boolean isSP = true;
	/**
	 * 0 until the video's first state 5; after that the resume seek is skipped.
	 */
	int numss = 0;
	/**
	 * Last video state seen among 4 and 5; MyThread counts only when it is 5.
	 */
	int arg = 0;
	// 收藏状态
	String operate;
	// 点赞
	String isclickgoods;
	/**
	 * The first call creates the MediaPlayer and starts the progress TimerTask; later calls reuse
	 * the player, reset it and load the url again. prepare is synchronous, so the call blocks
	 * until the file is ready or throws. Any exception clears bIsReady, which turns off the toggle
	 * and seeking.
	 */
	@SuppressLint("NewApi")
	private void playMusic(String videoUrl) {// 自写的播放方法
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mTimer.schedule(mTimerTask, 0, 1000);
			}
			isbegin = true;
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer
					.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
						@Override
						public void onBufferingUpdate(MediaPlayer mp,
								int percent) {
							// The buffered percent, 0 to 100, is shown as the bar's secondary
							// progress as given.
							daily_seekbar.setSecondaryProgress(percent);

						}
					});
			mediaPlayer
					.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mediaPlayer.reset();
						}
					});
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					bIsPlay = true;
				}
			});
			mediaPlayer.setOnSeekCompleteListener(new OnSeekCompleteListener() {
				@SuppressLint("NewApi")
				@Override
				public void onSeekComplete(MediaPlayer mp) {
				}
			});
			mediaPlayer.setOnTimedTextListener(new OnTimedTextListener() {
				@SuppressLint("NewApi")
				@Override
				public void onTimedText(MediaPlayer mp, TimedText text) {

				}
			});
			// A MediaPlayer holds one completion listener, so this one replaces the reset listener
			// set above. On completion it rewinds the player, clears the display and clears
			// isbegin, so the next tap prepares the file again from the start.
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					new_begin = false;
					 mpthree_btn.setVisibility(View.VISIBLE);
					 tv_dayseec_title.setBackgroundResource(R.drawable.product_add);
					mediaPlayer.seekTo(0);
					daily_seekbar.setProgress(0);
					s_time_mp.setText("00:00");
					time_mp.setText("00:00");
					isbegin = false;
				}
			});

			// reset returns a reused player to the idle state, which setDataSource requires.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);// 设置数据源
			mediaPlayer.prepare();// 同步准备

		} catch (Exception e) {
			e.printStackTrace();
			bIsReady = false;
			ToastUtil.showToast(this, "播放失败！");
		}
	}

	private boolean bIsReady = true;// 判断是否准备好

	/**
	 * Converts bar progress to milliseconds: a 200 000 ms duration at progress 50 of max 100 gives
	 * 100 000 ms. The value is only stored here; the touch callbacks do the seeking, and the
	 * timer's setProgress calls also pass through.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// 位置 = （长度*点击的位置）/进度条长度
		if (mediaPlayer != null) {
			seekbarProgress = (mediaPlayer.getDuration() * progress)
					/ seekBar.getMax();// 将当前进度值转换成音频长度
		}
	}

	/**
	 * Seeks to the last converted value at both touch start and touch end; the value at touch end
	 * reflects where the finger was released.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (mediaPlayer != null && bIsReady) {
			mediaPlayer.seekTo(seekbarProgress);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mediaPlayer != null && bIsReady) {
			mediaPlayer.seekTo(seekbarProgress);// 指定开始播放的位置
		}
	}

	private int seekbarProgress;// 进度条的进度值

	/**
	 * Handles each timer tick on the main thread, where the Handler was created. It adds one
	 * second to add_positon and saves it together with the current position in milliseconds under
	 * the seekTo key. It then updates the labels and bar: position 125 000 ms shows 2:05, and with
	 * max 100, position 30 000 and duration 120 000 the bar is set to 25.
	 */
	@SuppressLint("HandlerLeak")
	Handler handleProgress = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			add_positon++;
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put(
					getIntent().getStringExtra("course_id")
							+ SPFUtile.getSharePreferensFinals("memid",
									CaiSiInformationActivity.this),
					add_positon + "");
			hashMap.put(
					"seekTo"
							+ getIntent().getStringExtra("course_id")
							+ SPFUtile.getSharePreferensFinals("memid",
									CaiSiInformationActivity.this),
					mediaPlayer.getCurrentPosition() + "");
			SPFUtile.saveSharePreferensFinals(hashMap,
					CaiSiInformationActivity.this);
			position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			int minutes = position / 1000 / 60;
			int seconds = position / 1000 % 60;
			String minuteText = String.valueOf(minutes);
			String secondText;
			if (seconds >= 10) {
				secondText = String.valueOf(seconds);
			} else {
				secondText = 0 + String.valueOf(seconds);
			}

			int totalMinutes = duration / 1000 / 60;
			int totalSeconds = duration / 1000 % 60;
			String totalMinuteText = String.valueOf(totalMinutes);
			String totalSecondText;
			if (totalSeconds >= 10) {
				totalSecondText = String.valueOf(totalSeconds);
			} else {
				totalSecondText = 0 + String.valueOf(totalSeconds);
			}
			s_time_mp.setText(minuteText + ":" + secondText);
			time_mp.setText(totalMinuteText + ":" + totalSecondText);

			// The bar is not updated while the duration is 0 or negative, which avoids dividing by
			// zero.
			if (duration > 0) {
				long pos = daily_seekbar.getMax() * position / duration;
				daily_seekbar.setProgress((int) pos);
			}
		}
	};
	// 记录当前多媒体文件的进度位置
	int position = 0;

	/**
	 * Single background timer. Its task is scheduled once, in the first playMusic call, and the
	 * timer is cancelled in onDestroy.
	 */
	private Timer mTimer = new Timer();

	/**
	 * Runs on the Timer thread every second. It only sends message 0 to handleProgress while audio
	 * plays and the bar is not held, so time during a drag is not counted. An
	 * IllegalStateException from isPlaying is ignored.
	 */
	TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			if (mediaPlayer == null)
				return;
			try {
				if (mediaPlayer.isPlaying() && daily_seekbar.isPressed() == false) {

					handleProgress.sendEmptyMessage(0);// 发送消息
				}
			} catch (IllegalStateException e) {
			}
		}

	};
	/**
	 * True from the first playMusic call until completion; while it is false, the next tap
	 * prepares the file.
	 */
	boolean isbegin = false;



	/**
	 * Removes the comment at pos, the index the delete dialog was opened with from handler, and
	 * redraws the list.
	 */
	public void delSuccess(int pos) {
		list.remove(pos);
		adapter.notifyDataSetChanged();
	}
}
