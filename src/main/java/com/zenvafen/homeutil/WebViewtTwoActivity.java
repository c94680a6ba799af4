/*
 * Shows a web page in a WebView, taking the url and title from the starting Intent's extras, with
 * a progress bar and a back key that walks the page history. The "type" extra does two jobs. It
 * hides the share button when it is "-2". On tap, "-1" builds a read link from the saved memid and
 * the "docid" extra, and any other value is used as the docid of a daily link. Sharing goes
 * through ShareDialogUtil with the "content" extra as its text.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DateUtil;
import com.zenvafen.util.SPFUtile;

/**
 * 网页view
 * 
 */
public class WebViewtTwoActivity extends Activity implements View.OnClickListener {

	private Button leftBtn;
	private TextView title_text;
	private Button rightBtn;
	private WebView webView;
	private ProgressBar progressBar;
	private String url;
	private String title;
	MyApplication application;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wenjian_item);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);

		// initData loads url and sets title_text, both of which initView fills, so the order here
		// is required.
		initView();
		initData();
		changeColer();
	}


	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);

		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	/**
	 * 初始化view
	 */

	private void initView() {
		// Read before initData, which loads it; the share button later overwrites this field with
		// the share link.
		url = getIntent().getStringExtra("url");
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		// The share button shows for every type except "-2", and its listener is set in both
		// cases.
		if(!getIntent().getStringExtra("type").equals("-2")){
			rightBtn.setBackgroundResource(R.drawable.shouqi);
			rightBtn.setVisibility(View.VISIBLE);
		}else{
			rightBtn.setVisibility(View.GONE);
		}
		rightBtn.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(com.calranix.R.id.fuzhi);
		webView = (WebView) findViewById(com.calranix.R.id.tv_phone);
		// Software rendering for this WebView only; the rest of the window is unaffected.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		title_text.setText(getIntent().getStringExtra("title"));
		webView.loadUrl(url);
		webView.requestFocus();
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebViewClient() {

			// Loads every link in this same WebView instead of handing it to another app;
			// returning true marks the load as handled here.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				view.loadUrl(url);
				return true;
			}
		});
		// 点击返回时
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returns false when there is no page history, so the key is not consumed and
				// normal back handling closes the activity.
				boolean flag = false;
				// keyCode是返回键并且能返回
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& webView.canGoBack()) {
					// 后退
					webView.goBack();
					flag = true;
				}
				return flag;
			}
		});
		// 设置加载进度
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// At 100 the bar is hidden; any lower value shows it again, so a later page load
				// brings it back.
				progressBar.setProgress(newProgress);
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					if (progressBar.getVisibility() == View.GONE)
						progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}

				super.onProgressChanged(view, newProgress);

			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stops loading and destroys the WebView before the activity is torn down, then drops the
		// reference.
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
		case com.calranix.R.id.tv_post_name:

			if(getIntent().getStringExtra("type").equals("-1")){
				url="http://share-portal.example/app/importantShare/read.php?"+SPFUtile.getSharePreferensFinals("memid", this)+"&docid="+getIntent().getStringExtra("docid")+"&shareflag=1&type=6";
				title="【今日爱语】";
			}else{
				// In the daily link the type value itself fills docid.
				url="http://share-portal.example/app/showme/daily.php?docid="+getIntent().getStringExtra("type")+"&shareflag=1&type=6";
				// Today's date string is parsed and reformatted as month and day, for example
				// 03月05日 on 5 March.
				String strData = DateUtil.getDate(
						DateUtil.parseDate(DateUtil.getToday()), "MM月dd日");

				// For type "7" and title "X" on 5 March this gives 【今日爱语】X(03月05日).
				title="【今日爱语】"+ getIntent().getStringExtra("title")+"("+strData+")";
			}
				// The last argument is always "2", whichever link is shared.
				ShareDialogUtil.shareDialog(WebViewtTwoActivity.this, getIntent().getStringExtra("content"), url, title,"2");

			break;
		default:
			break;
		}
	}
}
