/*
 * onCreate requests the course details. getInfor fills the header, like count, collect state and
 * any existing score, then asks for the first comments, whose list arrives in getInfortwo. The
 * like and collect buttons send the opposite of the current state and only redraw when click or
 * collect is called back. The fields good_operate, collect_operate and good_count carry that state
 * between taps and callbacks. Leaving goes through finishActivity, and for course type "2" the
 * picture opens the page images in ImageDetailActivity.
 */
package com.zenvafen.kecheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.PingLunUtil;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvilor.activity.addCommentasyn;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.List;

import org.json.JSONObject;

/**
 * 职业发展课程：课程信息、点赞、收藏、评分和评论。
 * 离开时课程还未通过(course_status "0"或"1")就上报通过，上报返回后succ()关闭
 */
public class OccupationRoadActivity extends Activity implements View.OnClickListener {
	MyApplication application;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;
	TextView title_text;
	Button leftBtn;

	ImageView course_pic;
	TextView course_title, teacher_name, clicknum, course_brief;
	TextView click_good, collect;
	RatingBar ratingbar;
	LinearLayout pl_linear;// 评论
	EditText comment_edit;
	Button comment_send;
	PingLunUtil lunUtil;

	/**
	 * Starts as an empty model, so the picture handler has a non-null object before getInfor
	 * replaces it.
	 */
	GetCourseInfoModel bean = new GetCourseInfoModel();
	String course_id, class_id;
	// 课程点赞、收藏的当前状态，"1" 为已点赞/已收藏
	String good_operate = "0";
	String collect_operate = "0";
	/**
	 * Set from getInfor, then adjusted locally by click() rather than reloaded.
	 */
	int good_count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_occupationroad);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		changeColorUtil = new ChangeColorUtil(this);
		course_id = getIntent().getStringExtra("course_id");
		class_id = getIntent().getStringExtra("class_id");
		initView();
		changeColor();
		new GetCourseInfoasyn(this).postHttp(mQueue, course_id,
				getIntent().getStringExtra("course_type"),
				getIntent().getStringExtra("course_status"), "1");
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		// Uses comment_send, so initView must run before this method.
		ChangeColorUtil.BitmapDra(comment_send, changeColorUtil.color(), 10);
	}

	private void initView() {
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("课程详情");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);

		course_pic = (ImageView) findViewById(com.calranix.R.id.image);
		course_pic.setOnClickListener(this);
		course_title = (TextView) findViewById(com.calranix.R.id.title);
		teacher_name = (TextView) findViewById(com.calranix.R.id.name);
		clicknum = (TextView) findViewById(com.calranix.R.id.text);
		course_brief = (TextView) findViewById(com.calranix.R.id.content);
		click_good = (TextView) findViewById(com.calranix.R.id.click_good);
		click_good.setOnClickListener(this);
		collect = (TextView) findViewById(com.calranix.R.id.collect);
		collect.setOnClickListener(this);
		ratingbar = (RatingBar) findViewById(com.calranix.R.id.ratingbar);
		ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// 一颗星2分，满分10分
				if (fromUser && rating >= 1) {
					// The cast binds before the multiply: 3.5 stars gives (int) 3.5 = 3, then 3 *
					// 2 = 6, sent as "6". fromUser skips the setRating call in sucesstwo, and
					// values under 1 star send nothing.
					new CourseScoreAsyn(OccupationRoadActivity.this).postHttp(mQueue,
							course_id, (int) rating * 2 + "", class_id);
				}
			}
		});
		pl_linear = (LinearLayout) findViewById(com.calranix.R.id.pinglun_linear);
		comment_edit = (EditText) findViewById(com.calranix.R.id.comment_edit);
		comment_send = (Button) findViewById(com.calranix.R.id.comment_send);
		comment_send.setOnClickListener(this);
	}

	/**
	 * 课程信息回调
	 */
	public void getInfor(GetCourseInfoModel bean) {
		this.bean = bean;
		course_title.setText(bean.getTitle());
		teacher_name.setText(bean.getTeacher_name());
		clicknum.setText(bean.getClicknum() + "人学习");
		course_brief.setText(bean.getCourse_brief());
		if (!TextUtils.isEmpty(bean.getPic_path())) {
			ImageLoader.getInstance().displayImage(
					"http://images.example/" + bean.getPic_path(), course_pic,
					application.getOptions());
		}
		// Reset from the server each time details arrive, overwriting any local toggle.
		good_operate = bean.getClick_good();
		if (!TextUtils.isEmpty(bean.getClickgoodcount())) {
			// Left at its previous value when the count is empty; a non-numeric count throws
			// NumberFormatException.
			good_count = Integer.parseInt(bean.getClickgoodcount());
		}
		showGood();
		collect(bean.getCollect_status());
		if ("1".equals(bean.getHasScored())) {
			// Locks the bar to the stored score so the user cannot rate twice.
			sucesstwo(bean.getScore() + "");
		}
		asynPinglun();
	}

	/** 请求评论 */
	public void asynPinglun() {
		new getFirstCommentasyn(this).postHttp(mQueue, "" + course_id, "1",
				"1", class_id, "5");
	}

	/**
	 * 评论列表回调
	 */
	public void getInfortwo(List<getDiscussDetailModel> list) {
		// Clearing first makes each reply replace the shown list rather than append to it. lunUtil
		// is replaced too, so dianzhan reaches the newest list.
		pl_linear.removeAllViews();
		lunUtil = new PingLunUtil(this, list, mQueue, course_id, class_id, "1");
		pl_linear.addView(lunUtil.getView());
	}

	/**
	 * 发表评论成功，重新请求评论
	 */
	public void sucess_two(getDiscussDetailModel model, String to_comment_id,
			JSONObject jo) {
		comment_edit.setText("");
		Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
		asynPinglun();
	}

	/**
	 * 评论点赞回调
	 */
	public void dianzhan(String operates, String types) {
		if (lunUtil != null) {
			lunUtil.dianzhan(operates, types);
		}
	}

	/**
	 * 课程点赞回调，operate "1" 为点赞 "0" 为取消
	 */
	public void click(String operate) {
		good_operate = operate;
		if ("1".equals(operate)) {
			// Local count only, e.g. 12 likes and operate "1" gives 13; nothing is refetched.
			good_count++;
		} else {
			good_count--;
		}
		showGood();
	}

	private void showGood() {
		click_good.setText(good_count + "");
		if ("1".equals(good_operate)) {
			changeColorUtil.change(click_good, "newgood_h.png", R.drawable.newsc_h);
		} else {
			click_good.setBackgroundResource(R.drawable.newsc_hui);
		}
	}

	/**
	 * 收藏回调，operate "1" 为已收藏
	 */
	public void collect(String operate) {
		collect_operate = operate;
		if ("1".equals(operate)) {
			changeColorUtil.change(collect, "newyesshuocang.png", R.drawable.noallselect);
			collect.setText("已收藏");
		} else {
			collect.setBackgroundResource(R.drawable.newyesshuocang);
			collect.setText("收藏");
		}
	}

	/**
	 * 评分回调，score 满分10分，一颗星2分
	 */
	public void sucesstwo(String score) {
		// Integer division: a score of 7 becomes 3 stars and 10 becomes 5. A non-numeric score
		// throws NumberFormatException.
		ratingbar.setRating(Integer.parseInt(score) / 2);
		ratingbar.setIsIndicator(true);
	}

	/**
	 * 上报通过返回后关闭
	 */
	public void succ() {
		finish();
	}

	/**
	 * 课程未通过时先上报通过："2" 表示课程还有测试，否则 "1"
	 */
	private void finishActivity() {
		String course_status = getIntent().getStringExtra("course_status");
		// A missing status (null) matches neither string and closes directly. Otherwise the
		// activity stays open until succ() is called.
		if ("0".equals(course_status) || "1".equals(course_status)) {
			if ("1".equals(getIntent().getStringExtra("course_ques_status"))) {
				new CoursePassOperateAsyn(this).postHttp(mQueue, course_id, "2");
			} else {
				new CoursePassOperateAsyn(this).postHttp(mQueue, course_id, "1");
			}
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finishActivity();
			break;
		case com.calranix.R.id.image:
			// 课件(course_type "2")点图片看全部课件图片
			if ("2".equals(bean.getCourse_type()) && bean.getPptPages() > 0) {
				// This is the same list ImageDetailActivity pages through, so it is rebuilt just
				// before launch. E.g. pptPages 3 adds <filepath>1.png, <filepath>2.png and
				// <filepath>3.png after the media base.
				application.list.clear();
				for (int i = 0; i < bean.getPptPages(); i++) {
					application.list.add("http://media.example/"
							+ bean.getFilepath() + (i + 1) + ".png");
				}
				Intent intent = new Intent(this, ImageDetailActivity.class);
				intent.putExtra("extra_image", 0);
				// Type "10" is not "1", so ImageDetailActivity closes without reporting a pass for
				// this launch.
				intent.putExtra("type", "10");
				startActivity(intent);
			}
			break;
		case com.calranix.R.id.click_good:
			// Sends the opposite of the current state. good_operate changes only when click() is
			// called, so taps before a reply send the same value again.
			if ("1".equals(good_operate)) {
				new ClickGoodOperateasyn(this).postHttp(mQueue, course_id, "0");
			} else {
				new ClickGoodOperateasyn(this).postHttp(mQueue, course_id, "1");
			}
			break;
		case com.calranix.R.id.collect:
			// Same toggle rule as the like button, driven by collect_operate and the collect()
			// callback.
			if ("1".equals(collect_operate)) {
				new CollectZYZLOperateasyn(this).postHttp(mQueue, course_id, "0");
			} else {
				new CollectZYZLOperateasyn(this).postHttp(mQueue, course_id, "1");
			}
			break;
		case com.calranix.R.id.comment_send:
			// Trimmed, so a comment of only spaces counts as empty.
			String comment = comment_edit.getText().toString().trim();
			if (TextUtils.isEmpty(comment)) {
				Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
			} else {
				new addCommentasyn(this).postHttp(mQueue, course_id, comment, "",
						"1", "", "0", class_id);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从回复评论返回
		if (requestCode == 1) {
			asynPinglun();
		}
	}
}
