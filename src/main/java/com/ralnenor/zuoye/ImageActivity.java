/*
 * Displays one image full screen under a title bar. onCreate registers the activity with
 * MyApplication, sets the title from the "title" extra and tints the bar with the theme color. The
 * WebView loads a bundled showImg.html page, and when it finishes loading, the client calls that
 * page's showImg JavaScript function with the "url" extra. The left button closes the screen.
 */
package com.ralnenor.zuoye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

@SuppressLint("SetJavaScriptEnabled")
public class ImageActivity extends Activity implements View.OnClickListener{
	private Button leftBtn;
	private Button rightBtn;
	TextView title;
	WebView webview;
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_fragment);
		application = (MyApplication)getApplicationContext();
		application.addActivity(ImageActivity.this);
		initView();	
		changeColer();
	}
	
	public void changeColer(){
		changeColorUtil = new ChangeColorUtil(ImageActivity.this);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	private void initView(){
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);

		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(ImageActivity.this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);

		webview = (WebView) findViewById(R.dimen.content_txt_small);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("file:///android_asset/showImg.html");
		
		webview.setWebViewClient(new WebViewClient(){
			public void onPageFinished(WebView view, String url) {
				String imageUrl = getIntent().getStringExtra("url");
				// keep the url inside the JavaScript string literal
				if (imageUrl != null) {
					// Backslashes are doubled before quotes are escaped; in the other order, the
					// backslash added before each quote would be doubled as well. Example: a'b
					// becomes a\'b. A null url is concatenated as the text null.
					imageUrl = imageUrl.replace("\\", "\\\\").replace("'", "\\'");
				}
				webview.loadUrl("javascript:showImg('"+imageUrl+"'"+")");
				super.onPageFinished(view, url);
			};
		});
	}
	
	
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		// Only the left title-bar button is given this listener, so it is the only case handled.
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		if(webview!=null){
			webview.stopLoading();
			webview.clearView();
		}
		webview.destroy();
		webview = null;
		super.onDestroy();
	}
}
