/*
 * Lets the user report a comment. It shows the reported text, nickname and avatar taken from
 * intent extras, and offers seven reasons in a grid. Tapping a reason records its index in count
 * and sets flag, and submit is refused until that has happened. The submit sends the reason label,
 * the optional free text and the report_type extra through AddReportAsyn, and sp_member_id is the
 * success callback that toasts and closes.
 */
package com.fenvilor.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 举报
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiReportActivity extends Activity implements OnClickListener {
	RequestQueue mQueue;
	MyApplication application;
	EditText ed_report;
	TextView report_textview, report_context, report_name, title_text;
	GridView report_gridview;
	CaisiReportGridViewAdapter adapter;
	CircleImageView report_image;
	Button leftBtn;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	private int count;
	/**
	 * Grid order matters, because count indexes this array and indexes 1, 5 and 6 open the
	 * free-text box.
	 */
	String[] sContent = new String[] { "垃圾营销", "不实信息", "有害信息", "违法信息",
			"淫秽色情", "人身攻击我", "其他" };
	boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisitijiaoobject);
		application = (MyApplication) this.getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		changeColer();
	}
	public void changeColer() {
		changeColorUtil = new ChangeColorUtil(this);
		// Must run after initView, because it tints report_textview, which initView looks up.
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());	
		ChangeColorUtil.BitmapDra(report_textview, changeColorUtil.color(), 16);
	}
	// 实例化
	private void initView() {
		report_context = (TextView) findViewById(com.calranix.R.id.test_listview);
		report_context.setText(getIntent().getStringExtra("content"));
		report_name = (TextView) findViewById(com.calranix.R.id.pl_line);
		report_name.setText(getIntent().getStringExtra("nick"));
		report_image = (CircleImageView) findViewById(com.calranix.R.id.cp_line);
		// An isanonymous of "1" shows a fixed drawable. Otherwise the "memings" avatar path is
		// loaded, or a default image when that extra is empty.
		if(getIntent().getStringExtra("isanonymous").equals("1")){
			report_image.setBackground(getResources().getDrawable(R.drawable.lvse));
		}else{
		if (TextUtils.isEmpty(getIntent().getStringExtra("memings"))) {
			ImageLoader.getInstance()
					.displayImage(
							"http://cdn.example/data/upload/document/1/default_memimg.png",
							report_image, application.getOptions(), null);
		} else {
			ImageLoader.getInstance().displayImage(
					"http://cdn.example/"
							+ getIntent().getStringExtra("memings"),
					report_image, application.getOptions(), null);
		}
		}

		ed_report = (EditText) findViewById(com.calranix.R.id.textview_buutton);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("举报");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		report_textview = (TextView) findViewById(com.calranix.R.id.radioButton);
		report_textview.setOnClickListener(this);
		report_gridview = (GridView) findViewById(com.calranix.R.id.text_viewPager);
		adapter = new CaisiReportGridViewAdapter(this, sContent);
		report_gridview.setAdapter(adapter);
		report_gridview.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int index,
					long arg3) {
				flag = true;  
				count = index;
				adapter.setSelectItem(index);
				adapter.notifyDataSetChanged();

				// Choosing another reason hides the box but keeps its text, and the submit reads
				// the text whether or not the box is visible.
				if (index == 1||index==5||index==6) {
					ed_report.setVisibility(View.VISIBLE);
				} else {
					ed_report.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.radioButton:// 提交
			if (flag) {
				// The report target is the "comment_id" extra, and "report_type" is passed through
				// unchanged, for example "3" from the discussion screen.
				new AddReportAsyn(this).postHttp(mQueue,
						getIntent().getStringExtra("comment_id"),
						sContent[count], ed_report.getText().toString(),getIntent().getStringExtra("report_type"));
			} else {
				Toast.makeText(this, "请选择举报原因.", Toast.LENGTH_LONG).show();
			}
			break;
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;

		default:
			break;
		}
	}

	public void sp_member_id() {
		// Toasts that the report succeeded and closes the screen.
		Toast.makeText(this, "举报成功", Toast.LENGTH_LONG).show();
		finish();
	}
}
