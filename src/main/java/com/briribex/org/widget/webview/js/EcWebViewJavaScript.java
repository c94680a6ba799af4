/*
 * Is the object a page reaches through the name an EcWebView registers in setJavascript. Each
 * @JavascriptInterface method forwards the page's request to a listener held by that EcWebView, or
 * to EcWebConfig storage or ToastUtil. Values go back to the page by calling the page functions
 * afterGet and afterGetLocal through loadJavaScript. Interface methods are invoked off the UI
 * thread, so work that touches the WebView is posted onto it first.
 */
package com.briribex.org.widget.webview.js;

import android.webkit.JavascriptInterface;

import com.briribex.org.widget.webview.EcWebView;
import com.briribex.org.widget.webview.utils.EcWebConfig;
import com.briribex.org.widget.webview.utils.EcWebTag;
import com.briribex.org.widget.webview.utils.ToastUtil;

/**
 * Description:基于EcWebChromeClientListener-JavaScript通信类,用于h5本地通信处理
 */

public class EcWebViewJavaScript {

    /**
     * The view whose listeners every bridge method reads; it is fixed at construction.
     */
    private EcWebView ecWebView;

    /**
     * 构造函数
     *
     * @param pEcWebView
     */
    public EcWebViewJavaScript(EcWebView pEcWebView) {
        this.ecWebView = pEcWebView;
    }

    /**
     * @desc: 普通消息-Toast
     */
    @JavascriptInterface
    public void showToast(final String pMsg) {

        ToastUtil.showToast(ecWebView.getContext(), pMsg);
    }

    /**
     * @desc: 显示进度框
     */
    @JavascriptInterface
    public void showLoading() {

        // Loading start and end share one callback, signalled by 0 here and 100 in hideLoading.
        if (ecWebView.getEcWebViewProgressListener() != null) {
            ecWebView.getEcWebViewProgressListener().onShowLoading(0);
        }
    }

    /**
     * @desc: 隐藏进度框
     */
    @JavascriptInterface
    public void hideLoading() {

        if (ecWebView.getEcWebViewProgressListener() != null) {
            ecWebView.getEcWebViewProgressListener().onShowLoading(100);
        }
    }

    /**
     * @desc: 获取值-回调
     */
    @JavascriptInterface
    public void getTextValue(final Object msg) {

        // Completes the round trip started by EcWebView.getTextValue, handing the page's value to
        // the callback stored there.
        if (ecWebView == null) {
            return;
        }
        if (ecWebView.getEcWebViewJavaScriptCallBack() != null) {
            ecWebView.getEcWebViewJavaScriptCallBack().callBackValue(msg);
        }
    }

    /**
     * @desc: 保存'字符类型'数据
     */
    @JavascriptInterface
    public void put(String key, String value) {

        EcWebConfig.put(ecWebView.getContext(), key, value);
    }

    /**
     * @desc: 获取'字符类型'数据
     */
    @JavascriptInterface
    public void get(final String key) {

        // The value is read on the bridge thread; only the script call is posted, because loadUrl
        // must run on the UI thread.
        final String value = EcWebConfig.get(ecWebView.getContext(), key);
        ecWebView.post(new Runnable() {
            @Override
            public void run() {
                // Both strings are escaped so they can sit inside the single quotes of the
                // afterGet call.
                ecWebView.loadJavaScript(String.format("afterGet('%s', '%s')", escapeJs(key), escapeJs(value)));
            }
        });
    }

    /**
     * @desc: 保存-本地数据(在app内)
     */
    @JavascriptInterface
    public void putLocal(String key, String value) {

        // Unlike getLocal, this runs directly on the bridge thread.
        if (ecWebView.getEcWebChromeClientListener() != null) {
            ecWebView.getEcWebChromeClientListener().putLocal(key, value);
        }
    }

    /**
     * @desc: 获取-本地数据(在app内)
     */
    @JavascriptInterface
    public void getLocal(final String key) {

        ecWebView.post(new Runnable() {
            @Override
            public void run() {
                String value = "";
                if (ecWebView.getEcWebChromeClientListener() != null) {
                    value = ecWebView.getEcWebChromeClientListener().getLocal(key);
                    // A missing value becomes "" rather than reaching escapeJs, which would render
                    // null as the text "null".
                    value = (value == null ? "" : value);
                }
                ecWebView.loadJavaScript(String.format("afterGetLocal('%s', '%s')", escapeJs(key), escapeJs(value)));
            }
        });
    }

    /**
     * @desc: 打开新界面
     */
    @JavascriptInterface
    public void openWeb(final String pTag, final String pValue) {

        if (pTag == null) {
            return;
        }
        if (ecWebView.getEcWebChromeClientListener() != null) {
            // An unknown or mixed-case tag is mapped by castMode (unknown tags give EcMode_Empty),
            // and the raw tag is passed along too.
            ecWebView.getEcWebChromeClientListener().newLoadUrl(EcWebTag.castMode(pTag), pTag, pValue);
        }
    }

    /**
     * @desc: 关闭界面
     */
    @JavascriptInterface
    public void closeWeb(final String pTag) {

        if (ecWebView.getEcWebChromeClientListener() != null) {
            // No null check is needed for castMode, which maps a null tag to EcMode_Empty.
            ecWebView.getEcWebChromeClientListener().closeUrlView(EcWebTag.castMode(pTag), pTag);
        }
    }

    /**
     * @desc: 转为js单引号字符串内容
     */
    private static String escapeJs(String pText) {
        // Turns null into the text "null".
        String text = String.valueOf(pText);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '_' || c == '.' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * @desc: 页面后退
     */
    @JavascriptInterface
    public void goBack() {

        // The listener's goBack runs on the UI thread.
        ecWebView.post(new Runnable() {
            @Override
            public void run() {
                if (ecWebView.getEcWebChromeClientListener() != null) {
                    ecWebView.getEcWebChromeClientListener().goBack();
                }
            }
        });
    }
}
