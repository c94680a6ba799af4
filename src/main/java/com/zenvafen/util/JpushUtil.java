package com.zenvafen.util;

import android.content.Context;
import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送别名: the member id is the push alias, so the server can push to one member.
 */
public class JpushUtil {
	private static final String TAG = "JpushUtil";
	private Context context;

	public JpushUtil(Context context) {
		this.context = context;
	}

	public void setAlias() {
		JPushInterface.setAlias(context, SPFUtile.getSharePreferensFinals("memid", context),
				new TagAliasCallback() {
					@Override
					public void gotResult(int responseCode, String alias, Set<String> tags) {
						// 0 is set; anything else stays unset until the next login or start.
						if (responseCode != 0) {
							Log.i(TAG, "set alias failed: " + responseCode);
						}
					}
				});
	}
}
