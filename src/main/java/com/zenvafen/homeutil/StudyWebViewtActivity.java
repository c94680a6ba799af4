/*
 * Shows a study explanation web page inside the app. onCreate registers the activity with
 * MyApplication, binds the title bar and WebView in initView, loads the remote page with the
 * stored token in initData, then tints the title bar. Link clicks stay in the same WebView, the
 * back key walks the WebView history before leaving the activity, and a progress bar tracks
 * loading until it reaches 100. The left button closes the activity, and onDestroy stops the
 * WebView.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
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
import com.zenvafen.util.SPFUtile;

/**
 * 学习说明
 */
public class StudyWebViewtActivity extends Activity implements View.OnClickListener {
	/** 程序 */
	MyApplication application;
	/** 获取颜色值 */
	ChangeColorUtil changeColorUtil;
	private Button leftBtn;
	private Button rightBtn;
	private TextView title_text;
	/** title整体布局 */
	private RelativeLayout title_bar_layout;

	String url = "";

	private ProgressBar progressBar;// 进度条
	private WebView webView;// 用于访问网页

	/** 初始化 **/
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wenjian_item);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		changeColorUtil = new ChangeColorUtil(this);
		// initView must run before initData, because initData uses title_text, webView and
		// progressBar, which initView binds.
		initView();
		initData();
		changeColor();
	}

	// 颜色更改
	public void changeColor() {
		/** title背景的设置*/
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	// 初始化控件
	private void initView() {
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		progressBar= (ProgressBar) findViewById(com.calranix.R.id.fuzhi);
		webView=(WebView) findViewById(com.calranix.R.id.tv_phone);
	    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initData() {
		title_text.setText("学习说明");
		// The token saved in shared preferences under "token" is appended as the page's token
		// query parameter.
		webView.loadUrl("http://learn.example/genii/classLearn/LearnExplain.php?token="
				+ SPFUtile.getSharePreferensFinals("token", this));
		webView.getSettings().setJavaScriptEnabled(true);	//设置网页可以执行javascript
	    //自己处理页面的跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法所有的点击事件都会跳转到自己的WebView中
                view.loadUrl(url);
                // Returning true tells WebView the app has handled the URL; together with the
                // loadUrl above, every link opens in this WebView instead of an external browser.
                return true;
            }
        });
        //返回功能
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // The back key is consumed only while there is WebView history. On the first page
                // result stays false, so the activity's normal back handling closes it.
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    // 按下与抬起各回调一次，只在按下时后退
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        webView.goBack();
                    }
                    // The up event is consumed as well as the down event, so neither half of the
                    // key press reaches the activity while history remains.
                    result = true;
                }
                return result;
            }
        });
      //设置进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                //加载完毕进度条消失
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {//更新进度
                    // Any value below 100 makes the bar visible again, so a new page load after a
                    // finished one shows progress again.
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
	}
	@Override
	// 接口回调
	public void onClick(View v) {
		switch (v.getId()) {

		// Only the left button gets this listener, and rightBtn stays hidden.
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		default:
			break;
		}
	}
	// 停止加载WebView
		@Override
		protected void onDestroy() {
			// Stops any load still in progress before the activity goes away, then drops the field
			// reference.
			if (webView != null) {
				webView.stopLoading();
				webView.clearView();
			}
			webView = null;
			super.onDestroy();
		}
}
