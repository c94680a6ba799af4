/*
 * Shows a web page inside the app. The url extra is appended to a fixed base address and loaded in
 * a WebView, the title extra fills the title bar, and the left button closes the screen. initData
 * installs listeners that keep links in the view, make back walk the page history and drive a
 * progress bar. onDestroy tears the WebView down before the activity ends.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

public class XiangxiActivity extends Activity implements View.OnClickListener {

	private Button leftBtn, rightBtn;

	private TextView title_text;

	ChangeColorUtil changeColorUtil;

	MyApplication application;

	private RelativeLayout title_bar_layout;
	private WebView webView;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijian);

		changeColorUtil = new ChangeColorUtil(XiangxiActivity.this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(XiangxiActivity.this);

		initView();
		changeColor();
	}

	public void changeColor() {

		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {

		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);

		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);

		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);

		progressBar = (ProgressBar) findViewById(com.calranix.R.id.fuzhi);
		webView = (WebView) findViewById(com.calranix.R.id.tv_phone);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		title_text.setText(getIntent().getStringExtra("title"));
	
		// A missing url extra turns into the text "null" in the concatenation, so the base address
		// followed by "null" would be loaded.
		initData(getIntent().getStringExtra("url"));

	}

	private void initData(String url) {
		webView.loadUrl("http://app.example/genii/" + url);
		webView.requestFocus();


		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same view and returning true keeps navigation inside
				// the WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

		});

		webView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back steps through page history while there is some; returning false otherwise
				// lets the activity handle back and close.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
					webView.goBack();
					return true;
				}
				return false;
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);
				// At 100 the bar hides; a lower value, such as the start of the next page load,
				// shows it again.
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
		// Stops and destroys the WebView before super.onDestroy, and the field is nulled
		// afterwards so nothing else uses the destroyed view.
		if (webView != null) {
			webView.stopLoading();
			webView.clearView();
			webView.destroy();
		}
		webView = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();

			break;

		default:
			break;
		}

	}

}
