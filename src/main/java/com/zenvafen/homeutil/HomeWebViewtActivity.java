/*
 * Shows one of four fixed web pages, picked by the "type" intent extra, in a full-screen WebView
 * with a themed title bar and a load progress bar. Page JavaScript can open the phone dialer
 * through the AndroidToast bridge, and links stay inside the WebView. The back button closes the
 * screen, the tinted background layout opens a share dialog, and onDestroy tears the WebView down.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

public class HomeWebViewtActivity extends Activity implements OnClickListener{
	String url="";
	MyApplication application;
	private String title, type;
	private TextView title_text;
	private ProgressBar progressBar;
	private WebView webView;
	private Button leftBtn,rightBtn;
	ChangeColorUtil changeColorUtil;
	private RelativeLayout title_bar_layout,bac_rl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wenjian_item);
		application = (MyApplication) getApplicationContext();
		// Registers this screen with the application object.
		application.addActivity(HomeWebViewtActivity.this);
		changeColorUtil = new ChangeColorUtil(HomeWebViewtActivity.this);
		initView();
		initData();
		changeColor();
	}
	//Apply the theme color to the title bar
	public void changeColor(){
		title_bar_layout = (RelativeLayout) this.findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		bac_rl = (RelativeLayout) findViewById(com.calranix.R.id.wrongdo);
		// Alpha 140 of 255 leaves the background about 55 percent opaque.
		bac_rl.getBackground().setAlpha(140);
		bac_rl.setOnClickListener(this);
		bac_rl.setVisibility(View.VISIBLE);
		// "type" must be present, or type.equals throws. A value other than "1" to "4" leaves url
		// as the empty string.
		type = getIntent().getStringExtra("type");
		if (type.equals("1")) {
			url = "http://app-host.example/genii//vip/app/1.html";
		} else if (type.equals("2")) {
			url = "http://app-host.example/genii//vip/app/2.html";
		} else if (type.equals("3")) {
			url = "http://app-host.example/genii//vip/app/3.html";
		
		} else if (type.equals("4")) {
			url = "http://app-host.example/genii//vip/app/4.html";
		}
		title = getIntent().getStringExtra("title");
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		progressBar = (ProgressBar) this
				.findViewById(com.calranix.R.id.fuzhi);
		webView = (WebView) findViewById(com.calranix.R.id.tv_phone);
		// Forces software rendering for the WebView.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initData() {
		title_text.setText(title);
		webView.loadUrl(url);
		webView.requestFocus();
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Exposes AndroidToast to page scripts under that name. Only methods marked
		// @JavascriptInterface can be called from the page.
		webView.addJavascriptInterface(new AndroidToast(), "AndroidToast");
		// Returning true after loadUrl keeps every link inside this WebView instead of handing it
		// to a browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keep navigation inside this WebView
				view.loadUrl(url);
				return true;
			}
		});
		
		// Consumes the back key only while the WebView has history. Otherwise it returns false, so
		// the activity handles back normally.
		webView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back key goes back in the WebView history when possible
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN
						&& webView.canGoBack()) {
					webView.goBack();
					return true;
				}
				return false;
			}
		});
	
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view,int progress) { 
				progressBar.setProgress(progress); 
				// The bar hides at 100 and reappears when a later load reports less than 100.
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					if (progressBar.getVisibility() == View.GONE)
						progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(progress);
				}
				super.onProgressChanged(view, progress);
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Stops, clears and destroys the WebView before the activity ends, then drops the
		// reference.
		if (webView != null) {
			webView.stopLoading();
			webView.clearView();
			webView.destroy();
		}
		webView = null;
		super.onDestroy();
	}
	//Methods called from JavaScript
	public class AndroidToast {
		@JavascriptInterface
		public void getphone(String phones) {
			//--------Open the dialer with the given number--------
			Uri uris = Uri.parse("tel:"+phones);
			Intent intents = new Intent(Intent.ACTION_DIAL, uris);
			startActivity(intents);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.wrongdo:
			share();
			break;
		}
	}
		/**
		 * Builds the share link from the same type extra. For type "2" the link ends in
		 * "/vip/2.html?type=5".
		 */
		public void share(){
			ShareDialogUtil.shareDialog(HomeWebViewtActivity.this, "示例应用", 
				"http://app-host.example/genii//vip/"+type+".html?type=5", 
				"营销神器，专业陪练，职业梦想在向我招手！", "2");
		}
			
}
