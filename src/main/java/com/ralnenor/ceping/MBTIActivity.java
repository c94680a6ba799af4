/*
 * Runs a two-choice personality questionnaire one question at a time. initView requests the
 * question list for the paper_id extra, and getList stores it and shows the first question.
 * Tapping any of twelve option layouts calls changeBac with a position 0 to 5, which records the
 * answer under the current question number, highlights the choice on both rows and, after 200 ms,
 * shows the next question. On the last question a dialog offers submission through CommitMBTIasyn;
 * submit then opens MBTIResultActivity and closes this screen.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.calranix.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 性格测试页面 MBTIActivity
 */
public class MBTIActivity extends Activity implements View.OnClickListener {

	private TextView title;
	private Button leftBtn;
	private Button rightBtn;

	MyApplication application;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	private RelativeLayout title_bar_layout;

	/**
	 * Depends on changeColorUtil, which onCreate creates before calling this.
	 */
	public void changeColor() {
		title_bar_layout = (RelativeLayout) MBTIActivity.this.findViewById(R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.ralnenor.R.layout.activity_mediaplay);
		changeColorUtil = new ChangeColorUtil(MBTIActivity.this);
		application = (MyApplication) MBTIActivity.this.getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColor();
	}

	private void initView() {
		new GetCharacterQuesListasyn(MBTIActivity.this).postHttp(this.mQueue,
				this.getIntent().getStringExtra("paper_id"));
		title = (TextView) this.findViewById(R.id.detail_imagelayout);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) this.findViewById(R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(com.ralnenor.R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) this.findViewById(R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		mbti_title = (TextView) this.findViewById(R.id.find_iv);
		mbti_a = (TextView) this.findViewById(R.id.find_tv);
		mbti_b = (TextView) this.findViewById(R.id.mbti_two);
		// Wires six slots per row; onClick maps first-row layouts to positions 0 to 5 and
		// second-row layouts in reverse, so rl_two[k] gives position 5 - k.
		for (int i = 0; i < 6; i++) {
			tv_one[i] = (TextView) this.findViewById(tv_a[i]);
			tv_two[i] = (TextView) this.findViewById(tv_b[i]);
			rl_one[i] = (RelativeLayout) this.findViewById(rl_a[i]);
			rl_two[i] = (RelativeLayout) this.findViewById(rl_b[i]);
			rl_one[i].setOnClickListener(this);
			rl_two[i].setOnClickListener(this);
		}
	}

	private TextView[] tv_one = new TextView[6];
	private int[] tv_a = new int[] { R.id.my_iv, R.id.notice_logo, R.id.notice_vaule, R.id.mbti_title, R.id.mbti_rl_one,
			R.id.mbti_rl_two };
	private TextView[] tv_two = new TextView[6];
	private int[] tv_b = new int[] { R.id.mbti_three, R.id.mbti_four, R.id.mbti_five, R.id.mbti_six, R.id.mbti_rl_one_d,
			R.id.mbti_rl_two_d };
	private RelativeLayout[] rl_one = new RelativeLayout[6];
	private int[] rl_a = new int[] { R.id.my_ll, R.id.my_tv, R.id.notive_line, R.id.show_dialog, R.id.mbti_a,
			R.id.mbti_one };
	private RelativeLayout[] rl_two = new RelativeLayout[6];
	private int[] rl_b = new int[] { R.id.mbti_rl_three, R.id.mbti_rl_four, R.id.mbti_rl_five, R.id.mbti_rl_six,
			R.id.mbti_b, R.id.mbti_d_one };
	/**
	 * Maps a question number to the chosen position as strings, e.g. "3" to "4"; a repeat tap on
	 * the same question overwrites its entry.
	 */
	HashMap<String, String> answer = new HashMap<String, String>();
	Handler handler = new Handler();
	/**
	 * True while the next question is waiting to be shown; taps are ignored meanwhile.
	 */
	private boolean switching = false;
	/**
	 * One-based number of the question currently on screen; it advances after each recorded answer
	 * except the last.
	 */
	int addNum = 1;
	private TextView mbti_title;
	private TextView mbti_a;
	private TextView mbti_b;
	List<GetCharacterQuesListModel> characterQuesListModels = new ArrayList<GetCharacterQuesListModel>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zuoyename:// 左边退出按钮
			this.finish();
			break;
		case R.id.my_ll:
			changeBac(0);
			break;
		case R.id.my_tv:// 1
			changeBac(1);
			break;
		case R.id.notive_line:// 2
			changeBac(2);
			break;
		case R.id.show_dialog:// 3
			changeBac(3);
			break;
		case R.id.mbti_a:// 4
			changeBac(4);
			break;
		case R.id.mbti_one:// 5
			changeBac(5);
			break;
		case R.id.mbti_rl_three:// 5
			changeBac(5);
			break;
		case R.id.mbti_rl_four:// 4
			changeBac(4);
			break;
		case R.id.mbti_rl_five:// 3
			changeBac(3);
			break;
		case R.id.mbti_rl_six:// 2
			changeBac(2);
			break;
		case R.id.mbti_b:// 1
			changeBac(1);
			break;
		case R.id.mbti_d_one:// 0
			changeBac(0);
			break;

		default:
			break;
		}
	}

	/**
	 * Example with 10 questions and addNum 3: a tap on mbti_rl_four gives position 4, stores "3"
	 * to "4", highlights tv_one[4] and tv_two[1], then shows question index 3 because addNum is
	 * already 4 when the delayed task runs.
	 */
	public void changeBac(int positon) {
		// Taps are ignored while the next question is pending, and also when the list is empty,
		// since addNum 1 exceeds size 0.
		if (!switching && addNum <= characterQuesListModels.size()) {
			answer.put(addNum + "", positon + "");
			for (int i = 0; i < 6; i++) {
				if (i == positon) {
					chooseImage(tv_one[i], com.ralnenor.R.drawable.register_radiobuttons);
					chooseImage(tv_two[5 - i], com.ralnenor.R.drawable.register_radiobuttons);
				} else {
					chooseImage(tv_one[i], com.ralnenor.R.drawable.minus);
					chooseImage(tv_two[5 - i], com.ralnenor.R.drawable.minus);
				}
			}
			// Returns without advancing, so addNum stays at the last question and another tap
			// re-records it and reopens the dialog.
			if (addNum == characterQuesListModels.size()) {
				dialog("试题已完成,是否确认提交?", answer);
				return;
			}
			handler.postDelayed(new Runnable() {
				public void run() {
					switching = false;
					if (addNum <= characterQuesListModels.size()) {
						for (int i = 0; i < 6; i++) {
							chooseImage(tv_one[i], com.ralnenor.R.drawable.minus);
							chooseImage(tv_two[5 - i], com.ralnenor.R.drawable.minus);
						}
					}
					mbti_title.setText(characterQuesListModels.get(addNum - 1).getQsno() + "("
							+ characterQuesListModels.size() + ")." + characterQuesListModels.get(addNum - 1).getQstdesc());
					mbti_a.setText(characterQuesListModels.get(addNum - 1).getOption1());
					mbti_b.setText(characterQuesListModels.get(addNum - 1).getOption2());
				}
			}, 200);
			// The posted task runs later on this thread's looper, so it clears the flag only after
			// this assignment.
			switching = true;
			addNum++;
		}
	}

	/**
	 * Uses the drawable's intrinsic minimum size as its bounds and shows it on the left side of
	 * the text.
	 */
	public void chooseImage(TextView tv, int resId) {
		Drawable drawable = this.getResources().getDrawable(resId);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Cancel discards the answers and closes the screen; OK sends the answer map and only
	 * dismisses the dialog, leaving this screen open until submit is called.
	 */
	public void dialog(final String msg, HashMap<String, String> answer) {
		final AlertDialogBase dialog = new AlertDialogBase(this, 0.8, -1);
		dialog.setTitle("提示");
		dialog.setMessage(msg);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setCancle("放弃测试");
		dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				dialog.dismiss();
				finish();
			}

		});
		dialog.setOK("提交试题");
		dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				new CommitMBTIasyn(MBTIActivity.this).postHttp(MBTIActivity.this.mQueue, answer);
				dialog.dismiss();
			}

		});
	}

	/**
	 * Replaces the question list; an empty list leaves the question texts unchanged.
	 */
	public void getList(List<GetCharacterQuesListModel> c) {
		this.characterQuesListModels = c;
		if (c.size() > 0) {
			mbti_title.setText(c.get(0).getQsno() + "(" + c.size() + ")." + c.get(0).getQstdesc());
			mbti_a.setText(c.get(0).getOption1());
			mbti_b.setText(c.get(0).getOption2());
		}
	}

	/**
	 * Offers the same exit as the submission dialog, but OK only dismisses it so the test
	 * continues.
	 */
	public void dialog(final String msg) {
		final AlertDialogBase dialog = new AlertDialogBase(this, 0.8, -1);
		dialog.setTitle("提示");
		dialog.setMessage(msg);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setCancle("放弃测试");
		dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				dialog.dismiss();
				finish();
			}

		});
		dialog.setOK("继续测试");
		dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				dialog.dismiss();
			}

		});
	}

	/**
	 * Forwards paper_id, title and type_code from this screen's own intent plus times as
	 * firstTime, then finishes so going back does not reopen the test.
	 */
	public void submit(String id, String title, String type_code, String answer, String times) {
		Intent intent = new Intent(this, MBTIResultActivity.class);
		intent.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
		intent.putExtra("title", getIntent().getStringExtra("title"));
		intent.putExtra("type_code", getIntent().getStringExtra("type_code"));
		intent.putExtra("firstTime", times);
		startActivity(intent);
		this.finish();
	}
}
