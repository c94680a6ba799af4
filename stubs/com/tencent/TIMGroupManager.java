// Stand-in for com.tencent.TIMGroupManager of the Tencent IM SDK (not served by any registry
// here): joining and quitting groups as the logged-in user, kept in this process with each
// group's members; a group's messages reach the app only while the logged-in user is a member.
// Callbacks run on the main thread.
package com.tencent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
	/**
	 * Not an app call: the IM service's callback to the app's backend (its stand-in in stubs/backend)
	 * after a member joins or quits a group; members are the group's members then.
	 */
	public interface MemberCallback {
		void onMembersChanged(String groupId, Set<String> members);
	}

	private static TIMGroupManager instance = new TIMGroupManager();

	private Map<String, Set<String>> groups = new HashMap<String, Set<String>>();
	private MemberCallback memberCallback;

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
				change(groupId, TIMManager.getInstance().getLoginUser(), true);
				callback.onSuccess();
			}
		});
	}

	/** The callback may be null. */
	public void quitGroup(final String groupId, final TIMCallBack callback) {
		TIMManager.getInstance().getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				change(groupId, TIMManager.getInstance().getLoginUser(), false);
				if (callback != null) {
					callback.onSuccess();
				}
			}
		});
	}

	/**
	 * Not an app call: the IM service's server side, with which the app's backend makes an account
	 * a member of a group (a live's host of its group) or takes one out, as another phone's join
	 * or quit does. Runs on the main thread.
	 */
	public void setMember(final String groupId, final String identifier, final boolean member) {
		TIMManager.getInstance().getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				change(groupId, identifier, member);
			}
		});
	}

	/** Not an app call: where the IM service sends its member callbacks. */
	public void setMemberCallback(MemberCallback callback) {
		memberCallback = callback;
	}

	boolean isMember(String groupId, String identifier) {
		return groups.containsKey(groupId) && groups.get(groupId).contains(identifier);
	}

	private void change(String groupId, String identifier, boolean join) {
		if (!groups.containsKey(groupId)) {
			groups.put(groupId, new HashSet<String>());
		}
		Set<String> members = groups.get(groupId);
		if ((join ? members.add(identifier) : members.remove(identifier)) && memberCallback != null) {
			memberCallback.onMembersChanged(groupId, new HashSet<String>(members));
		}
	}
}
