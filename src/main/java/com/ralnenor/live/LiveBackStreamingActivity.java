/*
 * Plays back a recorded session as a video stream through the live player, or as audio through a
 * MediaPlayer, beside switchable comment, intro and playback-list tabs. The field number selects
 * the path: 0 is the default video mode, 1 means the choice popup from grade has been shown, and 2
 * is audio mode; the play button, list clicks and seek bar all branch on it. Two request results
 * drive setup: firstpage receives the playback list, sets url and audio_url, starts the per-second
 * time counter and registers the network receiver, and comment fills the comment list. While
 * stopAddTime is true, a main-thread loop adds one second per tick to a preference keyed by memid
 * plus the live id, and submitAddtime later sends that count or closes the screen. A Timer pushes
 * audio progress through handleProgress, while video progress arrives through onPlayEvent.
 */
package com.ralnenor.live;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnTimedTextListener;
import android.media.TimedText;
import android.net.ConnectivityManager;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.briribex.org.widget.webview.utils.ToastUtil;
import com.ralnenor.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.asyn.RecordLiveCourseTimeasyn;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.MorePageListView;
import com.zenvafen.view.util.MorePageListView.OnLoadMoreListener;
import com.zenvafen.view.util.MorePageListView.OnRefreshListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class LiveBackStreamingActivity extends Activity implements
        OnClickListener, ITXLivePlayListener {
    Button share_tv;
    /**
     * Time in ms of the last seek bar update made by onPlayEvent or of the last drag release in
     * video mode; progress events arriving within 500 ms of it are dropped.
     */
    private long mTrackingTouchTS = 0;
    /**
     * Whether the speaker text is shown; the arrow view flips it on each click.
     */
    boolean isFlag = false;
    Button commentButton;
    LinearLayout loading_ll;
    RequestQueue mQueue;
    EditText commentEdit;
    CommentTwoAdapter adaptertwo;
    /**
     * Page of comments last requested; load-more increments it and refresh sets it back to 1,
     * which tells comment to clear the list before adding.
     */
    int page = 1;
    /**
     * Same role as page, for the playback list handled by firstpage.
     */
    int pagetwo = 1;
    MorePageListView comment_listview, playback_listview;
    /**
     * Comments gathered across pages and shared with adaptertwo; a newly posted comment is
     * inserted at index 0 rather than reloaded.
     */
    List<getLiveCommentBean> list_item = new ArrayList<getLiveCommentBean>();
    /**
     * Playback entries gathered across pages and shared with videoplayadapter; clicked list
     * positions are reduced by one before indexing it.
     */
    List<getVideoPlayListBean> listbean = new ArrayList<getVideoPlayListBean>();
    getVideoPlayListAdapter videoplayadapter;
    RelativeLayout linearlayout, cs_sp;
    LinearLayout commentLinear, jieshao;
    ChangeColorUtil changeColorUtil;
    TextView jj_tv, pl_tv, hj_tv, title, cs_name, jianjie, tv_xiala, kuan_tv;
    TextView zoom_tv;
    MyApplication application;
    /**
     * Last network kind seen by the receiver; it starts as wifi and becomes g after a report of 1,
     * and nothing sets it back. It decides between the choice popup and the mobile-data warning.
     */
    String Net = "wifi";
    ImageView cs_bac, cs_btn, line_hj_iv, line_ee_iv, line_red_iv;
    private Timer mTimer = new Timer();
    private boolean mStartSeek = false;
    LiveListModel beantwo;
    /**
     * Selected tab: 0 comments, 1 intro, 2 playback list. Leaving the enlarged layout uses it to
     * show the comment bar only on the comments tab.
     */
    String chooseClick = "0";
    TXLivePlayer mLivePlayer;
    TXCloudVideoView video_view;
    String url = "";
    /**
     * changeState is true while the video counts as playing, so the next play-button press pauses
     * it, and false while paused. againBegin is true when the next press must start the stream
     * from scratch rather than resume it.
     */
    boolean changeState = true, againBegin = true;
    Button btnPlay;
    RelativeLayout relativelayout;
    TextView cs_speaker;
    /**
     * True in the normal 200 dp layout; false while the video is enlarged, where back restores the
     * layout instead of leaving.
     */
    private boolean isZoom = true;
    /**
     * On message 100 shows the comment bar, asks for the keyboard after the 100 ms delay in
     * onFocusChange, and focuses the edit box.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlers = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                commentLinear.setVisibility(View.VISIBLE);
                onFocusChange(true);
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
            }
        }
    };
    /**
     * Playback mode shared by the list click, seek bar and play button: 0 video, 1 video after the
     * choice popup, 2 audio.
     */
    int number = 0;
    /**
     * Cleared when preparing audio fails and never set again, so from then on player and the play
     * button skip starting or pausing audio.
     */
    private boolean bIsReady = true;
    String memid;
    MyPopupWindow myPopupWindow2;
    /**
     * Whether playMusic has loaded a source; onResume clears it after the audio player was
     * stopped, so the next press loads the source again.
     */
    boolean isbegin = false;
    /**
     * Audio length in ms, set in onPrepared; while it is 0 handleProgress only writes the labels
     * and leaves the seek bar alone.
     */
    int duration = 0;
    int totalSeconds = 0;
    /**
     * 0 means the seek bar max must still be worked out from duration; playMusic sets it to 0 for
     * each new source and handleProgress sets it to 1 once done.
     */
    String string = "0";

    // 进度条显示
    Handler handleProgress = new Handler() {
        // Runs on the main thread for each Timer message and formats position and duration as
        // mm:ss; a position of 125000 ms gives 125 s, so 02:05.
        public void handleMessage(Message msg) {
            if (mediaPlayer == null) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();

            int minute = position / 1000 / 60;
            int second = (position / 1000) % 60;
            int durationMinute = duration / 1000 / 60;
            int durationSecond = (duration / 1000) % 60;
            mTextStart.setText(String.format("%02d:%02d", minute, second));
            mTextDuration.setText(String.format("%02d:%02d", durationMinute,
                    durationSecond));

            // Stays off until onPrepared supplies a duration, which keeps the seek bar disabled
            // and its max unset.
            if (duration > 0) {
                // 当进度条的最大值未知时,根据分，秒算出进度条最大值设置给seekBar
                if (string.equals("0")) {

                    // The max is read back from the formatted label, so a 3725000 ms track shows
                    // 62:05 and gives 62*60+5 = 3725 seconds.
                    totalSeconds = totalSeconds("00:00",
                            mTextDuration.getText().toString());

                    mSeekBar.setEnabled(true);
                    mSeekBar.setMax(totalSeconds);
                    mSeekBar.setProgress(0);

                    string = "1";

                }
                // Progress is in whole seconds to match that max; 125000 ms sets 125.
                mSeekBar.setProgress(position / 1000);

            }
        }
    };

    // 控制在线播放的进度条
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread once a second. Copying the field keeps one reference
            // through the checks, and only a message is sent so views are touched on the main
            // thread.
            MediaPlayer player = mediaPlayer;
            if (player == null) {
                return;

            }
            try {
                // Skips the update while the thumb is held so the drag is not overwritten; an
                // IllegalStateException from a player in the wrong state is ignored and the next
                // tick tries again.
                if (player.isPlaying() && mSeekBar.isPressed() == false) {
                    handleProgress.sendEmptyMessage(0);
                }
            } catch (IllegalStateException e) {
            }
        }
    };
    /**
     * Shared by both players with a max in seconds: audio sets it from duration, video from each
     * progress event.
     */
    SeekBar mSeekBar;
    TextView mTextStart;
    TextView mTextDuration;
    /**
     * State saved by onPause for onResume: 1 the video was playing, 3 it was not, 2 the audio
     * player was stopped.
     */
    private String pause = "0";
    LinearLayout play_progress;
    NetBroadcastReceiver receiver;
    /**
     * Seconds counted for this user and live id; each tick reloads it from preferences, and
     * submitAddtime sends it.
     */
    int addTime = 0;

    /**
     * 接收计时器记录的时间
     */
    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * True while time should be counted. Play and resume paths set it; pause, the end event, audio
     * completion, grade and showDia clear it.
     */
    boolean stopAddTime = true;

    /**
     * 记录时间的自定义线程(每秒更新一次本地的时间)
     */
    public class MyThread implements Runnable {

        /**
         * Each run reads the stored count, adds one if counting is on, writes it back and
         * schedules itself 1000 ms later on myHandler, which uses the main looper.
         */
        @Override
        public void run() {
            try {
                // The preference, not the field, is the source of truth, so counts survive between
                // screens for the same user and live id; an empty value starts from 0.
                if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(memid
                        + getIntent().getStringExtra("live_id"),
                        LiveBackStreamingActivity.this))) {
                    addTime = 0;
                } else {
                    addTime = Integer.valueOf(SPFUtile
                            .getSharePreferensFinals(memid
                                            + getIntent().getStringExtra("live_id"),
                                    LiveBackStreamingActivity.this));
                }
                // When counting is off the stored value is left as is, but the loop keeps running
                // so counting picks up again as soon as the flag is set.
                if (stopAddTime) {
                    addTime++;
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put(memid
                                    + getIntent().getStringExtra("live_id"),
                            String.valueOf(addTime));
                    SPFUtile.saveSharePreferensFinals(hashMap,
                            LiveBackStreamingActivity.this);
                }

            } catch (Exception e) {

            }
            // Reschedules even after an exception; firstpage clears myHandler before starting a
            // loop and onDestroy clears it to stop the loop.
            myHandler.postDelayed(this, 1000);
        }
    }

    @SuppressLint("WorldWriteableFiles")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before setContentView, since a window
        // feature cannot be requested after content is added.
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_logbuchreport);
        memid = SPFUtile.getSharePreferensFinals("memid", this);
        // Sets the back flag to 1; the network receiver starts the video on a report of 1 only
        // while the flag is 1, and grade and the continue button in showDia set it to 0.
        SharedPreferences.Editor editor = this.getSharedPreferences("back",
                Context.MODE_PRIVATE).edit();
        editor.putString("number", "1");
        editor.commit();
        changeColorUtil = new ChangeColorUtil(this);
        // The application supplies the request queue used by every request here, and the activity
        // is added to its list of activities.
        application = (MyApplication) this.getApplicationContext();
        mQueue = application.getRequestQueue();
        application.addActivity(this);
        // initView must run before changeColor, which reads the views it finds.
        initView();
        changeColor();
    }

    /**
     * Applies the theme color to the comments tab, its underline and kuan_tv, matching the
     * comments tab that is selected at start.
     */
    public void changeColor() {
        pl_tv.setTextColor(changeColorUtil.color());
        line_red_iv.setBackgroundColor(changeColorUtil.color());
        kuan_tv.setBackgroundColor(changeColorUtil.color());

    }

    /**
     * Finds the views, wires the live player to video_view with this activity as its listener,
     * sets list, seek bar and paging listeners, and sends the first request for each list.
     */
    private void initView() {
        kuan_tv = (TextView) findViewById(com.calranix.R.id.play_start);
        relativelayout = (RelativeLayout) findViewById(com.calranix.R.id.tv_two_image);
        cs_btn = (ImageView) findViewById(com.calranix.R.id.cs_mpthree);
        cs_btn.setOnClickListener(this);
        btnPlay = (Button) findViewById(com.calranix.R.id.line_year);
        btnPlay.setOnClickListener(this);
        share_tv = (Button) findViewById(com.calranix.R.id.refresh_tv);
        // Sharing is offered only when class_id is 0; otherwise the button stays invisible and has
        // no listener.
        if ("0".equals(getIntent().getStringExtra("class_id"))) {
            share_tv.setVisibility(View.VISIBLE);
            share_tv.setOnClickListener(this);
        } else {
            share_tv.setVisibility(View.INVISIBLE);
        }
        mSeekBar = (SeekBar) findViewById(com.calranix.R.id.line_season);
        commentLinear = (LinearLayout) findViewById(com.calranix.R.id.titleBar);
        mTextDuration = (TextView) findViewById(com.calranix.R.id.visit);
        mTextStart = (TextView) findViewById(com.calranix.R.id.season);
        play_progress = (LinearLayout) findViewById(com.calranix.R.id.year);
        video_view = (TXCloudVideoView) findViewById(com.calranix.R.id.line_month);
        // Player events, including begin, progress and end, come back to onPlayEvent.
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setPlayerView(video_view);
        commentButton = (Button) findViewById(com.calranix.R.id.tv_comment);
        commentButton.setOnClickListener(this);
        playback_listview = (MorePageListView) findViewById(com.calranix.R.id.zoom_tv);
        comment_listview = (MorePageListView) findViewById(com.calranix.R.id.hj_tv);
        linearlayout = (RelativeLayout) findViewById(com.calranix.R.id.textview_moods);
        cs_sp = (RelativeLayout) findViewById(com.calranix.R.id.jm_tv_click);
        cs_bac = (ImageView) findViewById(com.calranix.R.id.cs_ppt_btn);
        jj_tv = (TextView) findViewById(com.calranix.R.id.nandu_linear);
        jj_tv.setOnClickListener(this);
        pl_tv = (TextView) findViewById(com.calranix.R.id.one_star);
        pl_tv.setOnClickListener(this);
        hj_tv = (TextView) findViewById(com.calranix.R.id.report_tv);
        hj_tv.setOnClickListener(this);
        title = (TextView) findViewById(R.dimen.folder_cover_size);
        commentEdit = (EditText) findViewById(com.calranix.R.id.tv_text);
        // 标题
        title.setText(getIntent().getStringExtra("title"));
        cs_name = (TextView) findViewById(com.calranix.R.id.three_star);
        cs_name.setText("主讲人:" + getIntent().getStringExtra("memon"));
        jianjie = (TextView) findViewById(com.calranix.R.id.duration);
        jianjie.setText(getIntent().getStringExtra("intro"));
        tv_xiala = (TextView) findViewById(com.calranix.R.id.seekbar);
        tv_xiala.setOnClickListener(this);
        cs_speaker = (TextView) findViewById(com.calranix.R.id.collect_tv);
        // x线
        line_red_iv = (ImageView) findViewById(com.calranix.R.id.end_text);
        line_ee_iv = (ImageView) findViewById(com.calranix.R.id.btnPlay);
        line_hj_iv = (ImageView) findViewById(com.calranix.R.id.play_progress);
        zoom_tv = (TextView) findViewById(com.calranix.R.id.linear_ll);
        zoom_tv.setOnClickListener(this);
        loading_ll = (LinearLayout) findViewById(com.calranix.R.id.send);

        jieshao = (LinearLayout) findViewById(com.calranix.R.id.two_star);

        playback_listview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // In audio mode the new entry is played only when an audio player exists; it is
                // stopped and released first, and player then prepares the new source.
                if (number == 2) {
                    videoplayadapter.selectItem(position - 1);
                    videoplayadapter.notifyDataSetChanged();
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        audio_url = listbean.get(position - 1)
                                .getAudio_url();
                        player();

                    }
                } else {
                    // In video mode it reports play, hides the start button, shows the cover until
                    // the begin event, stops the current stream and starts the chosen entry's
                    // video url.
                    new Getasyn(LiveBackStreamingActivity.this).postHttps(
                            mQueue, "play", "LiveBackStreaming");
                    cs_btn.setVisibility(View.GONE);
                    cs_bac.setVisibility(View.VISIBLE);
                    play_progress.setVisibility(View.GONE);
                    mLivePlayer.resume();
                    mLivePlayer.stopPlay(true);
                    videoplayadapter.selectItem(position - 1);
                    videoplayadapter.notifyDataSetChanged();

                    url = listbean.get(position - 1).getVideo_url();
                    loading_ll.setVisibility(View.VISIBLE);
                    // Marks the new stream as playing and not needing a fresh start, so the next
                    // play-button press pauses it; startPlayRtmp shows its own failure state if it
                    // cannot start.
                    changeState = true;
                    againBegin = false;
                    stopAddTime = true;
                    startPlayRtmp();

                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,

                                          boolean fromUser) {
                // Progress is in seconds in both modes, so dragging to 125 shows 02:05 before the
                // seek is applied.
                mTextStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // MediaPlayer.seekTo takes ms, hence the factor of 1000; the live player seek here
                // is given seconds.
                if (number == 2) {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(seekBar.getProgress() * 1000);
                    }
                } else {
                    if (mLivePlayer != null) {
                        mLivePlayer.seek(seekBar.getProgress());
                    }
                    // Stamping the release time holds back progress events for 500 ms, so the
                    // thumb does not jump back before the seek takes effect.
                    mTrackingTouchTS = System.currentTimeMillis();
                    mStartSeek = false;
                }
            }
        });

        // The cover goes into cs_bac, which hides the video until the begin event; no image is
        // requested without a cover extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cover"))) {
            ImageLoader.getInstance().displayImage(
                    "http://images.example"
                            + getIntent().getStringExtra("cover")
                            + "?imageView2/1/w/1800/h/1000", cs_bac,
                    application.getOptions(), null);
        }
        comment_listview.setCanRefresh(true);
        comment_listview.setCanLoadMore(true);
        comment_listview.setOnLoadListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Asks for the next 10 comments; comment appends the result and turns load-more
                // off when fewer than 10 come back.
                page++;
                new getLiveCommentAsyn(LiveBackStreamingActivity.this)
                        .postHttp(mQueue, "10", page + "", getIntent()
                                .getStringExtra("live_id"), getIntent()
                                .getStringExtra("class_id"));
            }
        });
        comment_listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes comment clear the list before adding the result.
                page = 1;
                new getLiveCommentAsyn(LiveBackStreamingActivity.this)
                        .postHttp(mQueue, "10", page + "", getIntent()
                                .getStringExtra("live_id"), getIntent()
                                .getStringExtra("class_id"));
            }
        });
        playback_listview.setCanRefresh(true);
        playback_listview.setCanLoadMore(true);
        playback_listview.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next 10 playback entries, which firstpage appends.
                pagetwo++;
                new getVideoPlayListAsyn(LiveBackStreamingActivity.this)
                        .postHttp(mQueue, "10", pagetwo + "", getIntent()
                                .getStringExtra("live_id"));
            }
        });

        playback_listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes firstpage clear listbean before adding.
                pagetwo = 1;
                new getVideoPlayListAsyn(LiveBackStreamingActivity.this)
                        .postHttp(mQueue, "10", pagetwo + "", getIntent()
                                .getStringExtra("live_id"));
            }
        });

        // The adapters are built on the same lists the result methods fill, so those methods
        // change the lists and then refresh the adapters.
        adaptertwo = new CommentTwoAdapter(this, list_item);
        comment_listview.setAdapter(adaptertwo);
        videoplayadapter = new getVideoPlayListAdapter(this, listbean);
        playback_listview.setAdapter(videoplayadapter);
        // Starts the one-second audio progress tick; it runs until onDestroy cancels the Timer and
        // only acts while audio is playing.
        mTimer.schedule(mTimerTask, 0, 1000);
        Intent intent = new Intent("home_find");
        sendBroadcast(intent);
        // First pages of both lists; firstpage and comment receive the results.
        new getVideoPlayListAsyn(this).postHttp(mQueue, "10", "1", getIntent()
                .getStringExtra("live_id"));
        new getLiveCommentAsyn(this).postHttp(mQueue, "10", "1", getIntent()
                .getStringExtra("live_id"), getIntent()
                .getStringExtra("class_id"));
    }

    /**
     * Returns true only when startPlay returns 0. After a successful start the play button stays unclickable until
     * onPlayEvent sees the begin event, so repeated taps cannot start the stream twice. A result
     * of -2 also shows the link error toast; any nonzero result restores the play icon. An empty
     * url starts nothing and returns false.
     */
    private boolean startPlayRtmp() {
        boolean bisstart = false;

        btnPlay.setClickable(false);
        loading_ll.setVisibility(View.VISIBLE);
        final String playUrl = url;

        if (!TextUtils.isEmpty(playUrl)) {
            btnPlay.setBackgroundResource(R.drawable.post_three);
            mLivePlayer.setPlayerView(video_view);
            int result = mLivePlayer.startPlay(playUrl, 3);
            // Rotation 1 is the value every portrait path here restores, while the enlarged layout
            // uses 0.
            mLivePlayer.setRenderRotation(1);
            if (result == -2) {
                Toast.makeText(this, "链接错误", Toast.LENGTH_SHORT).show();
            }
            if (result != 0) {
                btnPlay.setBackgroundResource(R.drawable.product_add);
            } else {
                againBegin = false;
                bisstart = true;
            }
        }
        if (!bisstart) {
            btnPlay.setClickable(true);
        }
        return bisstart;

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // The overlay start button resumes a paused video and turns counting back on, the same
            // steps as the resume branch of the play button.
            case com.calranix.R.id.cs_mpthree:
                stopAddTime = true;
                new Getasyn(LiveBackStreamingActivity.this).postHttps(mQueue,
                        "play", "LiveBackStreaming");
                cs_btn.setVisibility(View.GONE);
                play_progress.setVisibility(View.VISIBLE);
                mLivePlayer.resume();
                btnPlay.setBackgroundResource(R.drawable.post_three);
                changeState = true;
                break;

            // Comments tab: shows the comment list and bar and hides the intro and playback list.
            case com.calranix.R.id.one_star:
                chooseClick = "0";
                pl_tv.setTextColor(changeColorUtil.color());
                line_red_iv.setBackgroundColor(changeColorUtil.color());
                jj_tv.setTextColor(getResources().getColor(
                        R.id.tv_recruitment_interval));
                line_ee_iv.setBackgroundResource(R.id.study_people_tv);
                hj_tv.setTextColor(getResources().getColor(
                        R.id.tv_recruitment_interval));
                line_hj_iv.setBackgroundResource(R.id.study_people_tv);
                jieshao.setVisibility(View.GONE);
                playback_listview.setVisibility(View.GONE);
                commentLinear.setVisibility(View.VISIBLE);
                comment_listview.setVisibility(View.VISIBLE);
                relativelayout.setBackground(null);
                break;

            // Intro tab: shows only the intro and hides the comment bar.
            case com.calranix.R.id.nandu_linear:
                chooseClick = "1";
                jj_tv.setTextColor(changeColorUtil.color());
                line_ee_iv.setBackgroundResource(R.id.study_people_tv);
                pl_tv.setTextColor(getResources().getColor(
                        R.id.tv_recruitment_interval));
                line_red_iv.setBackgroundResource(R.id.study_people_tv);
                hj_tv.setTextColor(getResources().getColor(
                        R.id.tv_recruitment_interval));
                line_hj_iv.setBackgroundColor(changeColorUtil.color());
                jieshao.setVisibility(View.VISIBLE);
                playback_listview.setVisibility(View.GONE);
                commentLinear.setVisibility(View.GONE);
                comment_listview.setVisibility(View.GONE);
                relativelayout.setBackgroundColor(getResources().getColor(
                        R.id.tv_years_yield));
                break;

            // Playback tab: shows the playback list and hides the comment list and bar.
            case com.calranix.R.id.report_tv:
                chooseClick = "2";
                hj_tv.setTextColor(changeColorUtil.color());
                line_hj_iv.setBackgroundResource(R.id.study_people_tv);
                jj_tv.setTextColor(getResources().getColor(
                        R.id.tv_recruitment_interval));
                line_red_iv.setBackgroundResource(R.id.study_people_tv);
                pl_tv.setTextColor(getResources().getColor(
                        R.id.tv_recruitment_interval));
                line_ee_iv.setBackgroundColor(changeColorUtil.color());
                jieshao.setVisibility(View.GONE);
                playback_listview.setVisibility(View.VISIBLE);
                commentLinear.setVisibility(View.GONE);
                comment_listview.setVisibility(View.GONE);
                relativelayout.setBackgroundColor(getResources().getColor(
                        R.id.tv_years_yield));
                break;
            case com.calranix.R.id.tv_comment:
                // Text that is empty after trimming only hides the keyboard and shows a toast;
                // otherwise the untrimmed text is posted and addcomment receives the result.
                if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                    onFocusChange(false);
                    Toast.makeText(this, "评论不能为空", Toast.LENGTH_LONG).show();
                } else {
                    new addCommentTwoAsyn(this).postHttp(mQueue, commentEdit
                            .getText().toString(), getIntent().getStringExtra(
                            "live_id"), getIntent().getStringExtra("class_id"));
                }
                break;

            // Releases the audio player first, then submits the counted time, which may close the
            // screen.
            case com.calranix.R.id.tv_zuoyename:
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                submitAddtime();
                break;
            case com.calranix.R.id.line_year:
                // Audio mode loads the source only on the first press, while isbegin is false,
                // then toggles between pause and start, reporting stop or play and switching
                // counting to match.
                if (number == 2) {
                    if (!isbegin) {
                        if (!TextUtils.isEmpty(audio_url)) {
                            playMusic("http://audio.example/" + audio_url);
                        }
                    }
                    // Skipped after a failed prepare, because bIsReady then stays false.
                    if (mediaPlayer != null && bIsReady) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            bIsPlay = false;
                            stopAddTime = false;
                            new Getasyn(LiveBackStreamingActivity.this)
                                    .postHttps(mQueue, "stop",
                                            "LiveBackStreaming");
                            btnPlay.setBackgroundResource(R.drawable.product_add);
                            mediaPlayer.pause();
                        } else {
                            bIsPlay = true;
                            mediaPlayer.start();
                            stopAddTime = true;
                            new Getasyn(LiveBackStreamingActivity.this)
                                    .postHttps(mQueue, "play",
                                            "LiveBackStreaming");
                            btnPlay.setBackgroundResource(R.drawable.post_three);
                        }
                    }

                } else {
                    // Video mode has three states: a fresh start, the first time or after the end
                    // event; a pause while playing; and a resume while paused.
                    if (againBegin) {
                        // Counting turns on only when startPlayRtmp reports that the stream
                        // started.
                        if (startPlayRtmp()) {
                            stopAddTime = true;
                            againBegin = false;
                        }
                    } else if (changeState) {
                        // Pausing reports stop, shows the overlay start button and hides the
                        // progress row.
                        stopAddTime = false;
                        new Getasyn(LiveBackStreamingActivity.this).postHttps(
                                mQueue, "stop", "LiveBackStreaming");
                        mLivePlayer.pause();
                        btnPlay.setBackgroundResource(R.drawable.product_add);
                        cs_btn.setVisibility(View.VISIBLE);
                        play_progress.setVisibility(View.GONE);
                        changeState = false;
                    } else {
                        // Resuming reports play and turns counting on, leaving the progress row as
                        // it is.
                        stopAddTime = true;
                        new Getasyn(LiveBackStreamingActivity.this).postHttps(
                                mQueue, "play", "LiveBackStreaming");
                        mLivePlayer.resume();
                        btnPlay.setBackgroundResource(R.drawable.post_three);
                        cs_btn.setVisibility(View.GONE);
                        changeState = true;
                    }
                }
                break;

            case com.calranix.R.id.linear_ll:
                // Enlarging makes the video square by setting its height to the width in its
                // layout params, applies the same params to the cover and its container, and hides
                // the tab area and comment bar.
                if (isZoom) {
                    isZoom = false;
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) video_view
                            .getLayoutParams();
                    linearParams.height = linearParams.width;
                    video_view.setLayoutParams(linearParams);
                    cs_sp.setLayoutParams(linearParams);
                    cs_bac.setLayoutParams(linearParams);

                    linearlayout.setVisibility(View.GONE);
                    commentLinear.setVisibility(View.GONE);
                    zoom_tv.setBackgroundResource(R.drawable.red_yuan);
                    // Play type 2 or device type 2 turns the render rotation to 0 and switches to
                    // landscape; device type 1 only sets rotation 0.
                    if (beantwo != null && beantwo.getPlay_type().equals("2")) {
                        mLivePlayer.setRenderRotation(0);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    if (getIntent().getStringExtra("device_type").equals("1")) {
                        mLivePlayer.setRenderRotation(0);
                    } else if (getIntent().getStringExtra("device_type").equals(
                            "2")) {
                        mLivePlayer.setRenderRotation(0);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    // Restoring goes back to 200 dp, portrait and rotation 1, with the comment bar
                    // visible only on the comments tab.
                    isZoom = true;
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) video_view
                            .getLayoutParams();
                    linearParams.height = DensityUtil.dip2px(this, 200);
                    video_view.setLayoutParams(linearParams);
                    cs_sp.setLayoutParams(linearParams);
                    cs_bac.setLayoutParams(linearParams);
                    linearlayout.setVisibility(View.VISIBLE);
                    commentLinear.setVisibility(View.VISIBLE);
                    zoom_tv.setBackgroundResource(R.drawable.bg_chat_sound);
                    if (chooseClick.equals("0")) {
                        commentLinear.setVisibility(View.VISIBLE);
                    } else {
                        commentLinear.setVisibility(View.GONE);
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mLivePlayer.setRenderRotation(1);
                }
                break;

            case com.calranix.R.id.seekbar:
                // Flips the arrow icon and the speaker text between shown and hidden.
                if (!isFlag) {
                    tv_xiala.setBackgroundResource(R.drawable.arrow_three);
                    cs_speaker.setVisibility(View.VISIBLE);
                    isFlag = true;
                } else {
                    tv_xiala.setBackgroundResource(R.drawable.bac_new_press);
                    cs_speaker.setVisibility(View.GONE);
                    isFlag = false;
                }
                break;
            case com.calranix.R.id.refresh_tv:
                share();
                break;
        }
    }

    public void share() {
        // The share text and title need the model from firstpage, so nothing happens before the
        // list arrives; the title joins the model's share title with the intro extra.
        if (beantwo == null) {
            return;
        }
        ShareDialogUtil.shareDialog(LiveBackStreamingActivity.this, beantwo.getShareIntro(),
                "http://vod.example/playback.php?live_id="
                        + getIntent().getStringExtra("live_id") + "&type=3",
                beantwo.getShareTitle()+getIntent().getStringExtra("intro"),
                getIntent().getStringExtra("cover"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the stream and its view, unregisters the receiver only if firstpage registered it,
        // ends the MyThread loop and the progress Timer, and releases the audio player.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (video_view != null) {
            video_view.onDestroy();
        }
        if (receiver != null) this.unregisterReceiver(receiver);
        if (myHandler != null) myHandler.removeCallbacksAndMessages(null);
        // After cancel the Timer can take no new tasks, so this is the last step for audio
        // progress.
        mTimer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Called with each page of the playback list. An empty page only ends the refresh or load and disables load-more. A page
     * shorter than 10, the requested page size, is treated as the last. Page 1 clears the
     * accumulated list; url, audio_url and the times always come from its first entry.
     */
    public void firstpage(List<getVideoPlayListBean> list, LiveListModel beantwo) {
        if (list.size() == 0) {
            overRefreshtwo();
            playback_listview.setCanLoadMore(false);
        } else {
            this.beantwo = beantwo;
            // Counting runs only when learnzt is 0 and class_id is not 0, the same condition under
            // which submitAddtime sends the time. Clearing the handler first means a later page
            // restarts the loop instead of adding a second one.
            if (beantwo.getLearnzt().equals("0") && !getIntent().getStringExtra("class_id").equals("0")) {
                MyThread threads = new MyThread();// 自定义线程
                myHandler.removeCallbacksAndMessages(null);
                myHandler.post(threads);
            }

            // The receiver is created and registered once, on the first non-empty page, when url
            // is already known.
            if (receiver == null) {
                receiver = new NetBroadcastReceiver(
                        new NetBroadcastReceiver.NetEvevt() {

                            @Override
                            public void onNetChange(int netMobile) {
                                // A report of 1 marks the network as g and starts the video only
                                // while the back flag is still 1, that is, before grade or the
                                // data warning has run.
                                if (netMobile == 1) {
                                    Net = "g";
                                    SharedPreferences sharedPreferences = getSharedPreferences(
                                            "back", Context.MODE_PRIVATE);
                                    String backNumber = sharedPreferences.getString(
                                            "number", "");
                                    if (backNumber.equals("1")) {
                                        startPlayRtmp();
                                    }
                                } else if (netMobile == 0) {
                                    // On a report of 0, a screen that has never had a 1 report
                                    // opens the choice popup once while in default video mode;
                                    // grade sets number to 1 so it does not open again.
                                    if (Net.equals("wifi") && number == 0) {
                                        grade();
                                    }
                                    // After any 1 report, a report of 0 pauses the video, reports
                                    // stop and shows the data warning.
                                    if (Net.equals("g")) {
                                        new Getasyn(LiveBackStreamingActivity.this)
                                                .postHttps(mQueue, "stop",
                                                        "LiveBackStreaming");
                                        mLivePlayer.pause();
                                        btnPlay.setBackgroundResource(R.drawable.product_add);
                                        cs_btn.setVisibility(View.VISIBLE);
                                        play_progress.setVisibility(View.GONE);
                                        changeState = false;
                                        showDia();
                                    }
                                }
                            }
                        });
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                this.registerReceiver(receiver, filter);
                // Calls the receiver once with a null intent, so the current connection is handled
                // at once rather than on the next broadcast.
                receiver.onReceive(this, null);
            }

            overRefreshtwo();
            if (pagetwo == 1) {
                listbean.clear();
            }
            // The playback tab and its underline are shown only when this page holds more than one
            // entry.
            if (list.size() > 1) {
                hj_tv.setVisibility(View.VISIBLE);
                line_ee_iv.setVisibility(View.VISIBLE);
            } else {
                hj_tv.setVisibility(View.GONE);
                line_ee_iv.setVisibility(View.GONE);
            }
            // A page of 10 keeps load-more on; 9 or fewer ends paging.
            if (list.size() < 10) {
                playback_listview.setCanLoadMore(false);
            } else {
                playback_listview.setCanLoadMore(true);
            }

            listbean.addAll(list);
            // Default sources are read from the first gathered entry; later pages leave it
            // unchanged, because only page 1 clears the list.
            url = listbean.get(0).getVideo_url();
            audio_url = listbean.get(0).getAudio_url();
            start_time = listbean.get(0).getStart_time();
            end_time = listbean.get(0).getEnd_time();
            videoplayadapter.adddata(listbean);

        }

    }

    private boolean bIsPlay;
    String audio_url = "";

    /**
     * True between the begin event and the end or disconnect event; event 2007 shows the loader
     * only within that span.
     */
    boolean playBegun = false;

    @Override
    public void onNetStatus(Bundle arg0) {

    }

    String start_time = "";
    String end_time = "";

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // The begin event makes the play button clickable again after startPlayRtmp disabled it,
        // removes the cover and loader and shows the progress row.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            btnPlay.setClickable(true);

            cs_bac.setVisibility(View.GONE);
            loading_ll.setVisibility(View.GONE);
            play_progress.setVisibility(View.VISIBLE);

            playBegun = true;
        } else if (event == 2007) {
            if (playBegun) {
                loading_ll.setVisibility(View.VISIBLE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // The values are in seconds, so a duration of 3725 shows 62:05; nothing is updated
            // while the user is dragging.
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");

            if (!mStartSeek) {
                long curTS = System.currentTimeMillis();
                // 500毫秒内只更新一次，避免频繁更新
                if (Math.abs(curTS - mTrackingTouchTS) >= 500) {
                    // onStopTrackingTouch writes this same stamp, so an event within 500 ms of a
                    // release is dropped even when it is the first one.
                    mTrackingTouchTS = curTS;
                    if (mSeekBar != null) {
                        mSeekBar.setProgress(progress);
                    }
                    if (mTextStart != null) {
                        mTextStart.setText(String.format("%02d:%02d",
                                progress / 60, progress % 60));
                    }
                    if (mTextDuration != null) {
                        mTextDuration.setText(String.format("%02d:%02d",
                                duration / 60, duration % 60));
                    }
                    if (mSeekBar != null) {
                        // The seek bar max follows the duration from each accepted event, keeping
                        // it in seconds like the audio path.
                        mSeekBar.setMax(duration);
                    }
                }
            }

        } else if ((event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT)
                || (event == TXLiveConstants.PLAY_EVT_PLAY_END)) {
            // playBegun is set by the begin event and cleared here, so this reset runs once per started
            // play even if both end events arrive. It returns the view to portrait at 200 dp and
            // sets againBegin, so the next play button press starts the stream again through
            // startPlayRtmp instead of resuming.
            if (playBegun) {
                playBegun = false;
                btnPlay.setBackgroundResource(R.drawable.product_add);
                cs_bac.setVisibility(View.VISIBLE);
                loading_ll.setVisibility(View.GONE);
                changeState = true;
                againBegin = true;
                if (mTextStart != null) {
                    mTextStart.setText("00:00");
                }
                if (mSeekBar != null) {
                    mSeekBar.setProgress(0);
                }
                stopAddTime = false;
                isZoom = true;
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) video_view
                        .getLayoutParams();
                linearParams.height = DensityUtil.dip2px(this, 200);
                video_view.setLayoutParams(linearParams);
                cs_sp.setLayoutParams(linearParams);
                cs_bac.setLayoutParams(linearParams);
                linearlayout.setVisibility(View.VISIBLE);
                commentLinear.setVisibility(View.VISIBLE);
                zoom_tv.setBackgroundResource(R.drawable.bg_chat_sound);
                if (chooseClick.equals("0")) {
                    commentLinear.setVisibility(View.VISIBLE);
                } else {
                    commentLinear.setVisibility(View.GONE);
                }
                mLivePlayer.setRenderRotation(1);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in the normal layout submits the time, which may close the screen; in the
            // enlarged layout it only restores the 200 dp portrait view and rotation 1.
            if (isZoom) {
                submitAddtime();
            } else {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) video_view
                        .getLayoutParams();
                linearParams.height = DensityUtil.dip2px(this, 200);
                video_view.setLayoutParams(linearParams);
                linearlayout.setVisibility(View.VISIBLE);
                commentLinear.setVisibility(View.VISIBLE);
                isZoom = true;
                if (chooseClick.equals("0")) {
                    commentLinear.setVisibility(View.VISIBLE);
                } else {
                    commentLinear.setVisibility(View.GONE);
                }
                mLivePlayer.setRenderRotation(1);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // The audio player is released on every back press in either layout, so a later press
            // of the play button must load audio again.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // Always returns false without calling the superclass.
        return false;
    }

    /**
     * Same paging rule as firstpage: an empty page only ends the refresh or load and disables
     * load-more, fewer than 10 entries ends paging, and page 1 replaces the list.
     */
    public void comment(List<getLiveCommentBean> list) {
        if (list.size() == 0) {
            overRefresh();
            comment_listview.setCanLoadMore(false);
        } else {
            overRefresh();
            if (page == 1) {
                list_item.clear();
            }
            if (list.size() < 10) {
                comment_listview.setCanLoadMore(false);
            } else {
                comment_listview.setCanLoadMore(true);
            }
            list_item.addAll(list);
            adaptertwo.reloadData(list_item);

        }

    }

    /**
     * Puts the posted comment at the top of the list instead of reloading the page, copying the
     * returned fields and using a default avatar path when none is given; it then clears the box
     * and hides the keyboard.
     */
    public void addcomment(getLiveCommentBean beantwo) {
        commentEdit.setText("");
        getLiveCommentBean bean = new getLiveCommentBean();
        bean.setComment_id(beantwo.getComment_id());
        bean.setComment(beantwo.getComment());
        bean.setCreateTime(beantwo.getCreateTime());
        bean.setMemno(beantwo.getMemno());
        if (TextUtils.isEmpty(beantwo.getFilepath())) {
            bean.setFilepath("data/upload/document/1/default_memimg.png");
        } else {
            bean.setFilepath(beantwo.getFilepath());
        }

        list_item.add(0, bean);
        adaptertwo.reloadData(list_item);
        onFocusChange(false);

    }

    /**
     * Changes the keyboard 100 ms later on a new handler: true toggles it and false hides it from
     * the edit box's window. The delay lets a focus change made in the same pass take effect
     * first.
     */
    private void onFocusChange(final boolean hasFocus) {

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) commentEdit
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);

                if (hasFocus) {
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                }

            }
        }, 100);
    }

    /**
     * Ends both the refresh and the load-more indicator, so one call serves either kind of
     * request.
     */
    public void overRefresh() {
        comment_listview.onRefreshComplete();
        comment_listview.onLoadMoreComplete();
    }

    public void overRefreshtwo() {
        playback_listview.onRefreshComplete();
        playback_listview.onLoadMoreComplete();
    }

    /**
     * Failure callbacks only end the list indicators and leave the page counters and lists as they
     * are.
     */
    public void error() {
        overRefresh();
    }

    public void errotwo() {
        overRefreshtwo();
    }

    public void errorcomment() {
        overRefresh();
    }

    public void errorvideo() {
        overRefreshtwo();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Pauses counting and sets the back flag to 0, so later reports of 1 no longer start the video
     * by themselves, then shows a 300 dp popup with three choices.
     */
    private void grade() {
        stopAddTime = false;
        SharedPreferences.Editor editor = this.getSharedPreferences("back",
                Context.MODE_PRIVATE).edit();
        editor.putString("number", "0");
        editor.commit();
        // Moving number off 0 keeps the receiver from opening this popup a second time.
        number = 1;
        myPopupWindow2 = new MyPopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.shuxianggongpin_item, null);
        TextView textview_sure = (TextView) contentView
                .findViewById(com.calranix.R.id.dialog_sure);
        TextView textview_back = (TextView) contentView
                .findViewById(com.calranix.R.id.item_number);
        TextView relative = (TextView) contentView
                .findViewById(com.calranix.R.id.item_count);

        // This choice only closes the popup and leaves the mode at 1.
        relative.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                myPopupWindow2.dismiss();

            }
        });
        // This choice starts the video stream and closes the popup.
        textview_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startPlayRtmp();
                myPopupWindow2.dismiss();

            }
        });
        // This choice switches to audio mode: it hides the video view, shows the cover, sets
        // number to 2 and starts audio through player.
        textview_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                myPopupWindow2.dismiss();
                video_view.setVisibility(View.GONE);
                cs_bac.setVisibility(View.VISIBLE);
                loading_ll.setVisibility(View.GONE);
                number = 2;
                player();
                myPopupWindow2.dismiss();

            }
        });
        // 设置popupwindow的布局View
        myPopupWindow2.setParentView(commentButton);

        myPopupWindow2.setDimBackGroud(true);
        myPopupWindow2.setContentView(contentView);
        myPopupWindow2.setWindowSize(DensityUtil.dip2px(this, 300),
                DensityUtil.dip2px(this, 300));

        // 设置动画效果
        myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);
        // 点击其他地方消失
        myPopupWindow2.setOutsideTouchable(true);
        // Shown centered over the window with a dimmed background; touching outside closes it.
        myPopupWindow2.showAsLocation(Gravity.CENTER, 0, 0);

    }

    /**
     * Warns about mobile data while counting is paused; the pause button only closes the dialog,
     * leaving the video paused.
     */
    public void showDia() {
        stopAddTime = false;
        final AlertDialogBase alertDialogBase = new AlertDialogBase(
                LiveBackStreamingActivity.this, 0.8, -1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("当前为非WiFi状态,你确定要用流量观看视频?");
        alertDialogBase.setCanceledOnTouchOutside(false);

        alertDialogBase.show();
        alertDialogBase.setCancle("暂停");
        alertDialogBase
                .setCancleListner(new AlertDialogBase.OnBtnClickListener() {
                    @Override
                    public void onBtnClicked() {
                        alertDialogBase.dismiss();
                    }
                });

        alertDialogBase.setOK("继续播放");
        // Continue sets the back flag to 0, turns counting on, reports play and resumes the video,
        // the same steps as the overlay start button.
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                SharedPreferences.Editor editor = LiveBackStreamingActivity.this.getSharedPreferences("back", Context.MODE_PRIVATE).edit();
                editor.putString("number", "0");
                editor.commit();
                stopAddTime = true;
                new Getasyn(LiveBackStreamingActivity.this).postHttps(mQueue, "play", "LiveBackStreaming");
                cs_btn.setVisibility(View.GONE);
                play_progress.setVisibility(View.VISIBLE);
                mLivePlayer.resume();
                btnPlay.setBackgroundResource(R.drawable.post_three);
                changeState = true;
                alertDialogBase.dismiss();
            }
        });
    }

    // 声明一个成员变量，为MediaPlayer
    private MediaPlayer mediaPlayer;

    @SuppressLint("NewApi")
    private void playMusic(String paths) {
        try {
            // 实例化MediaPlayer
            if (mediaPlayer == null) {
                // One player is reused across sources; the reset below clears the old source
                // before the new one is set.
                mediaPlayer = new MediaPlayer();
            }
            isbegin = true;
            // Makes handleProgress work out the seek bar max again for the new source.
            string = "0";
            // 设置流的类型--播放音频，多媒体设置为--->(AudioManager.STREAM_MUSIC)
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer
                    .setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp,
                                                      int percent) {
                            mSeekBar.setSecondaryProgress(percent);
                        }
                    });
            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.reset();
                }
            });
            // 在资源文件准备完成的后续监听
            mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    bIsPlay = true;
                    // The duration in ms lets handleProgress enable the seek bar and set its max.
                    duration = mediaPlayer.getDuration();
                }

            });
            mediaPlayer.setOnSeekCompleteListener(new OnSeekCompleteListener() {

                @Override
                @SuppressLint("NewApi")
                public void onSeekComplete(MediaPlayer mp) {
                }

            });
            mediaPlayer.setOnTimedTextListener(new OnTimedTextListener() {

                @Override
                @SuppressLint("NewApi")
                public void onTimedText(MediaPlayer mp, TimedText text) {
                }

            });
            // On completion counting stops, the player rewinds to 0 and the labels and bar are
            // reset, so the next start plays from the beginning.
            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAddTime = false;
                    mediaPlayer.seekTo(0);
                    mTextStart.setText("00:00");
                    mTextDuration.setText("00:00");
                    mSeekBar.setProgress(0);
                }
            });


            // reset returns the player to its idle state, which setDataSource needs, even if it
            // had played before.
            mediaPlayer.reset();

            // 设置播放数据源
            mediaPlayer.setDataSource(paths);

            // prepare is synchronous, so player can call start right after this returns; any
            // failure sets bIsReady to false for good and shows a toast.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            bIsReady = false;
            ToastUtil.showToast(LiveBackStreamingActivity.this, "播放失败！");
        }
    }

    /**
     * Prepares audio_url and starts it at once when it is set; with an empty audio_url it starts
     * an existing player only if one is left from before.
     */
    public void player() {
        if (!TextUtils.isEmpty(audio_url)) {
            playMusic("http://audio.example/" + audio_url);
        }
        if (mediaPlayer != null && bIsReady) {
            bIsPlay = true;
            mediaPlayer.start();
            stopAddTime = true;
            btnPlay.setBackgroundResource(R.drawable.post_three);
        }
    }

    /**
     * Difference of two mm:ss strings in seconds: 00:00 to 62:05 gives (62-0)*60+(5-0) = 3725.
     * Each string needs a colon with numeric parts on both sides or parsing throws.
     */
    private static int totalSeconds(String startTime, String endTime) {

        String[] st = startTime.split(":");
        String[] et = endTime.split(":");
        int st_m, st_s, et_m, et_s;
        st_m = Integer.valueOf(st[0]);
        st_s = Integer.valueOf(st[1]);
        et_m = Integer.valueOf(et[0]);
        et_s = Integer.valueOf(et[1]);
        return (et_m - st_m) * 60 + (et_s - st_s);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uses the code saved by onPause: a video that was playing resumes, and any other code
        // keeps it paused, including the first resume after onCreate.
        if (mLivePlayer != null) {
            if (pause.equals("1")) {
                mLivePlayer.resume();
            } else {
                mLivePlayer.pause();
            }
        }
        if (mediaPlayer != null) {
            // A player stopped in onPause must be prepared again, so it is reset and isbegin
            // cleared; the next press of the play button in audio mode loads the source again.
            if (pause.equals("2")) {
                mediaPlayer.reset();
                isbegin = false;
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves whether the video was playing before pausing it, so onResume only resumes what was
        // running.
        if (mLivePlayer != null) {
            if (mLivePlayer.isPlaying() == true) {
                pause = "1";
            } else {
                pause = "3";
            }
            mLivePlayer.pause();
        }
        // A stopped MediaPlayer cannot start again without a new prepare, which is why code 2
        // makes onResume reset it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            pause = "2";
        }
    }

    /**
     * Without the list data it just closes. With learnzt 0 it sends addTime and waits when
     * class_id is not 0, or closes otherwise; learnzt 1 closes, and any other value leaves the
     * screen open.
     */
    public void submitAddtime() {
        if (beantwo == null) {
            finish();
        } else {
            if (beantwo.getLearnzt().equals("0")) {
                if (!getIntent().getStringExtra("class_id").equals("0")) {
                    new RecordLiveCourseTimeasyn(this).postHttp(mQueue, addTime + "", getIntent().getStringExtra("live_id"));
                } else {
                    finish();
                }
            } else if (beantwo.getLearnzt().equals("1")) {

                finish();
            }
        }
    }

    /**
     * Closes the screen; the branch of submitAddtime that sends the time does not call finish
     * itself.
     */
    public void success() {
        finish();
    }
}
