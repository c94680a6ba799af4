/*
 * Lets a user give a 1–5 star rating, either to grade a homework submission (intent type "0") with
 * a required comment and an anonymity toggle, or to rate a course (any other type) with the score
 * alone. Stars are stored as points in tv_xingfen, where each star is worth 2 points and the text
 * ends in "分". On submit, the label text, minus that last character, is sent as the score. Intent
 * extras "myscore" and "score" put the bar in read-only mode to show an earlier grade. sucess_two
 * and sucess_three return result code 100 with type "1" and close the screen.
 */
package com.zenvafen.kecheng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.fenvilor.activity.addCommentasyn;

public class CaisiZuoyeDafenActivity extends Activity implements View.OnClickListener {
	TextView title_text,tv_xingfen,tv_post_name,tv_niming,tv_dafenduitashuo;
	Button leftBtn;
	RatingBar room_ratingbar;
	EditText ed_dafenduitashuo;
	LinearLayout dafen_linear;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;
	/**
	 * "0" or "1", sent with a homework comment; flag holds the same state as a boolean for the
	 * toggle in onClick.
	 */
	String isAnonymous="0";
	MyApplication application;
	boolean flag=false;
	String type="0";//默认是0，0表示显示页面，1，表示刷新界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyzlwebview);
		application=(MyApplication)getApplicationContext();
		mQueue=application.getRequestQueue();
		// Registers this screen with the application object, which also supplies the shared Volley
		// queue used for both submissions.
		application.addActivity(this);
		initView();
		// Must run after initView, because it recolours tv_xingfen, which is only assigned there.
		changeColer();
	}

	public void changeColer(){
		changeColorUtil=new ChangeColorUtil(this);
		title_bar_layout=(RelativeLayout)findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		tv_xingfen.setTextColor(changeColorUtil.color());
	}

	private void initView() {
		tv_dafenduitashuo=(TextView)findViewById(com.calranix.R.id.ttview);
		dafen_linear=(LinearLayout)findViewById(com.calranix.R.id.seven);
		ed_dafenduitashuo = (EditText) findViewById(com.calranix.R.id.eight);
		room_ratingbar=(RatingBar)findViewById(com.calranix.R.id.four_nandu);
		room_ratingbar.setOnRatingBarChangeListener(new RatingBarListener());
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("打分");
		leftBtn=(Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		tv_post_name = (TextView) findViewById(com.calranix.R.id.disc_four);
		tv_post_name.setText("完成");
		tv_post_name.setOnClickListener(this);
		tv_post_name.setVisibility(View.VISIBLE);
		tv_niming = (TextView) findViewById(com.calranix.R.id.layout_two);
		tv_niming.setOnClickListener(this);
		tv_xingfen=(TextView)findViewById(com.calranix.R.id.six);
		tv_xingfen.setText("0分");
		// Type "1" (course rating) hides the comment section and the points label, so only the
		// stars are shown.
		if(getIntent().getStringExtra("type").equals("1")){
			dafen_linear.setVisibility(View.GONE);
			tv_xingfen.setVisibility(View.INVISIBLE);
		}else if(getIntent().getIntExtra("myscore",0)>0){
			room_ratingbar.setIsIndicator(true);
			if(getIntent().getIntExtra("myscore",0)==2)
				room_ratingbar.setRating(1);
			if(getIntent().getIntExtra("myscore",0)==4)
				room_ratingbar.setRating(2);
			if(getIntent().getIntExtra("myscore",0)==6)
				room_ratingbar.setRating(3);
			if(getIntent().getIntExtra("myscore",0)==8)
				room_ratingbar.setRating(4);
			if(getIntent().getIntExtra("myscore",0)==10)
				room_ratingbar.setRating(5);
			tv_niming.setVisibility(View.GONE);
			tv_post_name.setVisibility(View.GONE);
			ed_dafenduitashuo.setVisibility(View.GONE);
			tv_dafenduitashuo.setVisibility(View.VISIBLE);
			// An empty stored comment shows a placeholder instead of blank text.
			if(getIntent().getStringExtra("mycomment").equals("")){
				tv_dafenduitashuo.setText("暂无评论");
			}else {
				tv_dafenduitashuo.setText(getIntent().getStringExtra("mycomment"));
			}

		}
		// Checked on its own after the branches above, so an existing "score" also locks the bar
		// and hides the submit button in course mode.
		if(getIntent().getIntExtra("score",0)>0){
			tv_post_name.setVisibility(View.GONE);
			room_ratingbar.setIsIndicator(true);
			if(getIntent().getIntExtra("score",0)==2)
				room_ratingbar.setRating(1);
			if(getIntent().getIntExtra("score",0)==4)
				room_ratingbar.setRating(2);
			if(getIntent().getIntExtra("score",0)==6)
				room_ratingbar.setRating(3);
			if(getIntent().getIntExtra("score",0)==8)
				room_ratingbar.setRating(4);
			if(getIntent().getIntExtra("score",0)==10)
				room_ratingbar.setRating(5);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.disc_four://打分
			//给学生作业打分
			if(getIntent().getStringExtra("type").equals("0")){
				// "0分" is the starting label, so it means no star has been chosen yet.
				if(tv_xingfen.getText().toString().equals("0分")){
					Toast.makeText(this,"请打分",Toast.LENGTH_LONG).show();
				}else {
					if(TextUtils.isEmpty(ed_dafenduitashuo.getText().toString())){
						Toast.makeText(this,"请输入评语",Toast.LENGTH_LONG).show();
					}else {
						// The score argument strips the trailing "分", so "8分" is sent as "8".
						new addCommentasyn(this).postHttp(mQueue,getIntent().getStringExtra("work_id"),ed_dafenduitashuo.getText().toString(),
								"","3",tv_xingfen.getText().toString().substring(0, tv_xingfen.getText().toString().length() - 1),isAnonymous,getIntent().getStringExtra("class_id"));
					}
				}
			}else {//课程评分
				if(tv_xingfen.getText().toString().equals("0分")){
					Toast.makeText(this,"请打分",Toast.LENGTH_LONG).show();
				}else{
					// Course rating needs no comment, only a non-zero score.
					new CourseScoreAsyn(this).postHttp(
							mQueue,
							getIntent().getStringExtra("course_id"),
							tv_xingfen.getText().toString().substring(0,tv_xingfen.getText().toString().length() - 1),
							getIntent().getStringExtra("class_id"));
				}
			}
			break;
		case com.calranix.R.id.layout_two:
			// Each tap flips the anonymous state, and the background is swapped so that it shows
			// the current choice.
			if(flag){
				isAnonymous="0";
				flag=false;
				tv_niming.setBackgroundResource(R.drawable.c_pic);

			}else {
				isAnonymous="1";
				flag=true;
				changeColorUtil.change(tv_niming,"kai_three.png", R.drawable.laji);
			}
			break;
			default:
				break;
		}
	}
	public void leftimage(int id, TextView tv) {
		Drawable drawable = getResources().getDrawable(id);
		// setCompoundDrawables does not size the drawable itself, so its bounds are set to its
		// minimum size first; the image goes in the right-hand slot.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, null, drawable, null);
	}


	/**
	 * Turns whole-star ratings into points at 2 per star, e.g. 3 stars become "6分". Other values,
	 * such as 0, leave the label as it was.
	 */
	private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			if (rating == 1) {
				tv_xingfen.setText("2分");
			}
			if (rating == 2) {
				tv_xingfen.setText("4分");
			}
			if (rating == 3) {
				tv_xingfen.setText("6分");
			}
			if (rating == 4) {
				tv_xingfen.setText("8分");
			}
			if (rating == 5) {
				tv_xingfen.setText("10分");
			}
		}

	}
	/**
	 * Identical to sucess_three; both report type "1" with result code 100 so the caller can
	 * refresh.
	 */
	public void sucess_two(){
		type="1";
		Intent data=new Intent();
		data.putExtra("type",type);
		setResult(100,data);
		finish();
	}
	public void sucess_three(){
		type="1";
		Intent data=new Intent();
		data.putExtra("type",type);
		setResult(100,data);
		finish();
	}
}
