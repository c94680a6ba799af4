/*
 * Lets the user write a notice for a group and post it. onCreate registers the activity with the
 * application, takes the shared request queue, then sets up the title bar and the text field. The
 * submit button sends the URL-encoded text, with the intent's group_id, through NewAddNoticeasyn.
 * dialog shows a non-cancelable prompt whose type decides what OK does: "1" only dismisses, while
 * any other type also sets result 1000 and finishes, which is what addboard uses for its success
 * message.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewAddNoticeasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SmallBlackboardActivity extends Activity implements
		View.OnClickListener {
	Button leftBtn;
	Button rightBtn;
	/**
	 * Holds the last text passed to onTextChanged; afterTextChanged reads it, so after each edit
	 * it is the field's current contents.
	 */
	private CharSequence temp;
	EditText edittext;
	RequestQueue mQueue;
	MyApplication application;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	TextView title_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_popup_bianji);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColer();
	}

	public void changeColer() {
		// Tints the title bar with the colour ChangeColorUtil returns for this activity.
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(SmallBlackboardActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}

	private void initView() {
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(SmallBlackboardActivity.this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("小黑板");
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("提交");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setVisibility(Button.VISIBLE);
		rightBtn.setOnClickListener(SmallBlackboardActivity.this);
		edittext = (EditText) findViewById(com.calranix.R.id.double_ten);
		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The warning appears only when the length is exactly 68 after an edit; the text
				// itself is not cut here.
				if (temp.length()==68) {
					dialog("超过字数限制！","1");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			// Whitespace-only input counts as empty, so a toast asks for content and nothing is
			// sent.
			if (TextUtils.isEmpty(edittext.getText().toString().trim())) {
				Toast.makeText(SmallBlackboardActivity.this, "请填写公告内容(不超过68字)",
						Toast.LENGTH_LONG).show();
				return;
			}else {
				// The untrimmed text is URL-encoded before sending, and group_id comes from the
				// launching intent.
				new NewAddNoticeasyn(SmallBlackboardActivity.this).postHttp(
						mQueue,
						getIntent().getStringExtra("group_id"),
					Uri.encode(edittext.getText().toString()));
			}
			break;
		}
	}

	public void dialog(String content,final String type) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(SmallBlackboardActivity.this, 0.8,
				-1.0);
		alertDialogBase.setMessage(content);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// Type "1" is the length warning, so OK only closes the dialog and the user keeps
				// editing. Any other type also closes the screen with result code 1000.
				if (type.equals("1")) {
					alertDialogBase.dismiss();
				}else {
					alertDialogBase.dismiss();
					setResult(1000);
					finish();
				}
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	public void addboard() {
		dialog("提交成功","0");
	}
}
