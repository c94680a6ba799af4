/*
 * Drives a single media item. It inflates a player card, shows the title and a zeroed timer, and
 * toggles playback through a MediaplayUtil when the card is tapped. play_state is 0 before any
 * player exists, 2 while playing and 1 while paused; onClick moves between these states and
 * reports each play or stop through Getasyn. Owners call stopPlay, recoverStater, endPlay and
 * finishActivity to pause, reset or release the shared mediaUtil from outside. The detail link
 * opens a web page for docid.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.MediaplayUtil;
import com.zenvafen.view.util.CustomProgress;

@SuppressLint("InflateParams")
public class FindMediaplayViewUtil implements View.OnClickListener{
   	Context context;
	View view;
	ChangeColorUtil changeColorUtil;
	RelativeLayout progress_relative;
	private ImageView image;
	private RelativeLayout mediaplay_relative;
	private ImageView play_image;
	private TextView title;
	private TextView media_time;
	private TextView information;
	private CustomProgress custom_progress;
	private int play_state=0;
	String video_url;
	private String title_name;
	private String docid;
	RequestQueue mQueue;
	String hasContent;
	MediaplayUtil mediaUtil;
	public FindMediaplayViewUtil(Context context,String video_url,String title_name,String docid,RequestQueue mQueue,String hasContent){
		this.context=context;
		this.video_url=video_url;
		this.title_name=title_name;
		this.docid=docid;
		this.mQueue=mQueue;
		this.hasContent=hasContent;
		changeColorUtil=new ChangeColorUtil(context);
		view=LayoutInflater.from(context).inflate(R.layout.activity_messageproductsure, null);
		initView();
	}
	
	public View getView(){
		return view;
	}
	
	public void initView(){
		progress_relative = (RelativeLayout) view.findViewById(com.calranix.R.id.one_tv);
		progress_relative.setOnClickListener(this);
		image = (ImageView) view.findViewById(com.calranix.R.id.mbti_rl_six_d);
		mediaplay_relative = (RelativeLayout) view.findViewById(com.calranix.R.id.mbti_d_six);// 播放器布局
		play_image = (ImageView) view.findViewById(com.calranix.R.id.jx_tv);
		title = (TextView) view.findViewById(R.dimen.folder_cover_size);
		media_time = (TextView) view.findViewById(com.calranix.R.id.jiexi_tv);
		information = (TextView) view.findViewById(com.calranix.R.id.xiangxi_tv);
		information.setOnClickListener(this);
		media_time.setText("00:00/00:00");
		custom_progress = (CustomProgress) view.findViewById(com.calranix.R.id.mbti_name);
		title.setText(title_name);
		// A hasContent of "0" hides the detail link. INVISIBLE keeps its space in the layout.
		if (hasContent.equals("0")) {
			information.setVisibility(View.INVISIBLE);
		}
		viewStyle();
	}
	
	public void viewStyle(){
		image.setVisibility(View.GONE);
		mediaplay_relative.setBackgroundResource(R.drawable.fenxiang_live);
		information.setTextColor(context.getResources().getColor(R.id.tv_years_yield));
		title.setTextColor(context.getResources().getColor(R.id.tv_years_yield));
		media_time.setTextColor(context.getResources().getColor(R.id.tv_years_yield));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.one_tv:
			// With a null or empty URL the tap does nothing: no player is created and no broadcast
			// is sent.
			if (!TextUtils.isEmpty(video_url)) {
				// endPlay runs first and resets play_state to 0 when the player reports that
				// playback has ended. A finished item is therefore rebuilt in case 0 rather than
				// resumed.
				endPlay();
				// The "find_mediaplay" broadcast is sent on every tap that has a URL, before this
				// card changes state, so any receiver registered for that action hears of it
				// first.
				Intent intent = new Intent("find_mediaplay");
				context.sendBroadcast(intent);
				switch (play_state) {
				case 0:
					mediaUtil = new MediaplayUtil(
							context, media_time,
							custom_progress, play_image, "2");
					// The timer and playback start, and the state becomes playing, only when
					// onCreat accepts the URL. Otherwise play_state stays 0 and the next tap tries
					// again.
					if (mediaUtil.onCreat(video_url)) {
						new Getasyn(context).postHttps(mQueue, "play", "find");
						mediaUtil.startTimer();
						mediaUtil.startVideo();
						play_state = 2;
						play_image.setBackgroundResource(R.drawable.qq_l);
					}
					break;
				case 1:
					// With no player here, the tap leaves play_state unchanged.
					if (mediaUtil != null) {
						new Getasyn(context).postHttps(mQueue, "play", "find");
						mediaUtil.startVideo();
						play_image.setBackgroundResource(R.drawable.qq_l);
						play_state = 2;
					}
					break;
				case 2:
					if (mediaUtil != null) {
						new Getasyn(context).postHttps(mQueue, "stop", "find");
						mediaUtil.stopVideo();
						play_image.setBackgroundResource(R.drawable.quan_red);
						play_state = 1;
					}
					break;

				default:
					break;
				}
			}
			break;
		case com.calranix.R.id.xiangxi_tv:
			new Getasyn(context).postHttps(mQueue, "FinanceDaily_information", "find");
			Intent intent = new Intent(context, WebViewtTwoActivity.class);
			intent.putExtra("title", title_name);
			intent.putExtra("back", "true");
			intent.putExtra("url", "http://app.example/genii/showme/daily_detail.php?docid="
							+ docid);
			intent.putExtra("type", docid);
			intent.putExtra("content", "每天关注市场数据,不断积累专业感知.");
			context.startActivity(intent);
			break;

		default:
			break;
		}
	}

	
	public void finishActivity() {
		if (mediaUtil != null) {
			mediaUtil.onFinish();
		}
	}

	public void stopPlay() {
		if (mediaUtil != null) {
			mediaUtil.stopVideo();
			play_image.setBackgroundResource(R.drawable.quan_red);
			play_state = 1;
		}
	}
	
	/**
	 * Returns the card to its not-started look and state 0, so the next tap builds a new
	 * MediaplayUtil. It does not stop the current player itself.
	 */
	public void recoverStater() {
		if (mediaUtil != null) {
			play_image.setBackgroundResource(R.drawable.quan_red);
			play_state = 0;
			media_time.setText("00:00/00:00");
			custom_progress.setProgress(0);
		}
	}

	public void endPlay() {
		if (mediaUtil != null) {
			if (mediaUtil.endPlay()) {
				play_state = 0;
			}
		}
	}
	
}
