package com.zenvafen.homeutil;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.zenvafen.asyn.GetMembalAsyn;

import java.util.Map;

/**
 * 支付宝支付: pays an order string signed by the server. Only result "9000" is a payment, and
 * only then is the balance fetched again; any other result tells the user and changes nothing.
 */
public class ZhiFuBaoUtils {
	private Activity activity;
	private RequestQueue mQueue;

	public ZhiFuBaoUtils(Activity activity, RequestQueue mQueue) {
		this.activity = activity;
		this.mQueue = mQueue;
	}

	public void payV2(final String orderInfo) {
		// PayTask blocks until the payment page closes, so it runs off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				final Map<String, String> result = alipay.payV2(orderInfo, true);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String resultStatus = result == null ? null : result.get("resultStatus");
						if (TextUtils.equals(resultStatus, "9000")) {
							Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
							// 刷新余额
							new GetMembalAsyn(activity).postHttp(mQueue);
						} else {
							Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
