// Stand-in for com.tencent.TIMConversation of the Tencent IM SDK (not served by any registry
// here): a conversation with one peer (a user or a group id).
package com.tencent;

public class TIMConversation {
	private TIMConversationType type;
	private String peer;

	TIMConversation(TIMConversationType type, String peer) {
		this.type = type;
		this.peer = peer;
	}

	/**
	 * Sends as the logged-in user: the callback answers and, while that user is in the group, the
	 * message goes to every registered TIMMessageListener, both on the main thread. Without a
	 * login the callback gets an error.
	 */
	public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
		TIMManager.getInstance().send(peer, msg, callback);
	}
}
