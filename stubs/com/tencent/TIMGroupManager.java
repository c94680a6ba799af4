// Stand-in for com.tencent.TIMGroupManager of the Tencent IM SDK (not served by any registry
// here): joining and quitting groups as the logged-in user, kept in this process. Callbacks run
// on the main thread.
package com.tencent;

import java.util.HashSet;
import java.util.Set;

public class TIMGroupManager {
	private static TIMGroupManager instance = new TIMGroupManager();

	private Set<String> joinedGroups = new HashSet<String>();

	public static TIMGroupManager getInstance() {
		return instance;
	}

	public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callback) {
		TIMManager.getInstance().getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (!TIMManager.getInstance().isLoggedIn()) {
					callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
					return;
				}
				joinedGroups.add(groupId);
				callback.onSuccess();
			}
		});
	}

	/** The callback may be null. */
	public void quitGroup(final String groupId, final TIMCallBack callback) {
		TIMManager.getInstance().getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				joinedGroups.remove(groupId);
				if (callback != null) {
					callback.onSuccess();
				}
			}
		});
	}
}
