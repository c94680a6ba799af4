/*
 * Extends WebView with a JavaScript bridge and a set of listener slots that the bridge and the
 * custom clients read back. setJavascript registers an EcWebViewJavaScript object under the name
 * "briribex", and calls from the page reach the listeners stored here. Calls from Java into the
 * page go through loadJavaScript, which turns a call string into a javascript: URL. getTextValue
 * is a round trip: it stores a callback, asks the page to call the bridge, and the bridge hands
 * the page's value to that callback.
 */
package com.briribex.org.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briribex.org.widget.webview.iface.EcWebChromeClientListener;
import com.briribex.org.widget.webview.iface.EcWebViewClientListener;
import com.briribex.org.widget.webview.iface.EcWebViewErrorListener;
import com.briribex.org.widget.webview.iface.EcWebViewJavaScriptCallBack;
import com.briribex.org.widget.webview.iface.EcWebViewProgressListener;
import com.briribex.org.widget.webview.js.EcWebViewJavaScript;
import com.briribex.org.widget.webview.webkit.EcWebChromeClient;
import com.briribex.org.widget.webview.webkit.EcWebViewClient;

/**
 * Description:基于WebView扩展,用于通信处理
 */

public class EcWebView extends WebView {

    //===============缓存加载策略===============
    /**
     * 默认的加载策略,优先获取本地的缓存数据,本地数据不存在时再从网络获取数据
     */
    public static final int LOAD_DEFAULT = -1;
    /**
     * 不使用网络，仅使用本地的缓存数据,适用于离线浏览
     */
    public static final int LOAD_CACHE_ONLY = 3;
    /**
     * 完全不使用缓存，仅使用网络获取数据
     */
    public static final int LOAD_NO_CACHE = 2;
    /**
     * 优先加载缓存数据,没有缓存数据时候再从网络中获取数据
     */
    public static final int LOAD_CACHE_ELSE_NETWORK = 1;
    /**
     * Typed copies of the clients, filled by the overridden client setters or set directly; the
     * listener fields below are read through their getters by EcWebViewJavaScript.
     */
    private EcWebViewClient ecWebViewClient;
    private EcWebChromeClient ecWebChromeClient;
    private EcWebViewClientListener ecWebViewClientListener;
    private EcWebChromeClientListener ecWebChromeClientListener;
    /**
     * A single slot for the pending getTextValue result; each getTextValue call replaces it, so
     * overlapping requests all report to the last callback given.
     */
    private EcWebViewJavaScriptCallBack ecWebViewJavaScriptCallBack;
    private EcWebViewProgressListener ecWebViewProgressListener;
    private EcWebViewErrorListener ecWebViewErrorListener;
    /**
     * Defaults to true; it is only stored and returned here.
     */
    private boolean m_bIsScrollToTop = true;

    public EcWebView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public EcWebView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
    }

    public EcWebView(Context pContext) {
        super(pContext);
    }

    @Override
    public void loadUrl(String pUrl) {
        super.loadUrl(pUrl);
    }

    @Override
    public void setWebViewClient(WebViewClient pClient) {
        // Only an EcWebViewClient updates the typed reference; any other client leaves the earlier
        // stored one in place, while the WebView itself always receives the new client.
        if (pClient instanceof EcWebViewClient) {
            setEcWebViewClient((EcWebViewClient) pClient);
        }
        super.setWebViewClient(pClient);
    }

    @Override
    public void setWebChromeClient(WebChromeClient pClient) {
        if (pClient instanceof EcWebChromeClient) {
            setEcWebChromeClient((EcWebChromeClient) pClient);
        }
        super.setWebChromeClient(pClient);
    }

    /**
     * @param: bSupport  true: 使用js  false:不使用
     * @desc: 设置是否加载js-默认为不加载
     */
    public void setJavascript(boolean bSupport) {
        // With bSupport false the bridge below is still registered, but scripts are disabled and
        // cannot reach it.
        getSettings().setJavaScriptEnabled(bSupport);   //JS开关
        getSettings().setJavaScriptCanOpenWindowsAutomatically(bSupport);
        // This name must match the default that getTextValue falls back to.
        addJavascriptInterface(new EcWebViewJavaScript(this), "briribex");  //让JavaScript可以调用java中的方法
    }

    /**
     * @desc: 设置支持的缓存模式
     */
    public void setCacheMode(int nMode) {
        // nMode goes straight to WebSettings; the LOAD_ constants above hold the same values as
        // the WebSettings cache modes (-1, 1, 2, 3).
        getSettings().setCacheMode(nMode);
    }

    //================================Get/Set====================================
    public EcWebChromeClientListener getEcWebChromeClientListener() {
        return ecWebChromeClientListener;
    }

    public void setEcWebChromeClientListener(EcWebChromeClientListener pEcWebChromeClientListener) {
        this.ecWebChromeClientListener = pEcWebChromeClientListener;
    }

    public EcWebViewClient getEcWebViewClient() {
        return ecWebViewClient;
    }

    public void setEcWebViewClient(EcWebViewClient pEcWebViewClient) {
        this.ecWebViewClient = pEcWebViewClient;
    }

    public EcWebChromeClient getEcWebChromeClient() {
        return ecWebChromeClient;
    }

    public void setEcWebChromeClient(EcWebChromeClient pEcWebChromeClient) {
        this.ecWebChromeClient = pEcWebChromeClient;
    }

    public EcWebViewJavaScriptCallBack getEcWebViewJavaScriptCallBack() {
        return ecWebViewJavaScriptCallBack;
    }

    public void setEcWebViewJavaScriptCallBack(EcWebViewJavaScriptCallBack pEcWebViewJavaScriptCallBack) {
        this.ecWebViewJavaScriptCallBack = pEcWebViewJavaScriptCallBack;
    }

    public EcWebViewClientListener getEcWebViewClientListener() {
        return ecWebViewClientListener;
    }

    public void setEcWebViewClientListener(EcWebViewClientListener pEcWebViewClientListener) {
        this.ecWebViewClientListener = pEcWebViewClientListener;
    }

    public EcWebViewProgressListener getEcWebViewProgressListener() {
        return ecWebViewProgressListener;
    }

    public void setEcWebViewProgressListener(EcWebViewProgressListener pEcWebViewProgressListener) {
        this.ecWebViewProgressListener = pEcWebViewProgressListener;
    }

    public EcWebViewErrorListener getEcWebViewErrorListener() {
        return ecWebViewErrorListener;
    }

    public void setEcWebViewErrorListener(EcWebViewErrorListener pEcWebViewErrorListener) {
        this.ecWebViewErrorListener = pEcWebViewErrorListener;
    }

    public boolean isNeedScrollToTop() {
        return this.m_bIsScrollToTop;
    }

    public void setScrollToTop(boolean bIsScrollToTop) {
        this.m_bIsScrollToTop = bIsScrollToTop;
    }

    //=================Method===================
    public void loadJavaScript(String pFuncName) {
        // Null or empty input loads nothing.
        if (pFuncName != null && pFuncName.length() > 0) {
            // Normalises the ending: "alert(1)" gets ";" here and becomes "alert(1);", which the
            // next line leaves unchanged.
            if (pFuncName.endsWith(")")) {
                pFuncName += ";";
            }
            // Input not ending in ");" gets ");" appended, so "foo(1" becomes
            // "javascript:foo(1);".
            loadUrl(String.format("javascript:%s", !pFuncName.endsWith(");") ? pFuncName + ");" : pFuncName));
        }
    }

    public void getTextValue(String pInputData, String pInterfaceName, EcWebViewJavaScriptCallBack pEcWebViewJavaScriptCallBack) {
        // A null or empty name falls back to the bridge name registered in setJavascript.
        pInterfaceName = (pInterfaceName == null || pInterfaceName.length() <= 0) ? "briribex" : pInterfaceName;
        setEcWebViewJavaScriptCallBack(pEcWebViewJavaScriptCallBack);
        // pInputData is pasted in as raw JavaScript source, so a string argument must arrive
        // already quoted: "'name'" gives window.briribex.getTextValue('name');.
        String jsFuncName = String.format("window.%s.getTextValue(%s);", pInterfaceName, pInputData);
        loadJavaScript(jsFuncName);
    }

    public void clearHistoryExcpetOne(String pExceptUrl) {

        String currUrl = getOriginalUrl();
        // History is cleared only when the page's original URL equals pExceptUrl; a null URL or
        // any other URL leaves it untouched.
        if (currUrl != null && currUrl.equals(pExceptUrl)) {
            clearHistory();
        }
    }
}
