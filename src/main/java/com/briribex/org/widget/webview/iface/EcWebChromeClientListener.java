package com.briribex.org.widget.webview.iface;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.briribex.org.widget.webview.utils.EcWebViewMode;

/**
 * Description:客户端事件标志
 */

public interface EcWebChromeClientListener {

    /**
     * @desc: 打开新界面
     */
    boolean newLoadUrl(EcWebViewMode pMode, String pTag, String pValue);

    /**
     * @desc: 关闭界面
     */
    void closeUrlView(EcWebViewMode pMode, String pTag);

    /**
     * @desc: 页面后退
     */
    void goBack();

    /**
     * @desc: 设置页面标题
     */
    String setWebViewTitle();

    /**
     * @desc: 获取页面标题
     */
    void getWebViewTitle(String pTitle);

    /**
     * @desc: 设置本地数据
     */
    void putLocal(String pKey, String pValue);

    /**
     * @desc: 获取本地数据
     */
    String getLocal(String pKey);

    /**
     * @desc: 处理窗口创建-(弹出窗)
     */
    boolean onJsShowDialog(EcWebViewMode pMode, WebView pWebView, String pUrl, String pTitle, JsResult pJsResult);
}
