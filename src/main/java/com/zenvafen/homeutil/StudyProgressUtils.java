/*
 * Builds a view with two learning-progress blocks from a GetMyLearnInfoModel, each with an
 * animated seek bar, completed and remaining lesson counts and a statistics interval. initVie
 * fills the texts and starts one background thread per seek bar. Each thread raises its own
 * counter by one every 30 ms up to a target parsed from the model, and sends codes to its Handler,
 * which moves the bar. Clicks on three underlined labels open the timetable screen with a mon
 * code, or open the study web page.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.model.GetMyLearnInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.SeekBarRelativeLayout;

@SuppressLint("InflateParams")
public class StudyProgressUtils implements View.OnClickListener {
	Context context;
	View view;

	SeekBarRelativeLayout seekBarRelativeLayout;//半年进度
	TextView statue_sm;
	TextView bzxxwks_tv;//已完成节数
	TextView bzdxwks_tv;//剩余节数
	TextView bzbtime_tv;//半年统计时间
	
	SeekBarRelativeLayout yseekBarRelativeLayout;//一年进度
	TextView wwckb_tv;
	TextView byxxwks_tv;//已完成课程多少节
	TextView bydxwks_tv;//剩余多少节
	TextView bybtime_tv;//统计区间
	TextView by_wwckb_tv;//已完成课表
	int count = 0;//半年进度
	int y_count = 0;//一年进度
	ChangeColorUtil changeColorUtil;
	GetMyLearnInfoModel model;
	String class_id;//班级ID
	
	/**
	 * Field initializers, including the runnables and handlers, run before this body, so both
	 * handlers exist by the time initVie starts the threads.
	 */
	public StudyProgressUtils(Context context,GetMyLearnInfoModel model,String class_id){
		this.context = context;
		this.class_id = class_id;
		view = LayoutInflater.from(context).inflate(R.layout.activit_singlefund_optimization_listview, null);
		this.model = model;
		changeColorUtil = new ChangeColorUtil(context);
		initVie(view);
	}
	public View getView() {
		return view;
	}

	public void initVie(View view) {
		statue_sm = (TextView)view. findViewById(com.calranix.R.id.already_study_tv);
		statue_sm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		statue_sm.setOnClickListener(this);

		seekBarRelativeLayout = (SeekBarRelativeLayout)view. findViewById(com.calranix.R.id.byxxwks_tv);
		seekBarRelativeLayout.initSeekBar();
		
		yseekBarRelativeLayout = (SeekBarRelativeLayout)view. findViewById(com.calranix.R.id.top_linear);
		yseekBarRelativeLayout.initSeekBar();
		
		
		// An empty string leaves the target at 0, which ends the animation at once.
		// Integer.valueOf throws NumberFormatException for text that is not an integer.
		if (!TextUtils.isEmpty(model.getBzwcbfb())) {
			count = Integer.valueOf(model.getBzwcbfb());
		}
		if (!TextUtils.isEmpty(model.getBywcbfb())) {
			y_count = Integer.valueOf(model.getBywcbfb());
		}
		progressThread = new Thread(progressRunnable);
		progressThread.start();
		
		y_progressThread = new Thread(y_progressRunnable);
		y_progressThread.start();
		
		bzxxwks_tv = (TextView)view. findViewById(com.calranix.R.id.bydxwks_tv);
		bzxxwks_tv.setText("已完成" + model.getBzxxwks()+"节");
		
		bzdxwks_tv = (TextView)view.findViewById(com.calranix.R.id.bybtime_tv);
		// Html.fromHtml turns the font tag into a colored span, so only the remaining count takes
		// changeColorUtil.getColor.
		bzdxwks_tv.setText(Html.fromHtml("剩余<font color='" + changeColorUtil.getColor+"'>" +model.getBzdxwks()+"</font>节" ));
		
		bzbtime_tv = (TextView)view.findViewById(com.calranix.R.id.by_wwckb_tv);
		bzbtime_tv.setText("统计区间:"+model.getBzbtime()+"-"+model.getBzetime());
		
		// Field names and view ids differ here: wwckb_tv holds statue_sm and statue_sm holds
		// already_study_tv. onClick switches on these ids, not on the field names.
		wwckb_tv = (TextView)view. findViewById(com.calranix.R.id.statue_sm);
		wwckb_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		wwckb_tv.setOnClickListener(this);
		
		byxxwks_tv = (TextView)view.findViewById(com.calranix.R.id.joid_time);
		byxxwks_tv.setText("已完成" + model.getByxxwks()+"节");
		
		bydxwks_tv = (TextView)view.findViewById(com.calranix.R.id.join_team_data);
		bydxwks_tv.setText(Html.fromHtml("剩余<font color='" + changeColorUtil.getColor+"'>" +model.getBydxwks()+ "</font>节"));
		
		bybtime_tv = (TextView)view.findViewById(com.calranix.R.id.join_team_data_tv);
		bybtime_tv.setText("统计区间:"+model.getBybtime()+"-"+model.getByetime());
		
		by_wwckb_tv = (TextView)view. findViewById(com.calranix.R.id.already_study_kc);
		by_wwckb_tv.setOnClickListener(this);
		by_wwckb_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.statue_sm://半年课表
			cickIntent("1");
			break;
		case com.calranix.R.id.already_study_kc://一年课表
			cickIntent("2");
			break;
		case com.calranix.R.id.already_study_tv://学习详情
			Intent intent = new Intent(context,StudyWebViewtActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}

	}
	
	/**
	 * 跳往课表
	 * @param mon
	 */
	public void cickIntent(String mon){
		Intent intent = new Intent(context,StudyFragmentActivity.class);
		intent.putExtra("class_id", class_id);
		intent.putExtra("mon", mon);
		context.startActivity(intent);
	}
	
	/**
	 * 进度条
	 */
	int progress = 0;
	boolean isBegin = true;

	private Thread progressThread;
	private Runnable progressRunnable = new Runnable() {

		@Override
		public void run() {
			do {
				try {
					// 每30毫秒前进一格,形成动画效果
					Thread.sleep(30);
					// A target of 0 sends message 0, which sets the bar to the current value
					// (still 0), and the loop ends.
					if (count == 0) {
						isBegin = false;
						mHandler.sendEmptyMessage(0);
						break;
					}
					// The check comes before the increment, so the loop waits once more after the
					// last step. For a target of 40, 40 steps each send message 1, then a 41st
					// wait sends message 2, about 1.23 s in all.
					if (progress == count) {
						isBegin = false;
						mHandler.sendEmptyMessage(2);
						break;
					} else
						progress++;

					mHandler.sendEmptyMessage(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (isBegin);

		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Codes sent by progressRunnable: 1 is one step, 2 means the target was reached, 0
			// means the target was zero.
			switch (msg.what) {

			case 1:
				seekBarRelativeLayout.setProgress(progress);
				break;
			case 2:
				mHandler.removeCallbacks(progressRunnable);
				break;
			case 0:
				seekBarRelativeLayout.setProgress(progress);
				mHandler.removeCallbacks(progressRunnable);
				break;

			default:
				break;
			}
		}

	};
	
	/**
	 * These are the counterparts of progress and isBegin for the second seek bar, driven the same
	 * way by y_progressRunnable and y_mHandler.
	 */
	int y_progress = 0;
	boolean y_isBegin = true;

	private Thread y_progressThread;
	private Runnable y_progressRunnable = new Runnable() {

		@Override
		public void run() {
			do {
				try {
					// 每30毫秒前进一格,形成动画效果
					Thread.sleep(30);
					if (y_count == 0) {
						y_isBegin = false;
						y_mHandler.sendEmptyMessage(0);
						break;
					}
					if (y_progress == y_count) {
						y_isBegin = false;
						y_mHandler.sendEmptyMessage(2);
						break;
					} else
						y_progress++;
					y_mHandler.sendEmptyMessage(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (y_isBegin);

		}
	};

	@SuppressLint("HandlerLeak")
	private Handler y_mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				yseekBarRelativeLayout.setProgress(y_progress);
				break;
			case 2:
				y_mHandler.removeCallbacks(y_progressRunnable);
				break;
			case 0:
				yseekBarRelativeLayout.setProgress(y_progress);
				y_mHandler.removeCallbacks(y_progressRunnable);
				break;

			default:
				break;
			}
		}

	};
}
