/*
 * Runs a rating screen for one member across six ability categories, in an editable or a read-only
 * mode chosen by the "is_evaluate" intent extra. In editable mode the list adapter's callback
 * writes each selection into the shared map under a fixed key per category, and the submit button
 * checks that all six keys and the comment are filled before posting them with the anonymity flag
 * through addMemEvaluationAsyn. In read-only mode a detail request is sent instead, and getInfor,
 * given the fetched bean, fills the comment, the anonymity icon and list_value, then builds the
 * adapter with type "1". submit() ends the screen with result code 200.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 给学生打分Activity
 */
@SuppressLint("UseSparseArrays")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GiveStudentScoreItemActivity extends Activity implements View.OnClickListener {
	CircleImageView select_studentimage;
	TextView title_text;
	Button leftBtn;
	NoScrollListView student_listview;
	GiveStudentScoreAdapter adapter;
	TextView name;
	EditText ed_say;
	TextView tv_niming;
	Button rightBtn;
	/**
	 * Mirrors isAnonymous as a boolean: true exactly when isAnonymous is "1", flipped together in
	 * the anonymity click branch.
	 */
	boolean flag = false;
	String isAnonymous = "0";
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;

	/**
	 * Looks up the title bar, so it only works after setContentView has run.
	 */
	public void changeColer() {
		changeColorUtil = new ChangeColorUtil(GiveStudentScoreItemActivity.this);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	/**
	 * Order matters: index i here is the same i the adapter callback reports, and the callbacks
	 * map i 0 to 5 onto leadership, effect, communicate, impliment, profession and expression.
	 */
	String[] titles = new String[] { "领导力", "影响力", "沟通力", "执行力", "专业度", "表达能力" };
	String[] titles_two = new String[6];
	String[] titles_three = new String[6];
	/**
	 * Holds one selection per category; initData seeds every key with "" so the TextUtils.isEmpty
	 * checks in onClick treat an unrated category as missing. The whole map is sent on submit.
	 */
	HashMap<String, String> map;
	List<HashMap> list_map = new ArrayList<HashMap>();
	getMemListBean bean = new getMemListBean();
	List<String> list = new ArrayList<String>();
	/**
	 * Stays empty in editable mode; in read-only mode getInfor appends the six stored values in
	 * the same order as titles before building the adapter.
	 */
	List<String> list_value = new ArrayList<String>();
	String type = "0";// 0 是可以进行打分状态 1不可打分状态
	RequestQueue mQueue;
	MyApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_groupanalyze);
		application = (MyApplication) this.getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		// initData must come first so map exists before the adapter callback or the submit button
		// can touch it.
		initData();
		initView();
		// 改变页面颜色
		changeColer();
	}

	private void initData() {
		map = new HashMap<String, String>();
		map.put("leadership", "");
		map.put("effect", "");
		map.put("communicate", "");
		map.put("impliment", "");
		map.put("profession", "");
		map.put("expression", "");
	}

	private void initView() {
		student_listview = (NoScrollListView) findViewById(com.calranix.R.id.tv_fund_earnings);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		// Requires the "is_evaluate" extra to be present; "1" means this member was already rated,
		// so the list is disabled, submit is hidden and the stored rating is fetched instead.
		if (getIntent().getStringExtra("is_evaluate").equals("1")) {
			student_listview.setEnabled(false);
			type = "1";
			// 已经评价 去查询是否评价过了 进入评价详情
			new getEvaluationDetailAsyn(GiveStudentScoreItemActivity.this).postHttp(mQueue,
					getIntent().getStringExtra("class_id"), getIntent().getStringExtra("to_memid"));
			rightBtn.setVisibility(View.GONE);
		} else {
			rightBtn.setVisibility(View.VISIBLE);
			type = "0";// 0 是可以进行打分状态 1不可打分状态
			// The callback only stores when bool is true; for example changeTextBack(2, rb, true,
			// t) puts t under "communicate", while the same call with bool false leaves the map
			// unchanged.
			adapter = new GiveStudentScoreAdapter(GiveStudentScoreItemActivity.this, titles, new GiveStudentScoreAdapter.changeTextBac() {// 进行回调 获取每次选择的是几分

				@Override
				public void changeTextBack(int i, RadioButton upModifyAdapter, boolean bool, String title) {
					if (bool == true) {
						if (i == 0) {
							map.put("leadership", title);// 领导力
						} else if (i == 1) {
							map.put("effect", title);// 影响力
						} else if (i == 2) {
							map.put("communicate", title);// '沟通力
						} else if (i == 3) {
							map.put("impliment", title);// '执行力
						} else if (i == 4) {
							map.put("profession", title);// '专业度
						} else if (i == 5) {
							map.put("expression", title);// '表达能力
						}
					}
				}
			}, list_value, type);
			student_listview.setAdapter(adapter);
		}
		name = (TextView) findViewById(com.calranix.R.id.tv_pattern);
		name.setText(getIntent().getStringExtra("memno"));
		ed_say = (EditText) findViewById(com.calranix.R.id.rl_single);
		tv_niming = (TextView) findViewById(com.calranix.R.id.layout_two);
		tv_niming.setOnClickListener(this);
		select_studentimage = (CircleImageView) findViewById(com.calranix.R.id.tv_fund_break_down);// 学生头像图片

		// Moving focus onto the avatar keeps it off the comment field when the screen opens.
		select_studentimage.setFocusable(true);
		select_studentimage.setFocusableInTouchMode(true);
		select_studentimage.requestFocus();
		select_studentimage.requestFocusFromTouch();
		// A null or empty image name falls back to the bundled picture; otherwise the name is
		// appended to the image host base URL.
		if (TextUtils.isEmpty(getIntent().getStringExtra("memimg"))) {
			select_studentimage.setImageResource(R.drawable.myself_study_pic);
		} else {
			ImageLoader.getInstance().displayImage("http://images.example/" + getIntent().getStringExtra("memimg"),
					select_studentimage, application.getOptions(), null);
		}

		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);// 选择学生的标题
		title_text.setText("打分");

		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);

		rightBtn.setText("提交");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);

		// Starts with the non-anonymous icon, matching flag = false and isAnonymous = "0".
		leftimage(R.drawable.c_pic, tv_niming);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			this.finish();
			break;

		// Checks run in category order and stop at the first gap, so only one toast shows; the
		// trimmed comment must be non-empty and is Uri-encoded before being sent.
		case com.calranix.R.id.tv_post_name:// 提交
			if (TextUtils.isEmpty(map.get("leadership")) == true) {
				Toast.makeText(GiveStudentScoreItemActivity.this, "领导力没有打分", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(map.get("effect")) == true) {
				Toast.makeText(GiveStudentScoreItemActivity.this, "影响力没有打分", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(map.get("communicate")) == true) {
				Toast.makeText(GiveStudentScoreItemActivity.this, "沟通力没有打分", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(map.get("impliment")) == true) {
				Toast.makeText(GiveStudentScoreItemActivity.this, "执行力没有打分", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(map.get("profession")) == true) {
				Toast.makeText(GiveStudentScoreItemActivity.this, "专业度没有打分", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(map.get("expression")) == true) {
				Toast.makeText(GiveStudentScoreItemActivity.this, "表达能力没有打分", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(ed_say.getText().toString().trim()) == true) {
				Toast.makeText(GiveStudentScoreItemActivity.this, "请填写评论", Toast.LENGTH_LONG).show();
			} else {
				new addMemEvaluationAsyn(GiveStudentScoreItemActivity.this).postHttp(mQueue,
						getIntent().getStringExtra("class_id"), getIntent().getStringExtra("to_memid"),
						Uri.encode(ed_say.getText().toString().trim()), isAnonymous, map);
			}
			break;
		// Toggles anonymity; turning it on under a custom theme loads kai_three.png, and if that
		// bitmap is null the icon is left as it was although the flag still changes.
		case com.calranix.R.id.layout_two:// 匿名状态变化
			if (flag == true) {
				isAnonymous = "0";
				flag = false;
				leftimage(R.drawable.c_pic, tv_niming);
			} else {
				isAnonymous = "1";
				flag = true;
				if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom",
						GiveStudentScoreItemActivity.this))) {
					Bitmap bm = ChangeColorUtil.getPic("kai_three.png");
					Drawable drawable = new BitmapDrawable(bm);

					if (bm != null) {
						/*
						 * 下面的参数主要为对于的drawable设置一个固定的大小，左 上 右 下
						 */
						drawable.setBounds(0, 0, 120, 55);
						tv_niming.setCompoundDrawables(null, null, drawable, null);
					}
				} else {
					leftimage(R.drawable.laji, tv_niming);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the resource, gives it a fixed 120 by 55 pixel bound and places it at the right end of
	 * the text view, replacing any other compound drawables.
	 */
	public void leftimage(int resId, TextView tv_bac) {
		Drawable leftDrawable = this.getResources().getDrawable(resId);
		// 这一步必须要做,否则不会显示.

		leftDrawable.setBounds(0, 0, 120, 55);
		tv_bac.setCompoundDrawables(null, null, leftDrawable, null);
	}

	/**
	 * Returns result code 200 with an empty intent and closes the screen.
	 */
	public void submit() {
		Intent intent = new Intent();
		this.setResult(200, intent);
		this.finish();
	}

	/**
	 * Fills the read-only view from a fetched evaluation; an empty comment shows a placeholder
	 * text instead.
	 */
	public void getInfor(getEvaluationDetailBean bean) {// 已经评价 取得评价
		if (TextUtils.isEmpty(bean.getComment())) {
			ed_say.setText("暂无评论");
		} else {
			ed_say.setText(bean.getComment());
		}
		if (bean.getIsanonymous().equals("1")) {

			if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom",
					GiveStudentScoreItemActivity.this))) {
				// The custom anonymity image is read from the directory stored under the
				// "fileName" preference; a missing file yields a null bitmap and no icon change.
				String uri = SPFUtile.getSharePreferensFinals("fileName",
						GiveStudentScoreItemActivity.this) + "/" + "kai_three.png";// 这里使用你的图片名字即可

				Bitmap bitmap = BitmapFactory.decodeFile(uri);

				Drawable bm = new BitmapDrawable(bitmap);
				if (bitmap != null) {
					/*
					 * 下面的参数主要为对于的drawable设置一个固定的大小，左 上 右 下
					 */
					bm.setBounds(0, 0, 120, 55);
					tv_niming.setCompoundDrawables(null, null, bm, null);
				}
			} else {
				leftimage(R.drawable.laji, tv_niming);
			}

			// Both branches disable the anonymity toggle so a stored rating cannot be flipped.
			tv_niming.setEnabled(false);
		} else {
			leftimage(R.drawable.c_pic, tv_niming);
			tv_niming.setEnabled(false);
		}
		// Appended in the same order as titles so the adapter can match each value to its row.
		list_value.add(bean.getLeadership());
		list_value.add(bean.getEffect());
		list_value.add(bean.getCommunicate());
		list_value.add(bean.getImpliment());
		list_value.add(bean.getProfession());
		list_value.add(bean.getExpression());

		// Uses the type set in initView, which is "1" on this path, so the adapter shows the
		// values without allowing edits.
		adapter = new GiveStudentScoreAdapter(GiveStudentScoreItemActivity.this, titles, new GiveStudentScoreAdapter.changeTextBac() {// 进行回调 获取每次选择的是几分

			@Override
			public void changeTextBack(int i, RadioButton upModifyAdapter, boolean bool, String title) {
				if (bool == true) {
					if (i == 0) {
						map.put("leadership", title);// 领导力
					} else if (i == 1) {
						map.put("effect", title);// 影响力
					} else if (i == 2) {
						map.put("communicate", title);// '沟通力
					} else if (i == 3) {
						map.put("impliment", title);// '执行力
					} else if (i == 4) {
						map.put("profession", title);// '专业度
					} else if (i == 5) {
						map.put("expression", title);// '表达能力
					}
				}
			}
		}, list_value, type);
		student_listview.setAdapter(adapter);
	}

}
