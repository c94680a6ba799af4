/*
 * Builds a detached media card (title, play button, progress bar, elapsed time and a details link)
 * and drives one MediaplayUtil player from taps on it. play_state tracks the card: 0 means no
 * player yet or reset, 1 paused, 2 playing. Each tap on the progress area first calls endPlay,
 * broadcasts "home_mediaplay" and then moves one step through that state machine. The host adds
 * the result of getView to its layout and calls stopPlay, recoverStater, endPlay or finishActivity
 * from its own lifecycle.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.MediaplayUtil;
import com.zenvafen.util.Util;
import com.zenvafen.view.util.CustomProgress;

@SuppressLint("InflateParams")
public class HomeMediaplayViewUtil  implements OnClickListener{
	Context context;
	View view;
	private CustomProgress custom_progress;
	MediaplayUtil mediaUtil;
	private RelativeLayout progress_relative,mediaplay_relative;
	private ImageView play_image,image;
	private TextView media_time,title,information;
	private int play_state = 0;//0 is the default state, 1 is stopped, 2 is playing
	String video_url,hasContent;
	private String title_name,docid;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	/**
	 * The layout is inflated and wired once, here. hasContent must be non-null, because initView
	 * calls equals on it.
	 */
	public HomeMediaplayViewUtil(Context context,String video_url,
			String title_name,String docid,RequestQueue mQueue,String hasContent){
		this.context = context;
		this.video_url = video_url;
		this.title_name = title_name;
		this.docid = docid;
		this.mQueue = mQueue;
		this.hasContent = hasContent;
		changeColorUtil = new ChangeColorUtil(context);
		// The null root leaves the view detached, so the caller must attach it through getView.
		view = LayoutInflater.from(context).inflate(R.layout.activity_messageproductsure, null);
		initView();
	}
	public View getView(){
		return view;
	}
	public void initView(){
		//-----------Control video file Fragment---------------
		progress_relative=(RelativeLayout)view.findViewById(com.calranix.R.id.one_tv);
		progress_relative.setOnClickListener(this);
		image=(ImageView)view.findViewById(com.calranix.R.id.mbti_rl_six_d);
		mediaplay_relative=(RelativeLayout)view.findViewById(com.calranix.R.id.mbti_d_six);
		//-----------Control play video pause button---------------
		play_image=(ImageView)view.findViewById(com.calranix.R.id.jx_tv);
		// The idle icon is tinted with the theme color; later state changes swap it through the
		// same image helper.
		image(context, play_image, R.drawable.money_study_pic);
		//-----------Display video file title---------------
		title=(TextView)view.findViewById(R.dimen.folder_cover_size);
		//-----------Video timeline---------
		media_time=(TextView)view.findViewById(com.calranix.R.id.jiexi_tv);
		//-----------The details of interpretation---------------
		information=(TextView)view.findViewById(com.calranix.R.id.xiangxi_tv);
		information.setOnClickListener(this); 
		//------------Music progress bar----------------
		media_time.setText("00:00/00:00");
		custom_progress=(CustomProgress)view.findViewById(com.calranix.R.id.mbti_name);
		// With "0" the details link is hidden but stays clickable in code; it keeps its space
		// because it is INVISIBLE, not GONE.
		if(hasContent.equals("0")){
			information.setVisibility(View.INVISIBLE);
		}
		title.setText(title_name);
		viewStyle();
	}
	/**
	 * Draws the drawable onto the view, tinted with the current theme color from ChangeColorUtil.
	 */
	public void image(Context context,View view,int image){
		Util.newColorPic(context, view, image, changeColorUtil.color());
	}
	public void viewStyle(){
		image.setVisibility(View.VISIBLE);
		ChangeColorUtil.setBackMediaColor(context, mediaplay_relative,
				DensityUtil.dip2px(context, 10), context.getResources().
				getColor(R.id.already_study_tv));
		information.setTextColor(changeColorUtil.color());
		title.setTextColor(changeColorUtil.color());
		media_time.setTextColor(changeColorUtil.color());
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.one_tv:
			// With an empty or null url the tap does nothing, and no player is ever created.
			if(!TextUtils.isEmpty(video_url)){
				// endPlay runs before the switch. If mediaUtil.endPlay() returns true, play_state
				// drops to 0, so the switch below builds a fresh MediaplayUtil instead of pausing
				// or resuming the old one.
				endPlay();
				// Announces playback to any receiver registered for this action.
				Intent home_mediaplay = new Intent("home_mediaplay");
				context.sendBroadcast(home_mediaplay);
			switch (play_state) {
			case 0:
				mediaUtil = new MediaplayUtil(context, media_time,
						custom_progress,  play_image, "1");
				// Playback starts and the state becomes 2 only when onCreat accepts the url. On
				// failure play_state stays 0, so the next tap tries again with a new player.
				if(mediaUtil.onCreat(video_url)){
					new Getasyn(context).postHttps(mQueue, "play","class");
					mediaUtil.startTimer();
					mediaUtil.startVideo();
					play_state = 2;
					image(context, play_image, R.drawable.money_semicircle);
				}
				break;
			case 1:
				// Resumes the existing player. The "play" request goes through Getasyn on the
				// shared Volley queue.
				if(mediaUtil!=null){
					
					new Getasyn(context).postHttps(mQueue, "play","class");
					mediaUtil.startVideo();
					play_image.setBackgroundResource(R.drawable.qq_l);
					image(context, play_image, R.drawable.money_semicircle);
					play_state = 2;
				}
				break;
			case 2:
				// Pauses and moves to 1, so the next tap resumes rather than recreates.
				if(mediaUtil!=null){
					new Getasyn(context).postHttps(mQueue, "stop","class");
					mediaUtil.stopVideo();
					image(context, play_image, R.drawable.money_study_pic);
					play_state = 1;
				}
				break;
			default:
				break;
			}
			

			}
			break;

		case com.calranix.R.id.xiangxi_tv:
			// Opens the detail page for docid in WebViewtTwoActivity, with the card title as the
			// page title.
			new Getasyn(context).postHttps(mQueue,"FinanceDaily_information","class");
			Intent intent = new Intent(context,WebViewtTwoActivity.class);
			intent.putExtra("title", title_name);
			intent.putExtra("back", "true");
			intent.putExtra("url", "http://app-host.example/genii/showme/daily_detail.php?docid="+docid);
			intent.putExtra("type", docid);
			intent.putExtra("content", "爱在字里行间,爱在每日爱语");
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**When the activity finish, let the control for destruction***/
	public void finishActivity(){
		if(mediaUtil!=null){
			mediaUtil.onFinish();
		}
	}
	/**
	 * Pauses from outside the card. Setting play_state to 1 means the next tap resumes the same
	 * player.
	 */
	public void stopPlay(){
		if(mediaUtil!=null){
			mediaUtil.stopVideo();
			image(context, play_image, R.drawable.money_study_pic);
			play_state = 1;
		}
	}
	/**
	 * Resets the icon, timer text and progress to the idle look and sets play_state to 0 without
	 * releasing mediaUtil. The next tap therefore constructs a new player.
	 */
	public void recoverStater(){
		if(mediaUtil!=null){
			image(context, play_image, R.drawable.money_study_pic);
			play_state = 0;
			media_time.setText("00:00/00:00");
			custom_progress.setProgress(0);
		}
	}
	/**Jump to the page, to stop playing**/
	public void endPlay(){
		if(mediaUtil!=null){
			if(mediaUtil.endPlay()){
				play_state = 0;
			}
		}
	}
}
