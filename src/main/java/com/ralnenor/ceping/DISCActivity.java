/*
 * Runs a four-option DISC questionnaire one question at a time. initView requests the questions by
 * the paper_id extra, and getList stores the returned list and shows its first entry. Each option
 * tap goes through onClick to changeBac, which records the choice under the current question
 * number, marks the chosen option and, after 200 ms, shows the next question. On the last question
 * a dialog offers to submit the collected answer map or to quit. submit opens the result screen
 * with the same paper_id and title plus firstTime, then closes this screen; addNum, answer and
 * nextPending are the state these steps share.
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

/**DISC人格测评
 */
public class DISCActivity extends Activity implements View.OnClickListener{
	private TextView title,num_tv;
	private Button leftBtn,rightBtn;
	RequestQueue mQueue;
	/**
	 * Filled in initView in the order of tv_int; index i is answer choice i+1 in both onClick and
	 * changeBac.
	 */
	private TextView[] tv = new TextView[4];
	private int[] tv_int = {R.id.xingge_leixing_tv,R.id.d_tv,R.id.i_tv,R.id.s_tv};
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	private RelativeLayout title_bar_layout;
	/**
	 * Keyed by the 1-based question number as a string, valued by the choice 1 to 4 as a string;
	 * answering the same question again overwrites its entry.
	 */
	HashMap<String, String> answer = new HashMap<String, String>();
	Handler handler = new Handler();
	/** True while the next question is waiting to be shown; taps are ignored until then. */
	private boolean nextPending = false;
	/**
	 * 1-based number of the question on screen; the list is read at addNum-1, and the value stays
	 * at the list size once the last question is answered.
	 */
	private int addNum = 1;
	/**
	 * Starts empty so that taps before getList runs are ignored; getList replaces it with the
	 * loaded list.
	 */
	List<GetCharacterQuesListTwoModel> characterQuesListTwoModels = new ArrayList<GetCharacterQuesListTwoModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ralnenor.R.layout.activity_eleven);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColor();

	}
	/**
	 * 颜色的修改
	 */
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView(){
		// Questions are requested by the paper_id extra of the starting Intent and are displayed
		// when getList receives them.
		new GetCharacterQuesListasyn(this).postHttp(mQueue, getIntent().getStringExtra("paper_id"));
		title=(TextView) findViewById(R.id.detail_imagelayout);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn=(Button) findViewById(R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(com.ralnenor.R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn=(Button) findViewById(R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		for (int i = 0; i < 4; i++) {
			tv[i] = (TextView) findViewById(tv_int[i]);
			tv[i].setOnClickListener(this);
		}
		num_tv = (TextView) findViewById(R.id.xglx_linear);
	}

	public void chooseImage(TextView textView,int int_face) {
		Drawable drawable = getResources().getDrawable(int_face);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its minimum size first; the image goes on the left side.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null,null);
	}
	public void changeBac(int choice) {
		// Taps do nothing until questions load, because 1 is greater than an empty list's size.
		// They also do nothing once addNum passes the last question, or while the next question is pending.
		if(!nextPending && addNum <= characterQuesListTwoModels.size()){
			// Stored before the end check so the last answer is already in the map that the submit
			// dialog sends.
			answer.put(addNum+"", choice+"");
			// Marks the tapped option and clears the other three; for example, choice 2 marks
			// tv[1].
			for (int i = 0; i < 4; i++) {
				if (i == choice - 1) {
					chooseImage(tv[i],com.ralnenor.R.drawable.register_radiobuttons);
				} else {
					chooseImage(tv[i],com.ralnenor.R.drawable.minus);
				}
			}
			// On the last question addNum is not increased, so tapping another option replaces the
			// last answer and shows the dialog again.
			if(addNum == characterQuesListTwoModels.size()){
				dialog("试题已完成,是否确认提交?", answer);
				return;
			}
			// 稍后重置选项并显示下一题
			nextPending = true;
			// The runnable runs after addNum++ below, so addNum-1 already indexes the next
			// question: after answering question 1 of 3, it shows list entry 1, which is question
			// 2.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					nextPending = false;
					if(addNum <= characterQuesListTwoModels.size()){
						for (int i = 0; i < 4; i++) {
							chooseImage(tv[i],com.ralnenor.R.drawable.minus);
						}
					}
					// Shows the entry's qsno followed by the total count in brackets.
					num_tv.setText(characterQuesListTwoModels.get(addNum-1).getQsno() +"("+ characterQuesListTwoModels.size() +")");
					tv[0].setText(characterQuesListTwoModels.get(addNum-1).getOption1());
					tv[1].setText(characterQuesListTwoModels.get(addNum-1).getOption2());
					tv[2].setText(characterQuesListTwoModels.get(addNum-1).getOption3());
					tv[3].setText(characterQuesListTwoModels.get(addNum-1).getOption4());
				}
			}, 200);
			// Advances at once, while the marked choice stays visible until the runnable replaces
			// the texts.
			addNum++;
		}
	}

	/**
	 * 对话框
	 */
	public void dialog(String string, final HashMap<String, String> answer) {
		final AlertDialogBase dialog=new AlertDialogBase(this,0.8,-1.0);
		dialog.setTitle("提示");
		dialog.setMessage(string);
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
				new CommitDISCasyn(DISCActivity.this).postHttp(mQueue,DISCActivity.this.answer);
				dialog.dismiss();
			}
		});
	}
	@Override
	public void onClick(View v) {
		// The back button finishes the activity; the four option views map to choices 1 to 4 in
		// the order of tv_int.
		switch (v.getId()) {
		case R.id.tv_zuoyename:
			finish();
			break;
		case R.id.xingge_leixing_tv:
			changeBac(1);
			break;
		case R.id.d_tv:
			changeBac(2);
			break;
		case R.id.i_tv:
			changeBac(3);
			break;
		case R.id.s_tv:
			changeBac(4);
			break;
		default:
			break;
		}
	}
	/**
	 * Replaces the question list; for an empty list nothing is shown and every tap is ignored,
	 * because addNum 1 exceeds size 0.
	 */
	public void getList(List<GetCharacterQuesListTwoModel> questionnairList) {
		characterQuesListTwoModels = questionnairList;
		if(questionnairList.size() > 0){
			num_tv.setText(questionnairList.get(0).getQsno() +"("+ questionnairList.size() +")");
			tv[0].setText(questionnairList.get(0).getOption1());
			tv[1].setText(questionnairList.get(0).getOption2());
			tv[2].setText(questionnairList.get(0).getOption3());
			tv[3].setText(questionnairList.get(0).getOption4());
		}
	}

	/**
	 * 题目是否完成的对话框
	 */
	public void dialog(String string) {
		final AlertDialogBase dialog=new AlertDialogBase(this,0.8,-1.0);
		dialog.setTitle("提示");
		dialog.setMessage(string);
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
	 * Only the Intent extras reach the result screen; the model list is not passed on. finish()
	 * removes this screen so Back does not return to the answered test.
	 */
	public void submit(List<CommitDISCModel> commitDISCModel,String firstTime) {
		Intent intent = new Intent(this,DISCResultActivity.class);
		intent.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
		intent.putExtra("title", getIntent().getStringExtra("title"));
		intent.putExtra("firstTime", firstTime);
		startActivity(intent);
		finish();
	}
}
