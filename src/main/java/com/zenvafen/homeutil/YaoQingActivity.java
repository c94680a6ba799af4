/*
 * Shows the user's invitation code, an invite link and a QR image, all built from the
 * "invitationcode" intent extra. The user can copy the code or the link, share the link, or open
 * YQLBActivity. onCreate runs initView before changeColor, because changeColor recolors the three
 * action views that initView assigns, and they would still be null otherwise. onClick dispatches
 * on view id, and both copy actions go through copyText with a type string that decides whether
 * the text is trimmed.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class YaoQingActivity extends Activity implements View.OnClickListener{

	private RelativeLayout title_bar_layout; // 标题颜色
	private TextView title,copy_url,share_friend,copy_yqm;
	private TextView wdyqm,tv_url,shuoming;
	private Button leftBtn;
	private ImageView share_qrcode;
	private TextView liebiao;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	MyApplication application;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yqlb);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		changeColor();
	}
	public void changeColor(){
		title_bar_layout = (RelativeLayout)findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		copy_url.setBackgroundColor(changeColorUtil.color());
		share_friend.setBackgroundColor(changeColorUtil.color());
		copy_yqm.setBackgroundColor(changeColorUtil.color());
	}

	private void initView(){
		title = (TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("邀请");
		leftBtn = (Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		tv_url = (TextView)findViewById(com.calranix.R.id.copy_yqm);
		copy_url = (TextView)findViewById(com.calranix.R.id.shuoming_two);
		copy_url.setOnClickListener(this);  //复制URL地址
		share_qrcode = (ImageView)findViewById(com.calranix.R.id.liebiao);
		share_friend = (TextView)findViewById(com.calranix.R.id.yijian_et);
		share_friend.setOnClickListener(this); //分享给好友
		wdyqm = (TextView)findViewById(com.calranix.R.id.submit_tv);
		copy_yqm = (TextView)findViewById(com.calranix.R.id.top_rl);
		copy_yqm.setOnClickListener(this); //复制邀请码
		// The same extra feeds the shown code, the link text, the QR image path and the share
		// link, so a missing extra affects all four.
		wdyqm.setText(getIntent().getStringExtra("invitationcode"));
		tv_url.setText("http://www.portal.example/genii/invite/register.php?invitationcode="+ getIntent().getStringExtra("invitationcode"));
		// The QR image is loaded by the shared image loader with the application's display options
		// and no progress listener.
		ImageLoader.getInstance().displayImage("http://media.example/data/invite/"+getIntent().getStringExtra("invitationcode")+".png", share_qrcode,application.getOptions(), null);
		shuoming = (TextView)findViewById(com.calranix.R.id.pic_linear);
		// Both reward amounts are wrapped in font tags that use the theme color string from
		// ChangeColorUtil, so they match the recolored title bar.
		shuoming.setText(Html.fromHtml("邀请好友注册您将获得<font color='" + changeColorUtil.getColors() + "'>1爱豆</font>,好友得<font color='" + changeColorUtil.getColors() + "'>2爱豆</font>!"));
		liebiao = (TextView)findViewById(com.calranix.R.id.yqlb);
		liebiao.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.shuoming_two:   //复制URL地址
			// Type "1" marks link text, which copyText trims so that it starts at the link.
			copyText(tv_url.getText().toString().trim(), "1");
			break;
		case com.calranix.R.id.yijian_et:   //分享给好友
			// The shared link is the invite link plus an extra type parameter, not the text shown
			// in tv_url.
			ShareDialogUtil.shareDialog(this, "传播家庭教育智慧，解决家庭教育问题", "http://www.portal.example/genii/invite/register.php?invitationcode="+ getIntent().getStringExtra("invitationcode")+"&type=4", "您的好友向您推荐示例APP", "2");
			break;
		case com.calranix.R.id.top_rl:  //复制邀请码
			copyText(wdyqm.getText().toString().trim(), "2");
			break;
		case com.calranix.R.id.yqlb:
			Intent intent = new Intent(YaoQingActivity.this,YQLBActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	public void copyText(String txt,String type){
		ClipboardManager clips = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		String url_txt = txt;
		if(!TextUtils.isEmpty(url_txt)){
			if("1".equals(type)){
				url_txt = url_txt.substring(url_txt.indexOf("http://"), url_txt.length());
			}
			clips.setText(url_txt);
			Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
		}
	}
}
