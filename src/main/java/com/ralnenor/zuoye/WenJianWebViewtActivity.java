/*
 * Shows a web page whose URL and title arrive as the Intent extras "url" and "title", behind a
 * themed title bar with a back button. initView loads the page only when the URL is non-empty, and
 * initData enables JavaScript and keeps followed links inside the same WebView. onPause pauses the
 * WebView through reflection, and onDestroy stops and destroys it.
 */
package com.ralnenor.zuoye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

import java.lang.reflect.InvocationTargetException;

public class WenJianWebViewtActivity extends Activity implements
		View.OnClickListener {
	MyApplication application;
	TextView title;
    RelativeLayout title_bar_layout;
    ChangeColorUtil changeColorUtil;
    private Button leftBtn;
    private Button rightBtn;
    private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added before setContentView so the views it creates, including the WebView, are drawn
		// with hardware acceleration.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(R.layout.activity_xxwebview);
		application=(MyApplication) getApplicationContext();
		application.addActivity(this);
		
		initView();
		changeColer();
	}
	/*** 改变颜色 **/
		public void changeColer() {
			changeColorUtil = new ChangeColorUtil(this);
			title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);

			title_bar_layout.setBackgroundColor(changeColorUtil.color());

		}
		private void initView() {
			 // 标题
	        title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
	        title.setText(getIntent().getStringExtra("title"));
	        //左边按钮
	        leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
	        leftBtn.setBackgroundResource(R.drawable.arrow_right);
	        leftBtn.setVisibility(View.VISIBLE);
	        leftBtn.setOnClickListener(this);
	        //右边按钮
	        rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
	        rightBtn.setVisibility(View.GONE);
	        
	        webView=(WebView) findViewById(com.calranix.R.id.tv_phone);
	        // With a missing or empty "url" extra, the WebView stays unconfigured and blank.
	        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
	        	initData(getIntent().getStringExtra("url"));
			}
			
		}
		@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
		private void initData(String url) {
			
			WebSettings webSet = webView.getSettings();
			webSet.setJavaScriptEnabled(true);
			webSet.setPluginState(WebSettings.PluginState.ON);
			webSet.setLoadWithOverviewMode(true);

			// 加载网页
			webView.loadUrl(url);
			webView.requestFocus();

			// Loading the URL in the same view and returning true keeps every link navigation
			// inside this WebView instead of handing it to another app.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					view.loadUrl(url);
					return true;
				}
			});
			webView.setWebChromeClient(new WebChromeClient());
			
			
		}
		
		@Override
	    protected void onDestroy() {

	        if (webView != null) {
	            webView.stopLoading();
	            webView.clearView();
	        }
	        // destroy releases the WebView's resources, and the field is then nulled so the
	        // destroyed view is not reused.
	        webView.destroy();
	        webView = null;
	        super.onDestroy();
	    }
	    @Override
	    protected void onPause() {
	        super.onPause();
	        try {
	            // Calls WebView.onPause by name through reflection; any reflection failure is
	            // printed and ignored, so the activity still pauses.
	            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
	        } catch (IllegalAccessException e) {
	            e.printStackTrace();
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        } catch (InvocationTargetException e) {
	            e.printStackTrace();
	        } catch (NoSuchMethodException e) {
	            e.printStackTrace();
	        }
	    }
	@Override
	public void onClick(View arg0) {
		// Only the left title button is handled; it closes the page.
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;

		default:
			break;
		}
		
	}
}
