/*
 * Plays one audio clip through a MediaPlayer and mirrors its progress in a time label, a
 * CustomProgress counted in seconds and a play icon, without saving the position. onCreat must
 * succeed first. startTimer then wakes a task every second, which posts to handleProgress, and the
 * views are updated on the Handler's thread. Completion sets is_play_end and resets the views
 * through endPlay. startVideo clears the flag and plays, and onFinish stops and releases the
 * player and cancels the timer.
 */
package com.zenvafen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.view.util.CustomProgress;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：音频播放工具类
 */
public class MediaplayUtil {
    
    MediaPlayer mediaPlayer ;
    /**
     * 进度提示
     */
    TextView time ;
    /**
     *  进度条
     */
    CustomProgress progress ;
    /**
     * 图片
     */
    ImageView play_image ;
    /**
     * 类型，为"1"时结束播放的图片按主题色着色
     */
    String type ;
    
    Timer mTimer = new Timer();
    /**
     * Set by the completion listener and cleared by startVideo; endPlay acts only while it is
     * true.
     */
    boolean is_play_end = false;
    
    Context context ;
    
    String durationTime = "" ;
    
    public MediaplayUtil(Context context , TextView time , CustomProgress progress , ImageView play_image , String type){
        this.context = context ;
        this.time = time ; 
        this.progress = progress ;
        this.play_image = play_image ;
        this.type = type ;
        changeColorUtil = new ChangeColorUtil(context);
    }
    
    ChangeColorUtil changeColorUtil;
    
    
    @SuppressLint("NewApi")
	 public boolean onCreat(String mValue){
    	try {
    		 if (mediaPlayer == null) {
    			 mediaPlayer = new MediaPlayer();
             }
		     mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		     mediaPlayer.reset();
		     mediaPlayer.setDataSource(mValue);
		     mediaPlayer.prepare();
		     mediaPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
		             public void onBufferingUpdate(MediaPlayer mpr, int progress) {
		             }
		         });
		     mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
		            public void onCompletion(MediaPlayer arg0) {
	                    mediaPlayer.reset();
		         }
		     });
             mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            	public void onCompletion(MediaPlayer mp) {
            		// The flag is set before endPlay because endPlay returns false without it.
            		is_play_end = true;
            		endPlay();
             }
             });
             return true ;
         } catch (Exception e) {
             e.printStackTrace();
         }
         return false ;
    }
    
    /**
     * 功能：结束播放操作
     */
    public boolean endPlay(){
    	if(is_play_end){
    		// durationTime comes from the last progress tick and is "" if none has run.
    		time.setText("00:00/"+durationTime);
        	progress.setProgress(0);
        	// Only type "1" tints the icon with the theme color; any other value, null included,
        	// sets the plain drawable as background.
        	if("1".equals(type)){
        		Util.newColorPic(context, play_image, R.drawable.money_study_pic, changeColorUtil.color());
        	}else {
        		play_image.setBackgroundResource(R.drawable.money_study_pic);
			}
    		return true ;
    	}
    	return false ;
    }
    
    
    

    
    TimerTask mTimerTask = new TimerTask() {
        @SuppressWarnings("deprecation")
		@Override
        public void run() {
        	if (mediaPlayer != null) {
				try {
					if (mediaPlayer.isPlaying()) {
						handleProgress.sendEmptyMessage(0);
						}
					} catch (IllegalStateException e) {
				}
            }
        }
        
    };
    
    public void startTimer(){
    	// Runs at once and then every 1000 ms; the same TimerTask cannot be scheduled twice, so
    	// call this once per instance.
    	mTimer.schedule(mTimerTask, 0, 1000);
    }
    
    @SuppressLint("HandlerLeak")
	Handler handleProgress = new Handler(){
    	public void handleMessage(Message msg) {
		        if (mediaPlayer == null) {
		        	return;
		        }
		        long position = mediaPlayer.getCurrentPosition();
		        long duration = mediaPlayer.getDuration();
		        durationTime = Util.formatTime(duration);
	            time.setText(Util.formatTime(position)+"/"+Util.formatTime(duration));
		        if (duration > 0) {
		        	// Both values are passed in whole seconds; for example, a duration of 185000
		        	// ms and a position of 61500 ms give a total of 185 and a progress of 61.
		        	MediaplayUtil.this.progress.setmTotalProgress((int) duration/1000);
		        }
		        // At position 0 nothing is set, so the bar keeps its previous value until playback
		        // moves past zero.
		        if (position > 0) {
		            MediaplayUtil.this.progress.setProgress((int) position/1000);
		        }
		}
	};
    
    /**
     * 功能：停止播放操作
     */
    public void stopVideo(){
    	if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        	mediaPlayer.pause();
        }
    }
    /**
     * 功能：开始播放操作
     */
    public void startVideo(){
    	if (mediaPlayer != null) {
            is_play_end = false;
    		mediaPlayer.start();
    	}
    }
    /**
     * 功能：退出页面操作
     */
    public void onFinish(){
    	if (mediaPlayer != null) {
    		mediaPlayer.stop();
    		mediaPlayer.release();
    		// The timer is cancelled only inside this branch, so with no player the timer keeps
    		// running.
    		mTimer.cancel();
    		mediaPlayer = null;
        }
    }
    
   
    
}
