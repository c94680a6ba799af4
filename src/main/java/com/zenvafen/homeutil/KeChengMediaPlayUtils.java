/*
 * Inflates a detached course audio strip and drives one KeChengMediaplayUtil player from taps on
 * its play icon and drags on its seek bar. play_state goes 0 (no player) to 2 (playing) to 1
 * (paused) and back to 2. The seek bar position is scaled into the player's units and passed on
 * when a drag starts and ends. The host calls pausePlay and onFinish from its own lifecycle.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.KeChengMediaplayUtil;
import com.zenvafen.util.Util;

public class KeChengMediaPlayUtils implements OnClickListener ,OnSeekBarChangeListener{
	SeekBar daily_seekbar;
	TextView time_mp;
	int play_state = 0;//The default settings, 1 state is stop,state 2 is playing;
	/**
	 * The latest seek bar position scaled into the player's units, set in onProgressChanged and
	 * read by the touch callbacks.
	 */
	private int seekbarProgress;
	Context context;
	KeChengMediaplayUtil mediaplayUtil;
	ImageView tv_dayseec_title;
	String url;
	String course_id;
	ChangeColorUtil changeColorUtil;
	View view;
	public KeChengMediaPlayUtils(Context context,String url,String course_id){
		this.context = context;
		this.url = url;
		this.course_id = course_id;
		view = LayoutInflater.from(context).inflate(R.layout.kecheng_tuijian, null);
		changeColorUtil = new ChangeColorUtil(context);
		initVie(view);
	}
	public View getView(){
		return view;
	}
	public void initVie(View view){
		time_mp=(TextView)view.findViewById(com.calranix.R.id.iv);
		time_mp.setTextColor(changeColorUtil.color());
		daily_seekbar=(SeekBar)view.findViewById(com.calranix.R.id.linearlayout);
		tv_dayseec_title=(ImageView)view.findViewById(com.calranix.R.id.mp_three_jm_tv_click);
		tv_dayseec_title.setOnClickListener(this);
//----------The default is play icon-------------
		image(context, tv_dayseec_title, R.drawable.money_study_pic);
		// Icon and seek bar are wired last, once the views they use have been looked up.
		daily_seekbar.setOnSeekBarChangeListener(this);
	}
	public void image(Context context,View view,int image){
		Util.newColorPic(context, view, image, changeColorUtil.color());
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.mp_three_jm_tv_click:
			// An empty or null url makes the tap do nothing.
			if(!TextUtils.isEmpty(url)){
			switch (play_state) {
//-----------Initialization sound----------
			case 0:
				// Broadcasts "home_find" before a new player is built. If onCreat rejects the url,
				// play_state stays 0 and the next tap retries.
				Intent video_play = new Intent("home_find");
				context.sendBroadcast(video_play);
				mediaplayUtil = new KeChengMediaplayUtil(context, time_mp, 
						daily_seekbar, tv_dayseec_title, course_id);
				if(mediaplayUtil.onCreat(url)){
					mediaplayUtil.startTimer();
					mediaplayUtil.startVideo();
					play_state = 2;
					image(context, tv_dayseec_title, R.drawable.money_semicircle);
				}
				break;
//-----------Sound to play------
			case 1:
				if(mediaplayUtil!=null){
					mediaplayUtil.startVideo();
					image(context, tv_dayseec_title, R.drawable.money_semicircle);
					play_state = 2;
				}
				break;
			case 2:
//-----------Pause play--------
				if(mediaplayUtil!=null){
					mediaplayUtil.stopVideo();
					image(context, tv_dayseec_title, R.drawable.money_study_pic);
					play_state = 1;
				}
				break;
			default:
				break;
			}


			}
			break;
		default:
			break;
		}
		
	}
	//---------Video pause or switch, back, button lock--------------
	public void pausePlay() {
		if(mediaplayUtil!=null){
			mediaplayUtil.stopVideo();
			image(context, tv_dayseec_title, R.drawable.money_study_pic);
			play_state = 1;
		}
		
	}
	/**
	 * Releases the player when one was created; otherwise it does nothing.
	 */
	public void onFinish(){
		if(mediaplayUtil!=null){
			mediaplayUtil.onFinish();
		}
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(mediaplayUtil!=null){
			// Scaling runs only while the player reports a positive value. Example: progress 50
			// with max 100 and a reported 200000 gives 50*200000/100 = 100000.
			if(mediaplayUtil.onProgressChanged()>0){
				seekbarProgress = (int)((progress*mediaplayUtil.onProgressChanged())/seekBar.getMax());
			}
		}
		
	}
	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		if(mediaplayUtil!=null){
			// This passes the last value from onProgressChanged, which is the position before the
			// drag started.
			mediaplayUtil.onStartTrackingTouch(seekbarProgress);
		}
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		if(mediaplayUtil!=null){
			mediaplayUtil.onStopTrackingTouch(seekbarProgress);
		}
		
	}
}
