/*
 * Collects feedback text and submits it through YiJianaysn on the application's shared request
 * queue. changeColor must run after initView, because it recolors submit_tv, which initView
 * assigns. yijian confirms success and empties the field.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.YiJianaysn;
import com.zenvafen.util.ChangeColorUtil;

public class YiJianActivity extends Activity implements View.OnClickListener{

	private RelativeLayout title_bar_layout; // 标题颜色

	private TextView title, submit_tv;
	private Button leftBtn, rightBtn;
	private EditText yijian_et;
	ChangeColorUtil changeColorUtil;
	MyApplication application;
	RequestQueue mQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yqlb_item);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		submit_tv.setBackgroundColor(changeColorUtil.color());

	}

	private void initView() {

		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("意见反馈");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		yijian_et = (EditText)findViewById(com.calranix.R.id.phone_item);
		submit_tv = (TextView)findViewById(com.calranix.R.id.jinmi_item);
		submit_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.jinmi_item:
			// The input is trimmed before the check, so text made only of whitespace counts as
			// empty and only brings up the prompt toast.
			if("".equals(yijian_et.getText().toString().trim())){
				Toast.makeText(YiJianActivity.this, "请输入反馈意见", Toast.LENGTH_SHORT).show();
			}else{
				// The trimmed text is URI-encoded with Uri.encode before it is handed to the
				// request.
				new YiJianaysn(YiJianActivity.this).postHttp(mQueue, Uri.encode(yijian_et.getText().toString().trim()));
			}
			break;
		default:
			break;
		}

	}
	/**
	 * Runs after a successful submit: it shows a confirmation toast and clears the input, leaving
	 * the field empty for the next entry.
	 */
	public void yijian(){
		Toast.makeText(YiJianActivity.this, "反馈成功!", Toast.LENGTH_SHORT).show();
		yijian_et.setText("");
	}

}
