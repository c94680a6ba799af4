package com.zenvafen.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnenor.live.HeartLayout;
import com.umeng.share.util.ShareUtile;

/**
 * 开播倒计时: counts down in the num view before the broadcast. At the end the hearts show, and
 * when a share target was chosen before starting (stype), the live is shared there.
 */
public class MyCountTimer extends CountDownTimer {
	private TextView num;
	private HeartLayout heartLayout;
	private Activity activity;
	private String stype;
	private String live_id;
	private String title;
	private String cover;
	private String play_type;

	public MyCountTimer(long millisInFuture, long countDownInterval, TextView num,
			HeartLayout heartLayout, Activity activity, String stype, String live_id,
			String title, String cover, String play_type) {
		super(millisInFuture, countDownInterval);
		this.num = num;
		this.heartLayout = heartLayout;
		this.activity = activity;
		this.stype = stype;
		this.live_id = live_id;
		this.title = title;
		this.cover = cover;
		this.play_type = play_type;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		num.setText(millisUntilFinished / 1000 + "");
	}

	@Override
	public void onFinish() {
		num.setVisibility(View.GONE);
		heartLayout.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(stype)) {
			return;
		}
		// stype is the option picked on the start page: "1" WeChat, "2" Moments, "3" QQ,
		// "4" QQ zone, "5" Sina. ShareUtile knows no QQ-zone platform, so "4" shares nothing.
		int type = 0;
		if ("1".equals(stype)) {
			type = 4;
		} else if ("2".equals(stype)) {
			type = 5;
		} else if ("3".equals(stype)) {
			type = 3;
		} else if ("5".equals(stype)) {
			type = 2;
		}
		if (type == 0) {
			return;
		}
		// A landscape broadcast turns to portrait for the share page, as the share button does.
		if ("2".equals(play_type)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		new ShareUtile(activity, type, title,
				"http://share.example/vod/live.php?live_id=" + live_id, title).share(cover);
	}
}
