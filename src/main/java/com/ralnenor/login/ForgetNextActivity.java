/*
 * This screen is the second reset step, where the new password is entered twice. Each field has an
 * eye button that toggles plain or masked display. Submit requires 6–16 characters and matching
 * entries, then posts the phone, the AES-encrypted password, the verification code and "1" through
 * Resetpwdeasyn. success(LoginModel) stores the returned session and the new password. In forgot
 * mode (type "true") it then requests welcome/class settings through GetClassIdasyn. In change
 * mode it clears the login-flow activities. getClassId saves those settings, opens MainActivity,
 * logs in, registers the push alias and closes the login-flow screens.
 */
package com.ralnenor.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralnenor.R;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassIdasyn;
import com.zenvafen.asyn.Resetpwdeasyn;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.AES;
import com.zenvafen.util.JpushUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;

public class ForgetNextActivity extends Activity implements android.view.View.OnClickListener{
	private Button leftBtn;
	EditText ed_setpassword,ed_setpassword_two;
	TextView  textview_next,eye_tv,eye_tv_two;
	private TextView title;
	RequestQueue mQueue;
	MyApplication myApplication;
	/**
	 * When false, the first field is masked. Each eye tap flips it, and isClose_two does the same
	 * for the second field.
	 */
	public boolean isClose=false;
	public boolean isClose_two=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_funddepth_depthfragment_changetwo);
		mQueue = Volley.newRequestQueue(ForgetNextActivity.this);
		myApplication=(MyApplication)getApplicationContext();
		myApplication.addLoginActivity(this);
		myApplication.addActivity(this);
		initView();
	}

	private void initView() {
		title=(TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		if(getIntent().getStringExtra("type").equals("true")){
			title.setText("忘记密码");
		}else{
			title.setText("修改密码");
		}
		leftBtn=(Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		ed_setpassword=(EditText)findViewById(com.calranix.R.id.add_slideshow_linear);
		ed_setpassword_two=(EditText)findViewById(com.calranix.R.id.bottom_tv);
		eye_tv=(TextView)findViewById(com.calranix.R.id.add_view_linear);
		eye_tv.setOnClickListener(this);
		eye_tv_two=(TextView)findViewById(com.calranix.R.id.search_rl);
		eye_tv_two.setOnClickListener(this);
		textview_next=(TextView)findViewById(com.calranix.R.id.textview_submitimage);
		textview_next.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.textview_submitimage:
			// Length is checked first, so an empty or 3-character first entry shows the length
			// message before any mismatch check.
			if(ed_setpassword.getText().length()<6||ed_setpassword.getText().length()>16){
				Toast.makeText(ForgetNextActivity.this, "密码长度为6~16位", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(ed_setpassword.getText().toString())||TextUtils.isEmpty(ed_setpassword_two.getText().toString())||!ed_setpassword.getText().toString().equals(ed_setpassword_two.getText().toString())){
				Toast.makeText(ForgetNextActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
			}else if(!TextUtils.isEmpty(ed_setpassword.getText().toString())&&!TextUtils.isEmpty(ed_setpassword_two.getText().toString())&&ed_setpassword.getText().toString().equals(ed_setpassword_two.getText().toString())){
				AES aes=new AES();
				// Both entries are equal at this point, so encrypting the second one sends the
				// same value. Phone and vcode come from the extras set by
				// ForgetActivity.verifyVcode.
				new Resetpwdeasyn(ForgetNextActivity.this).postHttp(mQueue,getIntent().getStringExtra("phone"), aes.encrypt(ed_setpassword_two.getText().toString().getBytes()), getIntent().getStringExtra("vcode"), "1");
			}
			break;
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.add_view_linear:
			// The display mode and icon follow the current flag, and the flag is flipped
			// afterwards.
			if (!isClose) {
				//选择状态   显示明文--设置为可见的密码
				ed_setpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				//设置图片
				eye_tv.setBackgroundResource(R.drawable.yinyue_pic);
			}else{
				eye_tv.setBackgroundResource(R.drawable.btn_bg_kkhy);
				//隐藏密码
				ed_setpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// Flipping after the switch means the next tap takes the other branch.
			isClose=!isClose?true:false;
			ed_setpassword.postInvalidate();
			//切换后将EditText光标置于末尾
			CharSequence charSequence = ed_setpassword.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			
			break;
			case com.calranix.R.id.search_rl:
				// Same toggle as above, but for the confirmation field and its own flag.
				if (!isClose_two) {
					//选择状态   显示明文--设置为可见的密码
					ed_setpassword_two.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					//设置图片
					eye_tv_two.setBackgroundResource(R.drawable.yinyue_pic);
					
					
				}else{
					eye_tv_two.setBackgroundResource(R.drawable.btn_bg_kkhy);
					//隐藏密码
					ed_setpassword_two.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				isClose_two=!isClose_two?true:false;
				ed_setpassword_two.postInvalidate();
				//切换后将EditText光标置于末尾
				CharSequence charSequence_two = ed_setpassword_two.getText();
				if (charSequence_two instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence_two;
					Selection.setSelection(spanText, charSequence_two.length());
				}
				
				break;
		default:
			break;
		}
		
	}
	public void success(LoginModel loginModel) {
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("token",loginModel.getToken());
		map.put("memno",loginModel.getMemno());
		map.put("memid",loginModel.getMemid());
		map.put("memname",loginModel.getMemname());
		map.put("filepath",loginModel.getFilepath());
		map.put("userSig",loginModel.getUserSig());
		map.put("phone",getIntent().getStringExtra("phone"));
		// The password is stored as typed. DialogActivity reads this key and encrypts it before
		// posting a re-login.
		map.put("password",ed_setpassword.getText().toString());
		map.put("invitationcode", loginModel.getInvitationcode());
		SPFUtile.saveSharePreferensFinals(map, ForgetNextActivity.this);
		// In forgot mode, the app still needs its welcome/class settings before entering the main
		// screen. In change mode the user is already inside, so only the login-flow screens are
		// closed.
		if (getIntent().getStringExtra("type").equals("true")) {
			new GetClassIdasyn(ForgetNextActivity.this).postHttp(mQueue);
		} else {
			myApplication.clearLoginActivity();
		}
		
		
	}
	/**
	 * The settings are saved before MainActivity starts. login(), forceOffline() and the push
	 * alias follow, and clearing the login-flow list last closes this screen and ForgetActivity,
	 * both registered through addLoginActivity.
	 */
	public void getClassId(String welcome_msg, String welcome_code,String welcome_class_id,String welcome_version_notice,String welcome_app_url,String welcome_force_update){
		HashMap<String,String> hashMap=new HashMap<String,String>();
		hashMap.put("welcome_msg",welcome_msg);
		hashMap.put("welcome_code",welcome_code);
		hashMap.put("welcome_class_id",welcome_class_id);
		hashMap.put("welcome_version_notice",welcome_version_notice);
		hashMap.put("welcome_app_url",welcome_app_url);
		hashMap.put("welcome_force_update",welcome_force_update);
		SPFUtile.saveSharePreferensFinals(hashMap, ForgetNextActivity.this);
		Intent intent =new Intent(this, MainActivity.class);
		startActivity(intent);
		myApplication.login();
		myApplication.forceOffline();
		new JpushUtil(ForgetNextActivity.this).setAlias();
		myApplication.clearLoginActivity();
	}

	@Override
	protected void onDestroy() {
		// The queue is stopped before super so pending reset or settings requests are stopped
		// along with the screen.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
