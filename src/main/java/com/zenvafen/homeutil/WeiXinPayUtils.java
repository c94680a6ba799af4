/*
 * Sends a WeChat payment request. The constructor stores the activity and calls toPay, which
 * creates and registers the API object. testWxPay checks that WeChat is installed and recent
 * enough, then sends a PayReq built from the caller's partner id, nonce, timestamp, prepay id and
 * signature, with the app id and package value fixed.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXinPayUtils {

	private IWXAPI api;
	private Activity activity;

	public WeiXinPayUtils(Activity context) {
		activity = context;
		toPay();

	}

	/**
	 * testWxPay reads api, so this must run first; the constructor already calls it.
	 */
	public void toPay() {
		api = WXAPIFactory.createWXAPI(activity, null);
		api.registerApp("YOUR_WECHAT_APP_ID");

	}

	/**
	 * Each failed check shows a toast and returns without sending anything.
	 */
	public void testWxPay(String partnerid, String noncestr, String timestamp,
			String prepayid, String sign) {
		if (!api.isWXAppInstalled()) {
			Toast.makeText(activity, "请检测是否安装微信APP", Toast.LENGTH_SHORT).show();
		} else {
			// minimum WeChat API level that supports payment
			boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
			if (!isPaySupported) {
				Toast.makeText(activity, "请检测是否安装最新版本微信APP",
						Toast.LENGTH_SHORT).show();
			} else {
				PayReq req = new PayReq();

				req.appId = "YOUR_WECHAT_APP_ID";

				req.partnerId = partnerid;
				req.prepayId = prepayid;
				// Fixed string that the WeChat app-payment request expects in this field.
				req.packageValue = "Sign=WXPay";
				req.nonceStr = noncestr;
				req.timeStamp = timestamp;
				req.sign = sign;
				api.sendReq(req);
			}
		}

	}

}
