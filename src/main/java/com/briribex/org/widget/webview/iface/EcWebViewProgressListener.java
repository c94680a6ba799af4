package com.briribex.org.widget.webview.iface;

/**
 * Description:页面加载进度
 */

public interface EcWebViewProgressListener {

    /**
     * @desc: 页面开始加载
     */
    void onPageStartProgress();

    /**
     * @desc: 页面加载结束
     */
    void onPageStopProgress();

    /**
     * @desc: 加载进度 0-100, 100为结束
     */
    void onShowLoading(int pProgress);
}
