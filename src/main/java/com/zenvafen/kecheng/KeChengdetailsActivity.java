/*
 * Shows one course's detail screen and plays the course: type "4" as a TXLivePlayer stream in
 * video_view, type "6" as audio through a MediaPlayer, and a PPT course as page images opened in
 * ImageDetailActivity. initView starts the detail request, and success fills the views from the
 * returned GetcourseDetailModel and decides whether the course is locked. A course is locked when
 * custom is "0", it is unpaid and its gold cost is not "0". A locked course plays only goumai_time
 * seconds before playback pauses and a purchase overlay appears; audio is checked by the timer and
 * handleProgress, video by the MyThread loop on myHandlers. The same screen also handles comments,
 * replies, likes, collecting, rating and sharing, and public methods such as getInfor, sucess,
 * dianzhan, collect, infer1 and sucesstwo apply results to the views. The playback position is
 * saved in shared preferences under the key course_id+memid when the user leaves.
 */
package com.zenvafen.kecheng;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.briribex.org.widget.webview.utils.ToastUtil;
import com.ralnenor.R;
import com.ralnenor.kechengku.XianHuaUtil;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.homeutil.GainKimmyActiyity;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DeleDialogUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.ScreenRotateUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.fenvilor.activity.CaisiReportActivity;
import com.fenvilor.activity.ClickGoodasyn;
import com.fenvilor.activity.CommentAdapter;
import com.fenvilor.activity.addCommentasyn;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * @description：课程详情页
 */
@SuppressLint("CutPasteId")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class KeChengdetailsActivity extends Activity  implements  ITXLivePlayListener ,View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * Result code that the back key returns through setResult; it starts at 100 and infer1 raises
	 * it to 200 once a purchase has gone through.
	 */
	int SUCCES = 100;
	ChangeColorUtil changeColorUtil;
	private RelativeLayout title_bar_layout;
	TextView canyutaoluns;
	TextView tv_cyc, title, cs_speaker;
	TextView title_text,jj_tv,pl_tv;

	LinearLayout play_progress;
	TextView textview_moods, textview_jinmi, textview_getjinmi;
	Button leftBtn, rightBtn;
	TextView s_time_mp, time_mp;

	MyPopupWindow myPopupWindow, myPopupWindow1;
	protected MyPopupWindow myPopupWindow2;
	LinearLayout jieshao;
	LinearLayout nandu_linear;
	RelativeLayout cs_sp, cs_ppt,mp_three_rl;
	LinearLayout linearlayout, commentLinear,cs_sc_dz;
	RelativeLayout cytl_rl;
	TextView pingfen;
	/**
	 * Video player for the stream; initView creates it with this activity as its play listener and
	 * binds it to video_view, and onDestroy stops it.
	 */
	TXLivePlayer mLivePlayer;
	 TXCloudVideoView video_view;
	 Button btnPlay;
	 /**
	  * Set in onPause from mediaPlayer.isPlaying() so that onResume restarts the audio only if it
	  * was playing when the screen left.
	  */
	 boolean isMediaPlaying;
	    /**
	     * Video state captured by onPause: "1" means the stream was playing, "3" means it was
	     * paused. onResume resumes only on "1", so the initial "0" also leaves the stream paused.
	     */
	    private String  pause = "0";
	 private TextView collect_tv_pic;
	/**
	 * memid and course_id are read in onCreate. operate holds the collect state "0"/"1" and is
	 * flipped before each collect request. scoreValue is written by RatingBarListener, and
	 * isclickgoods is the course like state, flipped before each like request.
	 */
	String memid, course_id, operate, scoreValue,isclickgoods;
	private String comment = "";
	protected MyPopupWindow m_picDownPop;
	RelativeLayout xianhua_tv,collect_relative, goumai_rl,diagnose_titleBar,cs_mpthree;
	SeekBar daily_seekbar,mSeekBar;
	/**
	 * Course like count parsed from the detail model in success; dianzhan_two adds or subtracts
	 * one and shows the new value.
	 */
	int good_zan;
	ImageView cs_btn, cs_ppt_btn, cs_ppt_bac, cs_bac, dianzhan_iv,mpthree_btn,pmp_three_bac;
	TextView tv_click_good, jm_tv, jm_tv_click, textview_share,collect_tv,dayseec_title,mp_three_jm_tv,mTextStart,mTextDuration,mp_three_jm_tv_click,dashang_tv;
	private MediaPlayer mediaPlayer;
	boolean isChange = false;
	boolean spFlag = true;
	/**
	 * True once playMusic has prepared the audio and reset to false on completion, so the play
	 * button prepares the stream again only after it has finished.
	 */
	boolean isbegin = false;
	private TextView tv;
	boolean isVideoPlaying;
	/**
	 * Drives mTimerTask once a second from initView until onDestroy cancels it; a cancelled Timer
	 * cannot be scheduled again.
	 */
	private Timer mTimer = new Timer();
	/**
	 * Becomes false if playMusic fails. Nothing sets it back, so after one failure the audio
	 * toggle and the seek handlers do nothing for the life of the screen.
	 */
	private boolean bIsReady = true;
	private boolean bIsPlay ;
	/**
	 * Index of the comment whose like request is in flight; the handler sets it for message 11 and
	 * dianzhan reads it to update that row.
	 */
	private int ps;
	

	private SensorManager sm;  
    private Sensor sensor;  
    private SensorManager sm1;  
    private Sensor sensor1;  
    
	// 控件
	TextView one_star, two_star, three_star, four_star, five_star, cs_name;
	ScrollView kecheng_scrollview;
	LinearLayout linear_speaker;
	View line_speaker;
	Button commentButton;
	EditText commentEdit;
	NoScrollListView pinglun_list;
	/**
	 * Chooses between replyComment and publishComment when the send button is tapped; posi is the
	 * list index of the comment being answered.
	 */
	private boolean isReply;
	private int posi;
	RelativeLayout liji_buy_rl;
	TextView buy_text;
	/**
	 * Last audio position in milliseconds, taken by handleProgress and saved as the resume point
	 * when the user leaves.
	 */
	int position=0;
	/**
	 * 计时器
	 */
	@SuppressLint("HandlerLeak")
	Handler handleProgress = new Handler() {
		// Runs on the main thread for each tick the timer posts while audio plays. It sets the
		// preview limit from the duration: 300 s or less gives 60 s, longer gives 180 s. Times are
		// shown as m:ss, so 125430 ms gives 125 s and "2:05". The seek bar gets
		// max*position/duration, so max 100 at 30000 of 120000 ms gives 25.
		public void handleMessage(Message msg) {
			if (mediaPlayer == null) {
				return;
			}
			position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			
			if (duration/1000<=300) {
				goumai_time = 60;
			} else {
				goumai_time = 180; 
			}
			int currentSeconds =position/1000%60;
	        int currentMinutes = position/1000/60;
	        String strCurrentSeconds = String.valueOf(currentSeconds);
	        if (currentSeconds<10) {
	        	strCurrentSeconds = "0"+currentSeconds;
			}
	        String strCurrentMinutes = String.valueOf(currentMinutes);
	        
	        int Seconds =duration/1000%60;
	        int Minutes = duration/1000/60;
	        String strSeconds = String.valueOf(Seconds);
	        if (Seconds<10) {
	        	strSeconds = "0"+Seconds;
	        	
			}
	        String strMinutes = String.valueOf(Minutes);
	        s_time_mp.setText(strCurrentMinutes+":"+strCurrentSeconds);
	        time_mp.setText(strMinutes+":"+strSeconds);
			if (duration > 0) {
				long pos = daily_seekbar.getMax() * position / duration;
				daily_seekbar.setProgress((int) pos);
			}
			// Gate for a locked course. Once the played seconds reach goumai_time, the audio is
			// paused, the position is saved under course_id+memid and the purchase overlay is
			// shown. Pausing stops isPlaying(), so later ticks no longer post and the gate does
			// not fire again.
			if (custom.equals("0")&&detailModel.getIs_paped().equals("0")&&!detailModel.getGold_cost().equals("0")&&position/1000>=goumai_time) {
			    mediaPlayer.pause();
			    HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put(getIntent().getStringExtra("course_id")+SPFUtile.getSharePreferensFinals("memid", KeChengdetailsActivity.this), position+"");
				// 保存数据
				SPFUtile.saveSharePreferensFinals(hashMap, KeChengdetailsActivity.this);
			    mp_three_rl.setVisibility(View.VISIBLE);
			    dialog("提示", "向平台支付"+detailModel.getGold_cost()+"爱豆购买该课程", "true", true);
			}
		};
	};
	/**
	 * Runs on the Timer's own thread and only posts message 0, so all view updates happen in
	 * handleProgress on the main thread. It posts nothing while the user holds the seek bar, so a
	 * drag is not overwritten, and it swallows the IllegalStateException that isPlaying() throws
	 * when the player is in an unusable state.
	 */
	TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			if (mediaPlayer == null) {
				return;
			}
			try {
				if (mediaPlayer.isPlaying()
						&& daily_seekbar.isPressed() == false) {
					handleProgress.sendEmptyMessage(0);
				}
			} catch (IllegalStateException e) {
				
			}

		}
	};
	
	private CommentAdapter adapter;
	/**
	 * Comment rows shown by adapter; getInfor swaps in a fresh list, and sucess, delSuccess and
	 * the like callbacks change it by index.
	 */
	List<getDiscussDetailModel> list = new ArrayList<getDiscussDetailModel>();// 评论数据
	MyApplication application;
	/**
	 * Holds an empty model until success replaces it with the server result; most click handlers
	 * read its getters.
	 */
	GetcourseDetailModel detailModel = new GetcourseDetailModel();// 课程实体类
	RequestQueue mQueue;
	
	/**
	 * Copied from the detail model in success; together with is_paped and gold_cost it decides
	 * whether the preview limit applies.
	 */
	String custom = "";
	/**
	 * Seconds of preview allowed before purchase; the audio and video progress paths each set it
	 * to 60 or 180 from the duration.
	 */
	int goumai_time = 60;// 未购买时可播放的秒数
	/**
	 * Video resume point in seconds, set in success from the saved progress plus 5; for example, a
	 * saved "120" gives 125.
	 */
	int videoTime=0;
	int numss=0;
	int number = 0;
	/**
	 * Sets up the screen in a fixed order. The window feature must be requested before
	 * setContentView. The request queue, memid and course_id must be ready before initView,
	 * because initView sends the detail request. changeColor must come after initView, because it
	 * styles views that initView looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_kechengvideomore);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		changeColorUtil =new ChangeColorUtil(this);
		memid = SPFUtile.getSharePreferensFinals("memid",KeChengdetailsActivity.this);
		course_id = getIntent().getStringExtra("course_id");
		initView();
		changeColor();

	}
	
	  /**
	   * Restores what onPause recorded: the stream resumes only if it was playing, and the audio
	   * restarts with its pause or play icon only if isMediaPlaying is set.
	   */
	  @Override
	    protected void onResume() {
	        super.onResume();
	        if (mLivePlayer != null) {
	        	if (pause.equals("1")) {
					mLivePlayer.resume();
				}else {
					mLivePlayer.pause();
				}
	        }
	        if (mediaPlayer!=null) {
	        	if (isMediaPlaying) {
	        		mediaPlayer.start();
	        		dayseec_title.setBackgroundResource(R.drawable.post_three);
				}else {
					mediaPlayer.pause();
					dayseec_title.setBackgroundResource(R.drawable.product_add);
				}
			}
	    }
	    
	    /**
	     * Pauses both players and first records whether each was playing, so onResume can restore
	     * that state. For type "4" it also stops the rotation helper that the video start in
	     * onClick turned on.
	     */
	    @Override
	    protected void onPause() {
	        super.onPause();
	        if (mLivePlayer != null) {
	        	if (mLivePlayer.isPlaying()) {
	        		pause ="1";
				}else {
					pause="3";
				}
	        	mLivePlayer.pause();
	           
	        }
	        if (mediaPlayer!=null) {
	        	bIsPlay = false;
				if (mediaPlayer.isPlaying()) {
					isMediaPlaying =true;
				}else {
					isMediaPlaying = false;
				}
				mediaPlayer.pause();
			}
	        if ("4".equals(getIntent().getStringExtra("course_type"))) {
				ScreenRotateUtil.getInstance(this).stop();
			}
	    }
	/**
	 * Applies the theme color from ChangeColorUtil to the title bar, the purchase buttons and the
	 * rating button; when the "is_custom" preference is "1", a 20 dp icon is also placed on the
	 * comment button.
	 */
	public void changeColor(){
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(jm_tv_click, changeColorUtil.color(), 20);
		ChangeColorUtil.BitmapDra(mp_three_jm_tv_click, changeColorUtil.color(), 20);
		canyutaoluns.setTextColor(changeColorUtil.color());
		 if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))) {
			   Drawable drawable = new BitmapDrawable(ChangeColorUtil.getPic("new_say.png"));
			   drawable.setBounds(0, 0,DensityUtil.dip2px(this, 20),DensityUtil.dip2px(this, 20));
			   canyutaoluns.setCompoundDrawables(drawable, null, null, null);
		  }
		ChangeColorUtil.BitmapDra(pingfen, changeColorUtil.color(), 30);
	}

	/**
	 * Starts the course detail request before looking up any views; its result arrives later in
	 * success, and the views are wired up meanwhile. The field names often differ from their
	 * layout ids, and onClick matches ids, so use the lookup here to see which field a case in
	 * onClick concerns.
	 */
	private void initView() {
		new getCourseDetailasyn(this).postHttp(mQueue,
				getIntent().getStringExtra("course_id"), getIntent()
						.getStringExtra("course_type"), "");
		// 视频模块
		video_view =(TXCloudVideoView)findViewById(com.calranix.R.id.line_month);
		 mLivePlayer = new TXLivePlayer(this);
	     mLivePlayer.setPlayListener(this);
	     mLivePlayer.setPlayerView(video_view);
		
		btnPlay = (Button)findViewById(com.calranix.R.id.line_year);
		btnPlay.setOnClickListener(this);
		 

		 
		mTextStart = (TextView) findViewById(com.calranix.R.id.season);
		mSeekBar = (SeekBar)findViewById(com.calranix.R.id.line_season);
		mTextDuration = (TextView)findViewById(com.calranix.R.id.visit);
		play_progress = (LinearLayout)findViewById(com.calranix.R.id.year);
		// mSeekBar is the video bar and counts seconds, because onPlayEvent sets its max to the
		// duration. daily_seekbar is the audio bar and counts a fraction of its own max.
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStartTrackingTouch(SeekBar seekBar) 
			{}
			// For course type "6" (audio) the bar value is in seconds and is multiplied by 1000
			// for MediaPlayer.seekTo. Otherwise the stream seeks in seconds, and the release time
			// is stored so that onPlayEvent ignores progress events for 500 ms and the bar does
			// not jump back.
			public void onStopTrackingTouch(SeekBar seekBar) {
				if ("6".equals(detailModel.getCourse_type())) {
					
					 if (mediaPlayer!=null) {
						 mediaPlayer.seekTo(seekBar.getProgress()*1000);
					}
				}else {
					if (mLivePlayer != null) {
						mLivePlayer.seek(seekBar.getProgress());
					}
					mTrackingTouchTS = System.currentTimeMillis();
				}
			}
			// Shows the bar value as mm:ss; for example, 125 gives "02:05".
			public void onProgressChanged(SeekBar seekBar, int progress, boolean bFromUser) {
				mTextStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));
			}
		});
		
		
		   collect_tv_pic = (TextView) findViewById(com.calranix.R.id.commentButton);
		  
		  
		   mp_three_jm_tv = (TextView) findViewById(com.calranix.R.id.pl_tv);
           mp_three_jm_tv_click=(TextView) findViewById(com.calranix.R.id.jieshao);
           mp_three_jm_tv_click.setOnClickListener(this);
           mp_three_rl=(RelativeLayout) findViewById(com.calranix.R.id.jj_tv);
		daily_seekbar = (SeekBar) findViewById(com.calranix.R.id.linearlayout);
		daily_seekbar.setOnSeekBarChangeListener(this);
		dayseec_title = (TextView) findViewById(com.calranix.R.id.mp_three_jm_tv_click);
        dayseec_title.setOnClickListener(this);
		s_time_mp = (TextView) findViewById(com.calranix.R.id.kecheng_scrollview);
		time_mp = (TextView) findViewById(com.calranix.R.id.iv);
		cs_mpthree=(RelativeLayout) findViewById(com.calranix.R.id.mp_three_rl);
    	mpthree_btn = (ImageView) findViewById(com.calranix.R.id.pl_jj);
    	mpthree_btn.setOnClickListener(this);
    	pmp_three_bac =(ImageView) findViewById(com.calranix.R.id.mp_three_jm_tv);
		
		
           // Starts the one-second audio ticks right away; the task does nothing until mediaPlayer
           // exists and is playing.
           mTimer.schedule(mTimerTask, 0, 1000);

		dashang_tv = (TextView) findViewById(com.calranix.R.id.report_gridview);
		goumai_rl = (RelativeLayout) findViewById(com.calranix.R.id.pmp_three_bac);
		jm_tv = (TextView) findViewById(com.calranix.R.id.tv_dayseec_title);
		 jm_tv_click=(TextView) findViewById(com.calranix.R.id.s_time_mp);
		 jm_tv_click.setOnClickListener(this);
		textview_moods = (TextView) findViewById(com.calranix.R.id.four_star);
		textview_jinmi = (TextView) findViewById(com.calranix.R.id.five_star);
		textview_getjinmi = (TextView) findViewById(com.calranix.R.id.pingfen);
		textview_getjinmi.setOnClickListener(this);
		one_star = (TextView) findViewById(com.calranix.R.id.linear_speaker);
		two_star = (TextView) findViewById(com.calranix.R.id.cs_speaker);
		three_star = (TextView) findViewById(com.calranix.R.id.canyutaoluns);
		four_star = (TextView) findViewById(com.calranix.R.id.cytl_rl);
		five_star = (TextView) findViewById(com.calranix.R.id.dianzhan_iv);
	
		rightBtn = (Button)findViewById(com.calranix.R.id.tv_post_name);
		
		linearlayout = (LinearLayout) findViewById(com.calranix.R.id.textview_moods);
	     dianzhan_iv=(ImageView) findViewById(com.calranix.R.id.dashang_tv);
	     dianzhan_iv.setOnClickListener(this);
		diagnose_titleBar = (RelativeLayout) findViewById(com.calranix.R.id.addressbook_add);
	
		cs_bac = (ImageView) findViewById(com.calranix.R.id.cs_ppt_btn);
		cs_btn = (ImageView) findViewById(com.calranix.R.id.cs_mpthree);
		cs_btn.setOnClickListener(this);
		cs_sp = (RelativeLayout) findViewById(com.calranix.R.id.jm_tv_click);
		cs_ppt = (RelativeLayout) findViewById(com.calranix.R.id.daily_seekbar);
		cs_ppt_bac = (ImageView) findViewById(com.calranix.R.id.time_mp);
		cs_ppt_btn = (ImageView) findViewById(com.calranix.R.id.mpthree_btn);
		cs_ppt_btn.setOnClickListener(this);
		tv_click_good = (TextView) findViewById(com.calranix.R.id.report_name);
		tv_click_good.setOnClickListener(this);
		title = (TextView) findViewById(R.dimen.folder_cover_size);
		cs_name = (TextView) findViewById(com.calranix.R.id.three_star);
		
		//简介介绍
		
		
	
		nandu_linear=(LinearLayout) findViewById(com.calranix.R.id.line_speaker);
		collect_tv = (TextView) findViewById(com.calranix.R.id.report_image);
		xianhua_tv = (RelativeLayout) findViewById(com.calranix.R.id.report_context);
		xianhua_tv.setOnClickListener(this);	
		// 中间布局
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("课程");
		leftBtn = (Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		tv_cyc = (TextView) findViewById(com.calranix.R.id.right_my);
		tv_cyc.setVisibility(View.GONE);
		tv_cyc.setOnClickListener(this);
		cs_speaker = (TextView) findViewById(com.calranix.R.id.collect_tv);
		jj_tv = (TextView) findViewById(com.calranix.R.id.nandu_linear);
		jj_tv.setOnClickListener(this);
		pl_tv=(TextView) findViewById(com.calranix.R.id.one_star);
		pl_tv.setOnClickListener(this);
        
		
		
		cs_sc_dz = (LinearLayout) findViewById(com.calranix.R.id.commentLinear);
		cytl_rl = (RelativeLayout) findViewById(com.calranix.R.id.xianhua_tv);
		commentLinear = (LinearLayout) findViewById(com.calranix.R.id.titleBar);
		canyutaoluns=(TextView) findViewById(com.calranix.R.id.tv_click_good);
		canyutaoluns.setOnClickListener(this);
		pinglun_list =(NoScrollListView) findViewById(com.calranix.R.id.wwckb_tv);
		pinglun_list.setFocusable(false);
		pinglun_list.setDividerHeight(0);
        commentEdit =(EditText) findViewById(com.calranix.R.id.tv_text);
        commentButton=(Button) findViewById(com.calranix.R.id.tv_comment);
		commentButton.setOnClickListener(this);
		pingfen =(TextView) findViewById(com.calranix.R.id.cs_sc_dz);
		pingfen.setOnClickListener(this);
		jieshao =(LinearLayout) findViewById(com.calranix.R.id.two_star);
		pinglun_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
			}
		});
		
		// The adapter reports comment actions through handler (messages 10 and 11) and handlers
		// (message 100). Its updataList callback opens the reply box for another member's comment
		// and shows a toast for the user's own comment, comparing the saved memid with the row's
		// memid as strings.
		adapter = new CommentAdapter(KeChengdetailsActivity.this, list,
                R.layout.comment_listview_item, handler, handlers,
                new CommentAdapter.updataList() {
                    @Override
                    public void updataAdapter(int postion, LinearLayout textView) {
                    	
                    	if (!SPFUtile.getSharePreferensFinals("memid", KeChengdetailsActivity.this).equals(list.get(postion).getMemid()+"")) {
                    	isReply=true;
           			 posi = postion;
           		     commentLinear.setVisibility(View.VISIBLE);
           		     cytl_rl.setVisibility(View.GONE);
            		onFocusChange(true);
            		commentEdit.setFocusable(true);		
            		commentEdit.requestFocus();		
          	        }else {
        				Toast.makeText(KeChengdetailsActivity.this, "不能对自己进行评论哦", Toast.LENGTH_SHORT).show();
        			}
                    }
                }, "1");
		pinglun_list.setAdapter(adapter);
		
			// Sets the video area to 200 dp high. The same LayoutParams object is handed to the
			// cover image and the purchase overlay, so any later change to it applies to all three
			// views.
			RelativeLayout.LayoutParams linear = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
		    linear.height = DensityUtil.dip2px(this, 200);
		    video_view.setLayoutParams(linear);
		    cs_bac.setLayoutParams(linear);
		    goumai_rl.setLayoutParams(linear);
		textview_share = (TextView) findViewById(com.calranix.R.id.disc_three);
		textview_share.setOnClickListener(this);
		textview_share.setVisibility(View.VISIBLE);
		collect_relative = (RelativeLayout) findViewById(com.calranix.R.id.commentEdit);
		collect_relative.setOnClickListener(this);
		kecheng_scrollview = (ScrollView) findViewById(com.calranix.R.id.cs_name);
		linear_speaker = (LinearLayout) findViewById(com.calranix.R.id.collect_tv_pic);
		line_speaker = (View)findViewById(com.calranix.R.id.collect_tv_pic);
		liji_buy_rl = (RelativeLayout) findViewById(com.calranix.R.id.ed_edittext);
		liji_buy_rl.setOnClickListener(this);
		buy_text = (TextView) findViewById(com.calranix.R.id.report_textview);
		
	}
	
	// 课程详情的回调
	/**
	 * 回调填充课程详情
	 * 用来赋值
	 */
	int progress=0;
	/**
	 * progress and duration are the stream position and length in seconds, taken from
	 * PLAY_EVT_PLAY_PROGRESS in onPlayEvent; progress is also what gets saved for the video on
	 * exit.
	 */
	int duration =0;
	/**
	 * Time of the last bar release or accepted progress event; onPlayEvent accepts a new one only
	 * 500 ms or more after it.
	 */
	private long mTrackingTouchTS = 0;
	/**
	 * 1 until the first accepted progress event, which alone may jump the stream to videoTime;
	 * after that it is 2.
	 */
	int initialSeekStep = 1;
	/**
	 * Receives the course detail, then requests the first page of comments and fills every panel
	 * from the model. The rest of the screen reads detailModel and custom, so they are stored
	 * first.
	 */
	public void success(GetcourseDetailModel detailModel) {
		this.detailModel = detailModel;
		new getFirstCommentasyn(this).postHttp(mQueue, detailModel.getCourse_id()+"", "1", "","0","");
		 falgtwo =true;
		// 设置标题
		custom = detailModel.getCustom();
		title.setText(detailModel.getTitle());
		textview_moods.setText(detailModel.getClicknum()+"");
		textview_jinmi.setText(detailModel.getGold_cost()+"");
		// The score is out of 10 and is turned into stars by ceil(score/2.0); for example, 7 gives
		// 3.5, which rounds up to 4 stars. Only the lit stars are changed here, so a score of 0
		// lights none.
		if (Math.ceil(detailModel.getScore() / 2.0) == 1) {
			one_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
		}
		else if (Math.ceil(detailModel.getScore() / 2.0) == 2) {
			one_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
		} else if (Math.ceil(detailModel.getScore() / 2.0) == 3) {
			one_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);

		} else if (Math.ceil(detailModel.getScore() / 2.0) == 4) {
			one_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);

		} else if (Math.ceil(detailModel.getScore() / 2.0)== 5) {
			one_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
			five_star
			.setBackgroundResource(R.drawable.play_seekbar_icon);
		}
		// A hasScored of "1" means the user has already rated, so the rating button is disabled
		// and shows the rated drawable.
		if (detailModel.getHasScored().equals("1")) {
			pingfen.setClickable(false);
			pingfen.setBackground(getResources().getDrawable(R.drawable.shang_red));

		} else {
			pingfen.setClickable(true);

		}
		cs_name.setText("主讲人:  "+detailModel.getTeacher_name());
		if (TextUtils.isEmpty(detailModel.getCourse_brief())) {
			linear_speaker.setVisibility(View.GONE);
			line_speaker.setVisibility(View.GONE);
		} else {
			cs_speaker.setText(detailModel.getCourse_brief());
			linear_speaker.setVisibility(View.VISIBLE);
			line_speaker.setVisibility(View.VISIBLE);
		}
		// Locked video and audio courses get a 120 dp start button with a different drawable;
		// infer1 puts it back to 60 dp after a purchase.
		if (detailModel.getIs_paped().equals("0") && detailModel.getCustom().equals("0")&&!detailModel.getGold_cost().equals("0")) {
			if (detailModel.getCourse_type().equals("4")||detailModel.getCourse_type().equals("6")) {
				ViewGroup.LayoutParams lp =  cs_btn.getLayoutParams();
				lp.width = DensityUtil.dip2px(this, 120);
				lp.height = DensityUtil.dip2px(this, 120);
				cs_btn.setLayoutParams(lp);
				cs_btn.setBackgroundResource(R.drawable.shouqi_live);
				
				mpthree_btn.setLayoutParams(lp);
				mpthree_btn.setBackgroundResource(R.drawable.shouqi_live);
			}else {
				cs_btn.setBackgroundResource(R.drawable.zhibo_noenter);
				mpthree_btn.setBackgroundResource(R.drawable.zhibo_noenter);
			}
		} else {
			cs_btn.setBackgroundResource(R.drawable.zhibo_noenter);
			mpthree_btn.setBackgroundResource(R.drawable.zhibo_noenter);
		}
		// The toggle state starts from the server value, so the first tap on the collect control
		// sends the opposite of it.
		operate = detailModel.getCollect_status();
		if (detailModel.getCollect_status().equals("0")) {
			collect_tv_pic.setBackgroundResource(R.drawable.newyesshuocang);
			collect_tv.setText("收藏");
		}else {
			changeColorUtil.change(collect_tv_pic, "newyesshuocang.png", R.drawable.noallselect);
			collect_tv.setTextColor(getResources().getColor(R.id.tv_recruitment_interval));
			collect_tv.setText("已收藏");
		}
		isclickgoods = detailModel.getClick_good();
		tv_click_good.setText(detailModel.getClickgoodcount());
		// Integer.valueOf throws NumberFormatException if the server sends a like count that is
		// not a number.
		good_zan  = Integer.valueOf(detailModel.getClickgoodcount());
		if (detailModel.getClick_good().equals("0")) {
			tv_click_good.setBackgroundResource(R.drawable.newsc_hui);
			dianzhan_iv.setBackgroundResource(R.drawable.baidian);
		}else {
			changeColorUtil.change(tv_click_good, "newgood_h.png", R.drawable.newsc_h);
			dianzhan_iv.setBackgroundResource(R.drawable.disc_pic);
		}
		// Type "2" shows the page-image panel with its cover. Every other type shows the video
		// panel cover, and type "6" also shows the audio panel with the same cover image.
		if (detailModel.getCourse_type().equals("2")) {
			cs_sp.setVisibility(View.GONE);
			cs_ppt.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					"http://media.example/" + detailModel.getPic_path(),
					cs_ppt_bac, application.getOptions(), null);
		} else {
			cs_sp.setVisibility(View.VISIBLE);
			cs_ppt.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					"http://media.example/" + detailModel.getPic_path(),
					cs_bac, application.getOptions(), null);
			// For video the saved resume point is read in seconds; an empty value means starting
			// from 0.
			if (detailModel.getCourse_type().equals("4")) {
				String videoStringTime  =  SPFUtile.getSharePreferensFinals(course_id+memid, this);
				if (!TextUtils.isEmpty(videoStringTime)) {
					videoTime= Integer.valueOf(videoStringTime)+5;
				} else {
					videoTime=0;
				}
			} else if (detailModel.getCourse_type().equals("6")) {
				cs_mpthree.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						"http://media.example/" + detailModel.getPic_path(),
						pmp_three_bac, application.getOptions(), null);
			}
		}
		kecheng_scrollview.setVisibility(View.VISIBLE);
		cs_sc_dz.setVisibility(View.VISIBLE);
		// The buy bar is hidden for free courses and custom users. Otherwise it shows an enabled
		// buy button when unpaid, and a disabled "bought" label when paid.
		if(detailModel.getGold_cost().equals("0")||detailModel.getCustom().equals("1")){
			liji_buy_rl.setVisibility(View.GONE);
		}else{
			if (detailModel.getIs_paped().equals("0")) {
				liji_buy_rl.setVisibility(View.VISIBLE); 
				liji_buy_rl.setEnabled(true);				
				buy_text.setText("立即购买");
				buy_text.setBackgroundColor(getResources().getColor(R.id.cp_name));				
			} else {
				liji_buy_rl.setVisibility(View.VISIBLE); 
				liji_buy_rl.setEnabled(false);
				buy_text.setText("已购买");
				buy_text.setBackgroundColor(getResources().getColor(R.id.quanbu));
			}			
		}


	}

	public void getLive(String string, String string2) {
	}

	//购买课程后的回调
	public void infer1(String type) {
		// Handles a successful purchase: the result code becomes 200 and the course is marked paid
		// on both branches. Audio resumes and its overlay closes; for video the overlay closes,
		// and the stream resumes if it had been started.
		SUCCES=200;
		if (type.equals("true")) {
			detailModel.setIs_paped("1");
			if (detailModel.getCourse_type().equals("6")) {
				if (mediaPlayer!=null) {
					
					mediaPlayer.start();
				}
				mp_three_rl.setVisibility(View.GONE);
			}else if (detailModel.getCourse_type().equals("4")) {
				goumai_rl.setVisibility(View.GONE);
            	video_view.setVisibility(View.VISIBLE);
            	if (isVideoBegin) {
            		mLivePlayer.resume();
				}	
			}
		} else {
			detailModel.setIs_paped("1");
		
		}
		liji_buy_rl.setFocusable(false);
       buy_text.setText("已购买");
		buy_text.setBackgroundColor(getResources().getColor(R.id.quanbu));
		
		// Puts the start buttons back to 60 dp with their normal drawable, the reverse of the
		// enlargement that success applies to locked courses.
		if (detailModel.getCourse_type().equals("4")||detailModel.getCourse_type().equals("6")) {
			ViewGroup.LayoutParams lp =  cs_btn.getLayoutParams();
			lp.width = DensityUtil.dip2px(this, 60);
			lp.height = DensityUtil.dip2px(this, 60);
			cs_btn.setLayoutParams(lp);
			cs_btn.setBackgroundResource(R.drawable.zhibo_noenter);
			
			mpthree_btn.setLayoutParams(lp);
			mpthree_btn.setBackgroundResource(R.drawable.zhibo_noenter);
		}
	}

	public void errorinfer1() {
	}
	//视频课程弹框布局
    public void dialog(String tilt,String message,String type,boolean isFlag){
		
		// Acts only when type is "true" and isFlag is set. It stops the video preview loop by
		// clearing myHandlers and nulling threads; if the call comes from inside MyThread.run,
		// that run still reposts itself once, but the next run finds threads null and stops. It
		// then covers the video with the purchase overlay and writes the message on both the video
		// and the audio overlay.
		if (type.equals("true")&&isFlag) {
			myHandlers.removeCallbacksAndMessages(null);
			threads =null;
			goumai_rl.setVisibility(View.VISIBLE);
        	video_view.setVisibility(View.GONE);
				jm_tv.setText(message);	
		       mp_three_jm_tv.setText(message);		
		}
    }
    
	/**
	 * Opens the share dialog with the course brief, title and cover. The link is built from the
	 * course_id and course_type passed in the intent.
	 */
	public void share() {
		ShareDialogUtil.shareDialog(KeChengdetailsActivity.this,
				detailModel.getCourse_brief(), "http://course.example/genii/privilege/courseShare.php?course_id="+getIntent().getStringExtra("course_id")+"&course_type="+getIntent().getStringExtra("course_type")+"&type=2", detailModel.getTitle(),
				detailModel.getPic_path());
	}

	// 评分后回调
	public void sucesstwo(String score) {
		// Shows the user's own rating after it has been submitted and closes the rating popup;
		// myPopupWindow2 must already have been created by grade().
		pingfen.setClickable(false);
		pingfen.setBackground(getResources().getDrawable(R.drawable.shang_red));
		// Here the score is halved with integer division before ceil, so "7" gives 3 and three
		// stars. Unlike success, the remaining stars are set to the unlit drawable, and parseInt
		// throws on a value that is not a number.
		if (Math.ceil(Integer.parseInt(score) / 2) == 1) {
			one_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);
			three_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);
			four_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);
			five_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);

		}

		else if (Math.ceil(Integer.parseInt(score) / 2) == 2) {
			one_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);
			four_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);
			five_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);

		} else if (Math.ceil(Integer.parseInt(score) / 2) == 3) {
			one_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);
			five_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);

		} else if (Math.ceil(Integer.parseInt(score) / 2) == 4) {
			one_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			five_star
					.setBackgroundResource(R.drawable.play_seekbar_progress);

		}

		else if (Math.ceil(Integer.parseInt(score) / 2) == 5) {
			one_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			two_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			three_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			four_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);
			five_star
					.setBackgroundResource(R.drawable.play_seekbar_icon);

		}
		myPopupWindow2.dismiss();

	}

	public void sp_member_id(CourseDetailBean bean) {
	}

	/**
	 * Releases both players and the video view, cancels the audio timer and clears pending
	 * MyThread posts, so that no callback touches views after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mLivePlayer != null) {
			mLivePlayer.stopPlay(true);
		}
		if (video_view != null) {
			video_view.onDestroy();
		}
		mTimer.cancel();
		myHandlers.removeCallbacksAndMessages(null);
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// Each case matches a layout id, and that id often belongs to a field with a different
		// name; check the lookup in initView before changing a case.
		switch (v.getId()) {
		// Reward: sends the "reward" tag for this page through Getasyn, then opens the flower
		// dialog.
		case com.calranix.R.id.report_context://打赏
			new Getasyn(this).postHttps(mQueue, "reward", "KeChengdetails_information");
			xianhua();
			break;
		// Title-bar back: saves the resume point under course_id+memid and finishes with result
		// 100. Audio saves milliseconds and video saves seconds under the same key; if both were
		// used, the video value is written last and wins.
		case com.calranix.R.id.tv_zuoyename:
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				 HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put(getIntent().getStringExtra("course_id")+SPFUtile.getSharePreferensFinals("memid", KeChengdetailsActivity.this), position+"");
					// 保存数据
					SPFUtile.saveSharePreferensFinals(hashMap, KeChengdetailsActivity.this);
			}
			if (isVideoBegin) {
				 HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put(getIntent().getStringExtra("course_id")+SPFUtile.getSharePreferensFinals("memid", KeChengdetailsActivity.this), progress+"");
					// 保存数据
					SPFUtile.saveSharePreferensFinals(hashMap, KeChengdetailsActivity.this);
			}
			setResult(100);
			finish();
			break;
		// Sends a comment only if isEditNotEmpty accepted the text (which also stores it in
		// comment); it then closes the input box and hides the keyboard.
		case com.calranix.R.id.tv_comment:
			if (isEditNotEmpty()) {
				if (isReply) {
					replyComment();
				} else {
					publishComment();
				}
				commentLinear.setVisibility(View.GONE);
				cytl_rl.setVisibility(View.VISIBLE);
				onFocusChange(false);
			}
			break;
		// This id belongs to canyutaoluns. It opens a new top-level comment by clearing isReply
		// before showing the input box.
		case com.calranix.R.id.tv_click_good:
			isReply = false;
			cytl_rl.setVisibility(View.GONE);
			commentLinear.setVisibility(View.VISIBLE);
			onFocusChange(true);
			commentEdit.setFocusable(true);
			commentEdit.requestFocus();
			break;
		// This id belongs to collect_relative. operate is flipped first, so the request carries
		// the state the user asked for; collect() later updates the icon.
		case com.calranix.R.id.commentEdit:
			if (operate.equals("0")) {
				operate = "1";
			} else {
				operate = "0";
			}
			new Getasyn(this).postHttps(mQueue, "collect", "KeChengdetails_information");
			new CollectZYZLOperateasyn(this).postHttp(mQueue,
					getIntent().getStringExtra("course_id"), operate);
			break;
		// This id belongs to the buy bar; it checks the balance against the course cost before any
		// purchase dialog.
		case com.calranix.R.id.ed_edittext:
			new ValidGoldAsyn(this).postHttp(mQueue,detailModel.getGold_cost());
			break;
		// This id belongs to the course like count view. The like state is flipped locally and the
		// new value is sent; dianzhan_two then updates the count.
		case com.calranix.R.id.report_name:
			if (isclickgoods.equals("0")) {
				isclickgoods = "1";
			}else {
				isclickgoods = "0";
			}
			new ClickGoodOperateasyn(KeChengdetailsActivity.this).postHttp(mQueue,getIntent().getStringExtra("course_id") , isclickgoods);
			break;
		// 课程详情分享功能
		case com.calranix.R.id.disc_three:
			new Getasyn(this).postHttps(mQueue, "share", "KeChengdetails_information");
			share();
			break;
		//视频课程开始播放
		 case com.calranix.R.id.line_year:
			 if (!isVideoAgainBegin) {
					isVideoAgainBegin = true;
					new Getasyn(this).postHttps(mQueue, "stop", "LiveBackStreaming");
					mLivePlayer.pause();
					btnPlay.setBackgroundResource(R.drawable.product_add);
				} else {
					isVideoAgainBegin = false;
					new Getasyn(this).postHttps(mQueue, "play", "LiveBackStreaming");
					mLivePlayer.resume();
					btnPlay.setBackgroundResource(R.drawable.post_three);
				}
		  break;
		  //视频课程播放或暂停
		 case com.calranix.R.id.cs_mpthree:
			 if (!isVideoBegin) {
					Intent intents= new Intent("home_find");
					sendBroadcast(intents);
					cs_bac.setVisibility(View.GONE);
					cs_btn.setVisibility(View.GONE);
	        	 if ("4".equals(getIntent().getStringExtra("course_type"))) {
						ScreenRotateUtil.getInstance(this).start(this);
					}
	        	 if (isVideoBegin==false) {
	        		if(startPlayRtmp()){
	        			new Getasyn(this).postHttps(mQueue, "play", "KeChengdetails_information");
					    isVideoBegin = true; 
					    isVideoAgainBegin = false;
					    mTextStart.setText("00:00");					
					    mTextDuration.setText("00:00");					
					    play_progress.setVisibility(View.VISIBLE);
					// The preview loop is started only for locked courses. Its Runnable is created
					// once and removed before each post, so only one loop ever runs at a time.
					if (!detailModel.getGold_cost().equals("0")&&custom.equals("0")&&detailModel.getIs_paped().equals("0")) {
						if (threads ==null) {
							threads =new MyThread();
						}
						myHandlers.removeCallbacks(threads);
						myHandlers.post(threads);
					}
					mLivePlayer.seek(10);
				    }
					}
				} else {
					if (!isVideoAgainBegin) {
						isVideoAgainBegin = true;
						new Getasyn(this).postHttps(mQueue, "stop", "LiveBackStreaming");
						mLivePlayer.pause();
						btnPlay.setBackgroundResource(R.drawable.product_add);
						cs_btn.setVisibility(View.VISIBLE);
						play_progress.setVisibility(View.GONE);
					} else {
						isVideoAgainBegin = false;
						new Getasyn(this).postHttps(mQueue, "play", "LiveBackStreaming");
						mLivePlayer.resume();
						btnPlay.setBackgroundResource(R.drawable.post_three);
						cs_btn.setVisibility(View.GONE);
					}
				}
				break;
		 // This id belongs to cs_ppt_btn. A locked course goes to the balance check. Otherwise the
		 // page URLs are numbered from 1, so 3 pages give filepath1.png to filepath3.png, and the
		 // viewer opens at index 0.
		 case com.calranix.R.id.mpthree_btn:
			 if (detailModel.getCustom().equals("0")&&!detailModel.getGold_cost().equals("0")&&!detailModel.getIs_paped().equals("1")) {
				 new ValidGoldAsyn(this).postHttp(mQueue,detailModel.getGold_cost());
				} else {
					// application.list is shared through the application object, so it is cleared
					// first to keep pages of an earlier course out of the viewer.
					application.list.clear();
					for (int i = 0; i < detailModel.getPptPages(); i++) {
						application.list.add("http://media.example/" + detailModel.getFilepath()+(i+1)+".png");
					}
					Intent i = new Intent(this, ImageDetailActivity.class);
					i.putExtra("extra_image", 0);
					i.putExtra("type", "10");
					startActivity(i);
				}

				break;
  
			
			
			//音频课程播放或暂停
		case com.calranix.R.id.mp_three_jm_tv_click:
		case com.calranix.R.id.pl_jj:
			mpthree_btn.setVisibility(View.GONE);
			dayseec_title.setVisibility(View.VISIBLE);
			s_time_mp.setVisibility(View.VISIBLE);
			daily_seekbar.setVisibility(View.VISIBLE);
			time_mp.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(detailModel.getFilepath())) {
				
				Intent intent = new Intent("home_find");
				sendBroadcast(intent);
				// playMusic prepares synchronously, so the toggle just below can start the audio
				// on the same tap.
				if (!isbegin && !TextUtils.isEmpty(detailModel.getFilepath())) {
					playMusic("http://media.example/" + detailModel.getFilepath());
				}
				// The toggle works only while bIsReady is true; a failed prepare leaves both the
				// toggle and the seek handlers inactive.
				if (mediaPlayer != null && bIsReady) {
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						bIsPlay = false;
						mediaPlayer.pause();
						new Getasyn(KeChengdetailsActivity.this).postHttps(mQueue, "stop", "KeChengdetails_information");
						dayseec_title.setBackgroundResource(R.drawable.product_add);
					} else {
						bIsPlay = true;
						new Getasyn(KeChengdetailsActivity.this).postHttps(mQueue, "play", "KeChengdetails_information");
						mediaPlayer.start();
						dayseec_title.setBackgroundResource(R.drawable.post_three);
						//如果本地记录的有缓存
						if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(getIntent().getStringExtra("course_id")+SPFUtile.getSharePreferensFinals("memid", this), this))) {//不为空
							//如果记录的中有播放进度
							if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(getIntent().getStringExtra("course_id")+SPFUtile.getSharePreferensFinals("memid", this), this))) {
								
								// Jumps to the saved millisecond position only once per screen
								// (seekToFlag) and only before the first completion (new_begin). A
								// locked course is not moved there and plays from where it is.
								if (new_begin&&seekToFlag.equals("true")) {
									seekToFlag="false";
									if (detailModel.getIs_paped().equals("0")&&
											detailModel.getCustom().equals("0")&&!detailModel.getGold_cost().equals("0")) {
										
									}else {
										mediaPlayer.seekTo(Integer.valueOf(SPFUtile.getSharePreferensFinals(getIntent().getStringExtra("course_id")+SPFUtile.getSharePreferensFinals("memid", this), this)));
									}
										
								}
							
							}
						}
					}

				}
			}
			break;
		// This id belongs to dianzhan_iv and does the same course like toggle as the count view
		// above.
		case com.calranix.R.id.dashang_tv://点赞
			if (isclickgoods.equals("0")) {
				isclickgoods = "1";
			}else {
				isclickgoods = "0";
			}
			new ClickGoodOperateasyn(KeChengdetailsActivity.this).postHttp(mQueue,
					getIntent().getStringExtra("course_id"), isclickgoods);
			break;
		// This id belongs to textview_getjinmi and opens GainKimmyActiyity.
		case com.calranix.R.id.pingfen:
			Intent intent = new Intent(KeChengdetailsActivity.this,GainKimmyActiyity.class);
			startActivity(intent);
			break;
		// This id belongs to jj_tv and shows the introduction tab. isChange false tells
		// onConfigurationChanged to bring this tab back after landscape.
		case com.calranix.R.id.nandu_linear:
			isChange = false;
			jj_tv.setTextColor(getResources().getColor(R.id.tv_deadline));
			pl_tv.setTextColor(getResources().getColor(R.id.tv_recruitment_interval));
			jieshao.setVisibility(View.VISIBLE);
          	cs_sc_dz.setVisibility(View.VISIBLE);
		    cytl_rl.setVisibility(View.GONE);
          	commentLinear.setVisibility(View.GONE);
        	pinglun_list.setVisibility(View.GONE);
			break;
		// This id belongs to pl_tv and shows the comments tab, reloading the first page of
		// comments each time.
		case com.calranix.R.id.one_star:
			isChange = true;
			pl_tv.setTextColor(getResources().getColor(R.id.tv_deadline));
			jj_tv.setTextColor(getResources().getColor(R.id.tv_recruitment_interval));
			jieshao.setVisibility(View.GONE);
          	cs_sc_dz.setVisibility(View.GONE);
		    cytl_rl.setVisibility(View.VISIBLE);
          	commentLinear.setVisibility(View.GONE);
        	pinglun_list.setVisibility(View.VISIBLE);	
       		new getFirstCommentasyn(this).postHttp(mQueue, detailModel.getCourse_id()+"", "1", "","0","");
			break;
		// This id belongs to the buy button on the audio overlay; it runs the same balance check
		// as the buy bar.
		case com.calranix.R.id.jieshao:
			new ValidGoldAsyn(this).postHttp(mQueue,detailModel.getGold_cost());
			break;
		// This id belongs to the buy button on the video overlay; it runs the same balance check.
		case com.calranix.R.id.s_time_mp:
			new ValidGoldAsyn(this).postHttp(mQueue,detailModel.getGold_cost());
			break;
		// This id belongs to pingfen and opens the rating popup; success makes it unclickable once
		// the user has rated.
		case com.calranix.R.id.cs_sc_dz:
			grade();
			break;
		default:
			break;
		}
	}
	
	/**
	 * One-argument overload that shows a plain alert with a confirm button; it is separate from
	 * the four-argument dialog that shows the purchase overlay.
	 */
	public void dialog(String title) {
    	AlertDialogUtil.dialogShow(KeChengdetailsActivity.this, 2, title, "提示", "确定");
    }

	/**
	 * Preview-limit loop for the video. It is non-null only while the loop should keep running,
	 * and dialog sets it to null to end the loop.
	 */
	private MyThread threads;
	 /**
	  * Runs on the main looper once a second through myHandlers and compares the stream progress
	  * in seconds with goumai_time. For example, a 420 s video gets a limit of 180, so at progress
	  * 180 the stream is paused and the purchase overlay appears.
	  */
	 public class MyThread implements Runnable {
			@Override
			public void run() {
				if (threads!=null) {
					try {
						// Below the limit nothing happens and the loop only reschedules. A
						// progress of 0 from before the first progress event also lands here.
						if ((progress < 0 || progress < goumai_time)) {
							
						}else if(progress >= goumai_time&&(!detailModel.getGold_cost().equals("0")
							&&custom.equals("0")&&detailModel.getIs_paped().equals("0"))&&progress>=goumai_time){
							mLivePlayer.pause();
							dialog("提示","向平台支付"+detailModel.getGold_cost()+"爱豆购买该课程", "true", true);
						}	
					} catch (Exception e) {
					}
					// The loop reschedules itself even after an exception, so one failed check
					// does not end the preview guard.
					myHandlers.postDelayed(this, 1000);
				}
			}

		}
	/**
	 * Bound to the main looper, so MyThread can touch views and mLivePlayer directly.
	 */
	@SuppressLint("HandlerLeak")
	Handler myHandlers = new Handler(Looper.getMainLooper());
	
	/**
	 * Purchase confirmation showing the balance. With money_type "0" the confirm button buys the
	 * course with its cost, teacher id and type; otherwise it opens the recharge screen. Both
	 * buttons close the dialog.
	 */
	public void dialogShow(String tilt,String message,String type,boolean isFlag,
			final String money_type,final String money){
		AlertDialogBase alertDialogBase = new AlertDialogBase(KeChengdetailsActivity.this,0.80,-1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(message);
		alertDialogBase.setGond();
		alertDialogBase.setViewVisite(true, money, money_type);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		// The confirm label depends on money_type; the click listener below checks the same value.
		if (money_type.equals("0")) {
			alertDialogBase.setCancle("确定");
		} else {
			alertDialogBase.setCancle("去充值");
		}
	 alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				if (money_type.equals("0")) {
					new CollectCourseaysn(KeChengdetailsActivity.this).postHttp(mQueue,
							getIntent().getStringExtra("course_id"), detailModel.getGold_cost(),
							detailModel.getTeacher_id(),type);
				} else {
					
					Intent intent = new Intent(KeChengdetailsActivity.this,GoldenricestrategyActivity.class);
					startActivity(intent);
				}
				alertDialogBase.dismiss();
			}
		});
	 alertDialogBase.setOK("取消");
	 alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
	}

	/**
	 * list now points at the new page, and the adapter is given the same list, so later add,
	 * remove and like updates act on the rows shown.
	 */
	public void getInfor(List<getDiscussDetailModel> list2) {
		list =list2;
		adapter.reloadData(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Appends the new comment at the end of the list and refreshes the rows.
	 */
	public void sucess(getDiscussDetailModel bean, String id, JSONObject jo) {
		list.add(bean);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Like result for one comment: ps and tv must have been set by handler message 11 before the
	 * request. types "1" applies the change; type "1" means liked and adds one, anything else
	 * removes the like and subtracts one.
	 */
	public void dianzhan(String type, String types) {
		if (types.equals("1")) {
			if (type.equals("1")) {
				list.get(ps).setIsclickgood(1);
				changeColorUtil.change(tv, "newgood_h.png", R.drawable.newsc_h);
				list.get(ps).setClickgoodcount(list.get(ps).getClickgoodcount() + 1);
				adapter.notifyDataSetChanged();
			} else {
				tv.setBackgroundResource(R.drawable.newsc_hui);
				list.get(ps).setIsclickgood(0);
				list.get(ps).setClickgoodcount(list.get(ps).getClickgoodcount() - 1);
				adapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Course like result: "1" lights the icons and adds one to good_zan, and anything else greys
	 * them and subtracts one.
	 */
	public void dianzhan_two(String types) {
		if (types.equals("1")) {

			changeColorUtil.change(tv_click_good, "newgood_h.png", R.drawable.newsc_h);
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
	 * Collect result: "0" shows the not-collected icon and label; anything else shows the themed
	 * collected state.
	 */
	public void collect(String type) {
		if (type.equals("0")) {
			collect_tv_pic.setBackgroundResource(R.drawable.newyesshuocang);
			collect_tv.setText("收藏");
		} else {
			changeColorUtil.change(collect_tv_pic, "newyesshuocang.png", R.drawable.noallselect);
			collect_tv.setTextColor(getResources().getColor(R.id.tv_recruitment_interval));
			collect_tv.setText("已收藏");

		}
	}

	/**
	 * Posts the keyboard change 100 ms later, so it runs after the visibility and focus changes
	 * made in the same click. Showing uses toggleSoftInput, which flips the current keyboard
	 * state; hiding uses hideSoftInputFromWindow on the comment field's window.
	 */
	private void onFocusChange(boolean hasFocus) {
		final boolean isFocus = hasFocus;
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) 
					
						commentEdit.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}
			}

		}, 100);
	}

	/**
	 * New top-level comment: the empty third argument is the parent comment id, and the text comes
	 * from the comment field set by isEditNotEmpty.
	 */
	private void publishComment() {
		new addCommentasyn(KeChengdetailsActivity.this).postHttp(mQueue,
				detailModel.getCourse_id() + "", comment, "", "1", "", "0", "0");
	}
	
	/**
	 * A reply passes the comment_id of the row at posi as its parent; the user's own rows are
	 * refused here a second time, as well as when the reply box opens.
	 */
	private void replyComment(){
			if (SPFUtile.getSharePreferensFinals("memid",KeChengdetailsActivity.this).equals(list.get(posi).getMemid()+"")) {		
				Toast.makeText(KeChengdetailsActivity.this, "不能回复自己的评论", Toast.LENGTH_SHORT).show();		
			}else {
		new addCommentasyn(KeChengdetailsActivity.this).postHttp(mQueue,
				detailModel.getCourse_id() + "", comment, list.get(posi).getComment_id(), "1", "", "0", "0");
	}
		}
	 /**
	  * Trims the input and stores it in comment. Whitespace-only text counts as empty and only
	  * shows a toast; the edit box is cleared only when the text is accepted.
	  */
	 private boolean isEditNotEmpty(){
	        boolean flag = false;
	        comment = commentEdit.getText().toString().trim();
	        if(comment.equals("")){
	            Toast.makeText(KeChengdetailsActivity.this.getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
	        }else{
	            commentEdit.setText("");
	            flag = true;
	        }
	        return flag;
	    }

	/**
	 * Receives row actions from the adapter; msg.obj or msg.arg1 carry the list index, which must
	 * still be valid in list.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 10: another member's comment opens the report, reply and copy popup, while
			// the user's own comment opens the delete dialog with its id and index.
			if (msg.what == 10) {
				if (!SPFUtile.getSharePreferensFinals("memid", KeChengdetailsActivity.this).equals(list.get((int) msg.obj).getMemid()+"")) {
				jubao((int) msg.obj);
				}else {

					DeleDialogUtil.showDelDialog(KeChengdetailsActivity.this,mQueue,list.get((int) msg.obj).getComment_id(),(int) msg.obj);
				}

			}
			// Message 11: a like on one row. ps and tv are saved so that dianzhan can update that
			// row when the result comes back.
			if (msg.what == 11) {
				ps = msg.arg1;
				tv = (TextView) msg.obj;
				// arg2 1 means the row is already liked, so "0" is sent to remove the like;
				// otherwise "1" adds it.
				if (msg.arg2 == 1) {
					new ClickGoodasyn(KeChengdetailsActivity.this).postHttp(mQueue, "1", "0", "",
							list.get(msg.arg1).getComment_id(), "");
				} else {
					new ClickGoodasyn(KeChengdetailsActivity.this).postHttp(mQueue, "1", "1", "",
							list.get(msg.arg1).getComment_id(), "");
				}

			}
		};
	};
	/**
	 * Message 100 opens the reply box without changing posi, so the reply goes to whichever row
	 * was last chosen.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlers= new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100 ) {
				
				isReply=true;
       		 commentLinear.setVisibility(View.VISIBLE);
       		 cytl_rl.setVisibility(View.GONE);
        		onFocusChange(true);
        		commentEdit.setFocusable(true);		
        		commentEdit.requestFocus();	
			
			}	
		};

	};
	/**
	 * Removes the deleted comment by index; the index comes from the delete dialog that handler
	 * message 10 opened.
	 */
	public void delSuccess(int position) {
		list.remove(position);
		adapter.notifyDataSetChanged();
	}

	

	/**
	 * Opens the flower dialog for this course's teacher, passing the teacher image and ids.
	 */
	private void xianhua() {
		XianHuaUtil.showDialog(KeChengdetailsActivity.this,changeColorUtil, application, xianhua_tv, detailModel.getTeacher_img(), mQueue, detailModel.getCourse_id()+"", detailModel.getTeacher_id()+"");
	
	
	}

	/**
	 * Bottom popup for someone else's comment with report, reply, copy and cancel; the flower
	 * button is hidden. position is the list index captured for each button.
	 */
	private void jubao( final int position) {
		m_picDownPop = new MyPopupWindow(this);
		 View contentView = LayoutInflater
					.from(this).inflate(R.layout.popwnd_dim_layout, null);
		   Button reportButton = (Button) contentView
			  .findViewById(com.calranix.R.id.textview_week);
			Button cancelButton = (Button) contentView
					.findViewById(com.calranix.R.id.textview_month);
			Button xianhua = (Button) contentView
					.findViewById(com.calranix.R.id.textview_day);
			Button huifu = (Button) contentView
					.findViewById(com.calranix.R.id.jjyj_tv);
			Button fuzhi = (Button) contentView
					.findViewById(com.calranix.R.id.copy_url);
			reportButton.setText("举报");
			reportButton.setTextColor(changeColorUtil.color());
			// Report passes the row's member, image, text and comment id, with report_type "3" and
			// not anonymous.
			reportButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					m_picDownPop.dismiss();
					 Intent intent =new Intent(KeChengdetailsActivity.this,CaisiReportActivity.class);
					 intent.putExtra("nick",list.get(position).getMemno());
					 intent.putExtra("memings", list.get(position).getMemimg());
					 intent.putExtra("content",list.get(position).getComment());
					 intent.putExtra("comment_id", list.get(position).getComment_id());
					 intent.putExtra("report_type","3");
					 intent.putExtra("isanonymous", "0");
					 startActivity(intent);
				}
			});
			xianhua.setVisibility(View.GONE);
			cancelButton.setText("取消");
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					m_picDownPop.dismiss();
				}
			});
			huifu.setText("回复");
			// Reply from the popup sets posi to this row before opening the input box, so
			// replyComment answers this comment.
			huifu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					m_picDownPop.dismiss();
					isReply=true;
           			 posi =position;
           		     commentLinear.setVisibility(View.VISIBLE);
           		     cytl_rl.setVisibility(View.GONE);
            		onFocusChange(true);
            		commentEdit.setFocusable(true);		
            		commentEdit.requestFocus();		
				}
			});
			fuzhi.setText("复制");
			fuzhi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setText(list.get(position).getComment());
					Toast.makeText(KeChengdetailsActivity.this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
					m_picDownPop.dismiss();
				}
			});
			// The popup is anchored to the comment list, dims the background and rises from the
			// bottom at full screen width and 260 dp high.
			m_picDownPop.setParentView(pinglun_list);
			m_picDownPop.setDimBackGroud(true);
			m_picDownPop.setContentView(contentView);
			m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(this),
					DensityUtil.dip2px(this, 260));
			m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
			m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Back key: sets result 100 first. If the comment box is open it only closes it and leaves the
	 * audio playing. Otherwise it saves the resume point and finishes with SUCCES, which is 200
	 * after a purchase. The method always returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(100);
			 // The visibility check comes before the box is closed below, so audio is released and
			 // its position saved only when back really leaves the screen.
			 if (mediaPlayer != null && commentLinear.getVisibility() != View.VISIBLE) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					 HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put(getIntent().getStringExtra("course_id")+SPFUtile.getSharePreferensFinals("memid", KeChengdetailsActivity.this), position+"");
						// 保存数据
						SPFUtile.saveSharePreferensFinals(hashMap, KeChengdetailsActivity.this);
				}
			// Closing the comment box shows the action bar again and keeps the screen open.
			if (commentLinear.getVisibility()==View.VISIBLE) {
				commentLinear.setVisibility(View.GONE);
				cs_sc_dz.setVisibility(View.VISIBLE);
				
			}else {
				// The video progress is saved in seconds under the same key the audio uses.
				if (isVideoBegin) {
					 HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put(getIntent().getStringExtra("course_id")+SPFUtile.getSharePreferensFinals("memid", KeChengdetailsActivity.this), progress+"");
						// 保存数据
						SPFUtile.saveSharePreferensFinals(hashMap, KeChengdetailsActivity.this);
				}
				Intent data = new Intent();
				setResult(SUCCES, data);
				finish();
			}
		
		}
		return false;
	}

	/**
	 * Prepares the audio stream synchronously on the calling thread. Any failure is caught:
	 * bIsReady becomes false and a toast is shown, so later toggles and seeks do nothing.
	 */
	@SuppressLint("NewApi")
	private void playMusic( String videoUrl) {
		try {
			// The player is created once and reused; reset below makes it ready for a new data
			// source when this runs again after completion.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			
			}
			isbegin = true;
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// The buffer percent goes straight into the secondary progress, which lines up with
			// the bar when its max is 100.
			mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
				public void onBufferingUpdate(MediaPlayer mp, int percent) {
					daily_seekbar.setSecondaryProgress(percent);
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mediaPlayer.reset();
				}
			});
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					bIsPlay = true;
				}
			});
			mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
				@SuppressLint("NewApi")
				public void onSeekComplete(MediaPlayer mp) {
				}
			});
			mediaPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
				@SuppressLint("NewApi")
				@Override
				public void onTimedText(MediaPlayer mp, TimedText text) {
				}
			});
			// This second completion listener replaces the first, since the player keeps only one.
			// On completion it rewinds, resets the bar and labels, shows the play button and
			// clears isbegin and new_begin, so the next tap prepares again and skips the
			// saved-position jump.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					 new_begin = false;
					 mpthree_btn.setVisibility(View.VISIBLE);
					 dayseec_title.setBackgroundResource(R.drawable.product_add);
						mediaPlayer.seekTo(0);
						daily_seekbar.setProgress(0);
						s_time_mp.setText("00:00");
						time_mp.setText("00:00");

					isbegin = false;
				}
			});
			// reset must come before setDataSource, because the player may already hold a source
			// from an earlier run.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			// Failure leaves bIsReady false for the rest of the screen's life.
			bIsReady = false;
			ToastUtil.showToast(this, "播放失败！");
		}
	}
	
	
	
	/**
	 * Converts the audio bar value to milliseconds for the seek handlers; for example, 50 of max
	 * 100 on a 200000 ms track gives 100000.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (mediaPlayer != null) {
			seekbarProgress = progress * mediaPlayer.getDuration() / seekBar.getMax();
		}
	}
	/**
	 * Allows the saved-position jump only once per screen; the audio toggle sets it to "false" the
	 * first time the jump runs.
	 */
	String seekToFlag = "true";
	/**
	 * Cleared when the audio completes, so a replay after completion starts from 0.
	 */
	boolean new_begin = true;
	private int seekbarProgress;
	/**
	 * Seeks on both press and release, so the audio moves to the last value that onProgressChanged
	 * computed.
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
			mediaPlayer.seekTo(seekbarProgress);
		}

	}
	/**
	 * Opens the purchase dialog with the balance. A type of "0" gives the direct buy button;
	 * anything else gives the recharge button.
	 */
	public void getType(String membal,String type) {
		if (type.equals("0")) {
			dialogShow("提示", "向平台支付"+detailModel.getGold_cost()+"爱豆购买该课程", "true", true, "0",membal);
		}else {
			dialogShow("提示", "向平台支付"+detailModel.getGold_cost()+"爱豆购买该课程", "true", true, "1",membal);
		}
		
	}

	@Override
	public void onNetStatus(Bundle arg0) {
		
	}
	/**
	 * isVideoBegin is true from a successful stream start until end or disconnect.
	 * isVideoAgainBegin true means the stream is paused; it starts as true, and a successful start
	 * sets it to false.
	 */
	boolean isVideoBegin  = false;
	boolean isVideoAgainBegin = true;
	 /**
	  * Stream events. PLAY_BEGIN enables the play button, which startPlayRtmp had disabled, hides
	  * the cover and shows the progress row.
	  */
	 @Override
	    public void onPlayEvent(int event, Bundle param) 
	    {
	        if ( event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN ) {
	        	btnPlay.setClickable(true);
	        	cs_bac.setVisibility(View.GONE);
	        	play_progress.setVisibility(View.VISIBLE);
	          
	        } else if ( event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS ) {
		        	// Progress and duration arrive in seconds. A duration of 300 s or more sets a
		        	// 180 s preview limit, a shorter one sets 60 s.
		        	progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
					duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
		            long curTS = System.currentTimeMillis();
		            if (duration>=300) {
						goumai_time = 180;
					} else {
						goumai_time = 60;
					}
		            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
		            if (Math.abs(curTS - mTrackingTouchTS) >= 500) {
		                // Updates are throttled to one every 500 ms, which also skips the events
		                // right after a drag release, because the release sets mTrackingTouchTS.
		                mTrackingTouchTS = curTS;

		                if (mSeekBar != null) {
		                	// Only the first accepted event may jump: a paid, free or custom
		                	// course seeks to videoTime, while a locked course keeps its current
		                	// progress, so the preview cannot be skipped by resuming.
		                	if (initialSeekStep == 1) {
		                		initialSeekStep =2;
		                		if (!detailModel.getGold_cost().equals("0")&&custom.equals("0")) {
		            				if (detailModel.getIs_paped().equals("0")) {
		            					mSeekBar.setProgress(progress);
		            				}else {
		            					mSeekBar.setProgress(videoTime);
		                            	mLivePlayer.seek(videoTime);	

		            				}
		            		   }else {
		                		   mSeekBar.setProgress(videoTime);
		                       	mLivePlayer.seek(videoTime);	
		            			}	
							}else {
								mSeekBar.setProgress(progress);
							}
		                    
		                }
		                if (mTextStart != null) {
		                	mTextStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));

		                }
		                if (mTextDuration != null) {
		                	mTextDuration.setText(String.format("%02d:%02d", duration / 60, duration % 60));
		                }
		                // The max is set to the duration in seconds, so the bar value and the seek
		                // calls both use seconds.
		                if (mSeekBar != null) {
		                	mSeekBar.setMax(duration);
		                }
		            }
		     
	        }else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                // End of stream or lost connection: the screen goes back to the not-started state,
                // and isVideoBegin false makes the next start-button tap call startPlayRtmp again.
                btnPlay.setBackgroundResource(R.drawable.product_add);
                cs_bac.setVisibility(View.VISIBLE);
                if (mTextStart!=null) {
                	mTextStart.setText("00:00");
				}
                
                if (mSeekBar!=null) {
                	mSeekBar.setProgress(0);
				}
                cs_btn.setVisibility(View.VISIBLE);
                play_progress.setVisibility(View.GONE);
                isVideoBegin  = false;
                isVideoAgainBegin = false;  
                mLivePlayer.setRenderRotation(1);

	        }
	    }
	    /**
	     * Starts the stream from the course filepath and returns whether startPlay returned 0. The
	     * play button is disabled until PLAY_BEGIN arrives; an empty path returns false and leaves
	     * it disabled.
	     */
	    private boolean startPlayRtmp() {
	        boolean started = false;
	        btnPlay.setClickable(false);
	        String playUrl = detailModel.getFilepath();
	        if (TextUtils.isEmpty(playUrl)) {
	            return started;
	        }
	        btnPlay.setBackgroundResource(R.drawable.post_three);
	        mLivePlayer.setPlayerView(video_view);
	        // A result of -2 also shows a link-error toast; any result other than 0 puts the play
	        // icon back and counts as not started.
	        int result = mLivePlayer.startPlay(playUrl, 3);
	        mLivePlayer.setRenderRotation(1);
            if(result == -2) {
            	Toast.makeText(this, "链接错误", Toast.LENGTH_SHORT).show();
            }
	        if (result != 0) {
	      
	            btnPlay.setBackgroundResource(R.drawable.product_add);
	        } else {
	            started = true;
	        }
	        return started;
	    }
		public boolean record_flag;
		boolean ui = true;
	/**
	 * Runs only for course type "4". Landscape hides the title bar, the tabs and the comment bars
	 * and goes fullscreen; portrait restores them and the 200 dp video height.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if ("4".equals(getIntent().getStringExtra("course_type"))) {
			if (ScreenRotateUtil.getInstance(this).isLandscape()) {

				diagnose_titleBar.setVisibility(View.GONE);
				linearlayout.setVisibility(View.GONE);
				commentLinear.setVisibility(View.GONE);
				cs_sc_dz.setVisibility(View.GONE);
				cytl_rl.setVisibility(View.GONE);
				RelativeLayout.LayoutParams linear = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
			   // One LayoutParams object is shared by every media view here, so giving it a height
			   // equal to its width value resizes all of them together.
			   linear.height = linear.width;
			   video_view.setLayoutParams(linear);
			   cs_sp.setLayoutParams(linear);
			    cs_bac.setLayoutParams(linear);
			    cs_ppt.setLayoutParams(linear);
			    cs_ppt_bac.setLayoutParams(linear);
			    goumai_rl.setLayoutParams(linear);
			    pmp_three_bac.setLayoutParams(linear);
			    cs_mpthree.setLayoutParams(linear);
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				diagnose_titleBar.setVisibility(View.VISIBLE);
				linearlayout.setVisibility(View.VISIBLE);
				commentLinear.setVisibility(View.VISIBLE);
				 // isChange is the current tab: false brings back the introduction actions, true
				 // the comment entry bar; the comment input box stays closed in either case.
				 if (!isChange) {
					 cytl_rl.setVisibility(View.GONE);
					 commentLinear.setVisibility(View.GONE);	
					       cs_sc_dz.setVisibility(View.VISIBLE);
				 } else {
					 cytl_rl.setVisibility(View.VISIBLE);
					 commentLinear.setVisibility(View.GONE);	
					 cs_sc_dz.setVisibility(View.GONE);
				 }
			 
				RelativeLayout.LayoutParams linear = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
			    linear.height = DensityUtil.dip2px(this, 200);
			    video_view.setLayoutParams(linear);
			    cs_bac.setLayoutParams(linear);
			    cs_sp.setLayoutParams(linear);
			    
				goumai_rl.setLayoutParams(linear);
				cs_ppt.setLayoutParams(linear);
			    cs_ppt_bac.setLayoutParams(linear);
				pmp_three_bac.setLayoutParams(linear);
			    cs_mpthree.setLayoutParams(linear);
			    
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}

	private void grade() {
		// Each opening starts unrated, so a rating left by a cancelled popup is not sent.
		number = 0;
		// Builds a new rating popup each time it opens. The confirm button submits scoreValue only
		// when number is above zero; the sucesstwo callback closes the popup after a successful
		// submit.
		myPopupWindow2 = new MyPopupWindow(this);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.newtestsystem_title, null); 
		RatingBar room_ratingbar = (RatingBar) contentView.findViewById(com.calranix.R.id.four_nandu);	
		room_ratingbar.setOnRatingBarChangeListener(new RatingBarListener());
    	TextView view = (TextView) contentView.findViewById(com.calranix.R.id.tv_bankname);
	    TextView textview_sure = (TextView) contentView.findViewById(com.calranix.R.id.dialog_sure);
	    ChangeColorUtil.BitmapDra(textview_sure, changeColorUtil.color(), 200);
		TextView textview_back = (TextView) contentView.findViewById(com.calranix.R.id.dialogtwo_cancel);
		TextView relative = (TextView)contentView.findViewById(com.calranix.R.id.linear_examhelp);
		ChangeColorUtil.BitmapDra(relative, changeColorUtil.color(), 200);
		relative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				myPopupWindow2.dismiss();
				
			}
		});
		  textview_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// number stays 0 until the RatingBar reports a whole-star value, so confirming
					// without a rating only shows a toast.
					if (number>0) {

						new CourseScoreAsyn(KeChengdetailsActivity.this).postHttp(mQueue,
								detailModel.getCourse_id(), scoreValue, "0");
					} else {
						Toast.makeText(KeChengdetailsActivity.this, "请打分", Toast.LENGTH_LONG).show();

					}     
				}
			});   
		  textview_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				myPopupWindow2.dismiss();
			}
		});
		  
		  // Anchored to the flower control, 300 by 400 dp, centered and closable by touching
		  // outside.
		  myPopupWindow2.setParentView(xianhua_tv);
		 myPopupWindow2.setDimBackGroud(true);
		  // 2 设置view
		  myPopupWindow2.setContentView(contentView);
		  // 设置弹框大小
		  myPopupWindow2.setWindowSize( DensityUtil.dip2px(this, 300), DensityUtil.dip2px(this, 400));
		  // 3 设置动画
		  myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);
		  // 设置点击外部可以消失
		  myPopupWindow2.setOutsideTouchable(true);
		  // 4 显示
		  myPopupWindow2.showAsLocation(Gravity.CENTER,0,0);
		 
	
	}  
	
	     

	    //把评分星级换算为分数
	private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
	     /**
	      * Maps whole stars to a 10-point score: 1 gives "2" and 5 gives "10". A half-star rating
	      * such as 2.5, or a rating of 0, matches no branch and keeps the previous values.
	      */
	     @Override
	        public void onRatingChanged(RatingBar ratingBar, float rating,
	                boolean fromUser) {
                 if(rating==1f){
                        scoreValue= "2";  
                        number = 2; 
                 }
                 if(rating==2f){
                        scoreValue= "4";  
                        number = 4; 
                        
                 }
                 if(rating==3f){
                        scoreValue= "6";  
                        number = 6; 
                 }
                 if(rating==4f){
                        scoreValue= "8";  
                        number = 8; 
                 }
                 if(rating==5f){
                        scoreValue= "10";  
                        number = 10; 
                 }
    }
 }
	boolean isPic = true;
	boolean isSP = true;
	boolean flag = false;
	boolean falgtwo =false;
	String succes = "0";
}
