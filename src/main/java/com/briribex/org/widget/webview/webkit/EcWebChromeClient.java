/*
 * Forwards WebView chrome events to the EcWebView this client was built with. Progress goes to its
 * progress listener. Titles and the alert and confirm dialogs go to its chrome-client listener,
 * and an EcWebViewMode value tells that listener which kind of dialog it received.
 */
package com.briribex.org.widget.webview.webkit;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briribex.org.widget.webview.EcWebView;
import com.briribex.org.widget.webview.utils.EcWebViewMode;

/**
 * Passes page progress, titles and JavaScript dialogs to the listeners set on the owning
 * EcWebView. Each callback falls back to the default WebChromeClient behaviour when the view or
 * its listener is null.
 */
public class EcWebChromeClient extends WebChromeClient {

    /**
     * Listeners are read from this view on every callback rather than cached, so a listener set
     * after construction still takes effect.
     */
    private EcWebView ecWebView;

    public EcWebChromeClient(EcWebView ecWebView) {
        this.ecWebView = ecWebView;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (this.ecWebView != null && this.ecWebView.getEcWebViewProgressListener() != null) {
            this.ecWebView.getEcWebViewProgressListener().onShowLoading(newProgress);
        }
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (this.ecWebView != null && this.ecWebView.getEcWebChromeClientListener() != null) {
            this.ecWebView.getEcWebChromeClientListener().getWebViewTitle(title);
        }
        super.onReceivedTitle(webView, title);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        if (this.ecWebView != null && this.ecWebView.getEcWebChromeClientListener() != null) {
            // The listener's boolean is returned unchanged. Returning true means the listener has
            // taken over the dialog and must confirm or cancel result itself; returning false lets
            // WebView show its default dialog.
            return this.ecWebView.getEcWebChromeClientListener().onJsShowDialog(
                    EcWebViewMode.EcMode_Dialog_Alert, webView, url, message, result);
        }
        return super.onJsAlert(webView, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        if (this.ecWebView != null && this.ecWebView.getEcWebChromeClientListener() != null) {
            return this.ecWebView.getEcWebChromeClientListener().onJsShowDialog(
                    EcWebViewMode.EcMode_Dialog_Confirm, webView, url, message, result);
        }
        return super.onJsConfirm(webView, url, message, result);
    }
}
