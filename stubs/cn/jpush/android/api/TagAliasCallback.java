// Stand-in for cn.jpush.android.api.TagAliasCallback of the JPush SDK (not served by any registry
// here): the answer to setting an alias (code 0: set).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
