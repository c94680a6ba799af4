// Stand-in for com.tencent.TIMManager of the Tencent IM SDK (not served by any registry here). A
// small working replacement inside the process: login and logout of one user, conversations, and
// group messages delivered to every registered TIMMessageListener while the logged-in user is in
// the group (TIMGroupManager). Every callback and delivery runs on the main thread.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {
	/** Error code for a call that needs a logged-in user. */
	static final int ERR_NOT_LOGGED_IN = 6014;

	private static TIMManager instance = new TIMManager();

	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private Context context;
	private boolean storage = true;
	private String loginUser = "";
	private List<TIMMessageListener> messageListeners = new ArrayList<TIMMessageListener>();
	private TIMUserStatusListener userStatusListener;

	public static TIMManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public void disableStorage() {
		storage = false;
	}

	/** Logs in as the user's identifier; an empty identifier is refused. */
	public void login(int sdkAppId, final TIMUser user, String userSig, final TIMCallBack callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(user.getIdentifier())) {
					callback.onError(6011, "invalid identifier");
					return;
				}
				loginUser = user.getIdentifier();
				callback.onSuccess();
			}
		});
	}

	public void logout(final TIMCallBack callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				loginUser = "";
				callback.onSuccess();
			}
		});
	}

	/** The identifier logged in, or "" when nobody is. */
	public String getLoginUser() {
		return loginUser;
	}

	public void setUserStatusListener(TIMUserStatusListener listener) {
		userStatusListener = listener;
	}

	public synchronized void addMessageListener(TIMMessageListener listener) {
		messageListeners.add(listener);
	}

	public synchronized void removeMessageListener(TIMMessageListener listener) {
		messageListeners.remove(listener);
	}

	public TIMConversation getConversation(TIMConversationType type, String peer) {
		return new TIMConversation(type, peer);
	}

	boolean isLoggedIn() {
		return !TextUtils.isEmpty(loginUser);
	}

	Handler getMainHandler() {
		return mainHandler;
	}

	/**
	 * Not an app call: the IM service's server side, which the app's backend (its stand-in in
	 * stubs/backend) uses to put a message into a group as an account of its choosing ("admin" for
	 * its own notices). Delivered on the main thread while the logged-in user is in the group.
	 */
	public void sendGroupMessage(final String groupId, final String sender, final TIMMessage msg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				msg.sender = sender;
				deliver(groupId, msg);
			}
		});
	}

	void send(final String groupId, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!isLoggedIn()) {
					callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
					return;
				}
				msg.sender = loginUser;
				callback.onSuccess(msg);
				deliver(groupId, msg);
			}
		});
	}

	/** To every registered TIMMessageListener, when the logged-in user is in the group. */
	private void deliver(String groupId, TIMMessage msg) {
		if (!TIMGroupManager.getInstance().isMember(groupId, loginUser)) {
			return;
		}
		List<TIMMessageListener> listeners;
		synchronized (this) {
			listeners = new ArrayList<TIMMessageListener>(messageListeners);
		}
		for (TIMMessageListener listener : listeners) {
			List<TIMMessage> msgs = new ArrayList<TIMMessage>();
			msgs.add(msg);
			listener.onNewMessages(msgs);
		}
	}
}
