package com.briribex.org.widget.webview.iface;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * Description:页面加载错误
 */

public interface EcWebViewErrorListener {

    /**
     * @desc: 页面加载失败
     */
    void loadError(int pErrorCode, String pDescription, String pFailingUrl);

    /**
     * @desc: 证书错误-需调用pHandler.proceed()或cancel()
     */
    void sslError(SslErrorHandler pHandler, SslError pError);
}
