/*
 * Shows the instructions screen for one of two tests, picked by the paper_id extra: "1" leads to
 * the MBTI screens and any other value to the DISC screens. initView binds the views, sets the
 * logo and caption for that branch and starts a getCharacterTestInfoasyn request with "1" or "2".
 * When success is called, it stores the returned list and fills the list view. Tapping a row opens
 * the matching result screen with that row's is_first_time value, and tapping enter opens the
 * matching test screen. The launching intent must carry paper_id, because each branch calls equals
 * on it directly.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.getCharacterTestInfoasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class TestInforActivity extends Activity implements View.OnClickListener {

	private Button leftBtn, rightBtn;

	private TextView title, shuoming, logo, information;

	ChangeColorUtil changeColorUtil;

	MyApplication application;

	RequestQueue mQueue;

	private RelativeLayout title_bar_layout;

	private NoScrollListView listview;
	private ImageView one_line, two_line;

	private TextView enter;

	/**
	 * Starts empty and is replaced, not appended to, by success; the row click handler reads it by
	 * position.
	 */
	List<CePingListModel> list = new ArrayList<CePingListModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploadingdata_two);

		changeColorUtil = new ChangeColorUtil(TestInforActivity.this);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(TestInforActivity.this);

		// initView must run before changeColor, which tints enter; in the other order changeColor
		// would get a null view.
		initView();
		changeColor();
	}

	public void changeColor() {

		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

		ChangeColorUtil.BitmapDra(enter, changeColorUtil.color(), 30.0F);

	}

	private void initView() {

		one_line = (ImageView) findViewById(com.calranix.R.id.two_line);
		two_line = (ImageView) findViewById(com.calranix.R.id.three_line);

		listview = (NoScrollListView) findViewById(com.calranix.R.id.pop_timelistview);
		listview.setFocusable(false);

		listview.setDividerHeight(0);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {

				// The tapped position indexes the list from the last success call, which also
				// built the adapter, so the row and the list entry line up.
				if (getIntent().getStringExtra("paper_id").equals("1")) {
					Intent intent = new Intent(TestInforActivity.this,
							MBTIResultActivity.class);
					intent.putExtra("paper_id",
							getIntent().getStringExtra("paper_id"));
					intent.putExtra("paper_id",
							getIntent().getStringExtra("paper_id"));

					intent.putExtra("title", getIntent()
							.getStringExtra("title"));
					intent.putExtra("firstTime", list.get(pos)
							.getIs_first_time());

					startActivity(intent);
				} else {
					Intent intent = new Intent(TestInforActivity.this,
							DISCResultActivity.class);
					intent.putExtra("paper_id",
							getIntent().getStringExtra("paper_id"));

					intent.putExtra("title", getIntent()
							.getStringExtra("title"));
					intent.putExtra("type_code",
							getIntent().getStringExtra("type_code"));
					intent.putExtra("firstTime", list.get(pos)
							.getIs_first_time());
					startActivity(intent);
				}

			}
		});

		shuoming = (TextView) findViewById(com.calranix.R.id.pic_linear);
		logo = (TextView) findViewById(com.calranix.R.id.ed_sketch);
		DensityUtil.setParamsText(TestInforActivity.this, 1080, 495, logo, 0);

		// Any paper_id other than "1", whether "2" or something unexpected, takes the DISC branch
		// and requests "2".
		if (getIntent().getStringExtra("paper_id").equals("1")) {
			logo.setBackgroundResource(R.drawable.sp_btn_enter);

			shuoming.setText("四维职业倾向测试说明");
			new getCharacterTestInfoasyn(TestInforActivity.this).postHttp(
					mQueue, "1");
		} else {
			logo.setBackgroundResource(R.drawable.duo_aa_three);
			shuoming.setText("DISC测试说明");
			new getCharacterTestInfoasyn(TestInforActivity.this).postHttp(
					mQueue, "2");
		}

		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText(getIntent().getStringExtra("title"));

		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);

		leftBtn.setOnClickListener(this);

		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);

		enter = (TextView) findViewById(com.calranix.R.id.sctu_one);
		enter.setOnClickListener(this);

		information = (TextView) findViewById(com.calranix.R.id.xiangxi_tv);
		// paperAttention comes straight from the launching intent; a missing extra passes null,
		// which TextView shows as empty text.
		information.setText(getIntent().getStringExtra("paperAttention"));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();

			break;
		// Both test screens get type_code here, whereas a row tap passes type_code only to the
		// DISC result screen.
		case com.calranix.R.id.sctu_one:
			if (getIntent().getStringExtra("paper_id").equals("1")) {
				Intent intent = new Intent(TestInforActivity.this,
						MBTIActivity.class);
				intent.putExtra("paper_id",
						getIntent().getStringExtra("paper_id"));

				intent.putExtra("title", getIntent().getStringExtra("title"));
				intent.putExtra("type_code",
						getIntent().getStringExtra("type_code"));

				startActivity(intent);
			} else {
				Intent intent = new Intent(TestInforActivity.this,
						DISCActivity.class);
				intent.putExtra("paper_id",
						getIntent().getStringExtra("paper_id"));

				intent.putExtra("title", getIntent().getStringExtra("title"));
				intent.putExtra("type_code",
						getIntent().getStringExtra("type_code"));

				startActivity(intent);
			}

		default:
			break;
		}

	}

	/**
	 * Replaces list and builds a new adapter on each call. The two divider images are shown only
	 * for a non-empty list and are not hidden here, so an empty result after a non-empty one
	 * leaves them visible.
	 */
	public void success(List<CePingListModel> list) {
		this.list = list;
		if (list.size() > 0) {
			one_line.setVisibility(View.VISIBLE);
			two_line.setVisibility(View.VISIBLE);
		}

		cePingListAdapter = new CePingListAdapter(TestInforActivity.this, list);
		listview.setAdapter(cePingListAdapter);
		cePingListAdapter.notifyDataSetChanged();
	}

	CePingListAdapter cePingListAdapter;
}
