/*
 * Plays one course audio clip through a MediaPlayer and mirrors its progress in a time label,
 * SeekBar and play icon, saving the position per course and member. onCreat must succeed before
 * the other player calls. startTimer then wakes a task every second, which only posts to
 * handleProgress, so the views are updated and the position saved on the Handler's thread.
 * startVideo resumes from the saved position, completion resets the views and stores "0", and
 * onFinish cancels the timer and releases the player.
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
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralnenor.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：音频播放工具类
 */
public class KeChengMediaplayUtil {
    
    MediaPlayer mediaPlayer ;
    /**
     * 进度提示
     */
    TextView time ;
    /**
     *  进度条
     */
    SeekBar progress ;
    /**
     * 图片
     */
    ImageView play_image ;
    
    Timer mTimer = new Timer();
    /**
     * Set by the completion listener and cleared by startVideo; endPlay touches the views only
     * while it is true.
     */
    boolean is_play_end = false;
    
    /**课程id，与用户id一起作为播放进度的存储键*/
    String course_id;
   
    
    /**
     * Written by each handleProgress tick; until the first tick it is "", so endPlay would show
     * "00:00/".
     */
    String durationTime = "" ;
    Context context ;
    
    public KeChengMediaplayUtil(Context context , TextView time , SeekBar progress , ImageView play_image , String course_id){
        this.context = context ;
        this.time = time ; 
        this.progress = progress ;
        this.play_image = play_image ;
        this.course_id = course_id;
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
            		// Sets the flag first so the endPlay check passes, then stores "0" so the next
            		// startVideo seeks back to the start.
            		is_play_end = true;
            		endPlay();
            		HashMap<String, String> hashMap = new HashMap<String, String>();
            		hashMap.put(course_id+ SPFUtile.getSharePreferensFinals("memid", context), "0");
            		SPFUtile.saveSharePreferensFinals(hashMap, context);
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
    		time.setText("00:00/"+durationTime);
        	progress.setProgress(0);
        	Util.newColorPic(context, play_image, R.drawable.money_study_pic, changeColorUtil.color());
    		return true ;
    	}
    	return false ;
    }
    
    
    

    
    TimerTask mTimerTask = new TimerTask() {
        @SuppressWarnings("deprecation")
		@Override
        public void run() {
        	// The local copy means a concurrent onFinish that nulls the field cannot swap the
        	// player between the null check and isPlaying.
        	MediaPlayer player = mediaPlayer;
        	if (player != null) {
				try {
					if (player.isPlaying()) {
						handleProgress.sendEmptyMessage(0);
						}
					} catch (IllegalStateException e) {
				}
            }
        }
        
    };
    
    public void startTimer(){
    	// Runs at once and then every 1000 ms; a TimerTask can be scheduled only once and a
    	// cancelled Timer cannot be reused, so call this once per instance.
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
		            // Multiplying before dividing keeps precision: with max 100, position 30000 ms
		            // and duration 120000 ms, 100*30000/120000 = 25.
		            long pos = KeChengMediaplayUtil.this.progress.getMax() * position / duration;
		            KeChengMediaplayUtil.this.progress.setProgress((int) pos);
		        }
		        HashMap<String, String> hashMap = new HashMap<String, String>();
		        // The key is course_id followed by the stored "memid" value, and the value is the
		        // position in milliseconds.
		        hashMap.put(course_id+ SPFUtile.getSharePreferensFinals("memid", context), position+"");
		        System.out.println("............"+course_id);
		        
		        SPFUtile.saveSharePreferensFinals(hashMap, context);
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
    		// Starts, then seeks to the saved millisecond position if one exists for this course
    		// and member.
    		if(!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(course_id+ SPFUtile.getSharePreferensFinals("memid", context), context))){
    			mediaPlayer.seekTo(Integer.valueOf(SPFUtile.getSharePreferensFinals(course_id+ SPFUtile.getSharePreferensFinals("memid", context), context)));
    		}
    	}
    }
    /**
     * 功能：退出页面操作
     */
    public void onFinish(){
    	mTimer.cancel();
    	if (mediaPlayer != null) {
    		mediaPlayer.stop();
    		mediaPlayer.release();
    		mediaPlayer = null;
        }
    }

    /**
     * 功能：获取总的长度
     */
    public long onProgressChanged(){
       // Duration in milliseconds; like both seek methods, it needs a player that onCreat
       // prepared.
       return mediaPlayer.getDuration();
    }

    /**
     * 功能：快进操作
     */
    public void onStartTrackingTouch(int position){
    	// position is a playback position in milliseconds.
    	mediaPlayer.seekTo(position);
    }

    /**
     * 功能：退出快进操作
     */
    public void onStopTrackingTouch(int position){
    	mediaPlayer.seekTo(position);
    }
   
    
}
