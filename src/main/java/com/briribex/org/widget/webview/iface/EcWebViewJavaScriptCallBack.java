package com.briribex.org.widget.webview.iface;

/**
 * Description:JavaScript取值回调
 */

public interface EcWebViewJavaScriptCallBack {

    /**
     * @desc: 页面返回的值
     */
    void callBackValue(Object pValue);
}
