package com.briribex.org.widget.webview.iface;

import android.view.KeyEvent;

/**
 * Description:客户端事件标志
 */

public interface EcWebViewClientListener {

    /**
     * @desc: 加载资源
     */
    void loadResourse(String pUrl);

    /**
     * @desc: 是否需要处理按键事件
     */
    boolean overrideKeyEvent(KeyEvent pKeyEvent);
}
