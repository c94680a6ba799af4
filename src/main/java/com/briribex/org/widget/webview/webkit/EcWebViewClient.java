/*
 * Passes WebView page events to listeners held by a wrapped EcWebView, and falls back to the
 * platform default when the view or the listener is null. Link navigation goes to a chrome-client
 * listener, or is reloaded in the same view. Page start and finish are reported to a progress
 * listener, and finish can first scroll the page to the top. A load error replaces the page with
 * generated HTML before an error listener is told. SSL errors, key events and resource loads go to
 * their listeners. Each callback reads its listener from the view when it runs, so listeners set
 * after construction still apply.
 */
package com.briribex.org.widget.webview.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briribex.org.widget.webview.EcWebView;
import com.briribex.org.widget.webview.utils.EcErrorUtil;
import com.briribex.org.widget.webview.utils.EcWebViewMode;

public class EcWebViewClient extends WebViewClient {

    /**
     * The view whose listeners receive every callback. Each override checks it for null first.
     */
    private EcWebView ecWebView;

    public EcWebViewClient(EcWebView ecWebView) {
        this.ecWebView = ecWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (this.ecWebView != null) {
            // A set chrome-client listener decides whether the URL is overridden. Without one, the
            // view reloads the URL itself and returns true.
            if (this.ecWebView.getEcWebChromeClientListener() != null) {
                return this.ecWebView.getEcWebChromeClientListener().newLoadUrl(EcWebViewMode.EcMode_Load_Local,
                        "", url);
            } else {
                this.ecWebView.loadUrl(url);
                return true;
            }
        }
        // Reached only when no view was supplied, so the platform decides.
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        // The start notice is sent before super runs.
        if (this.ecWebView != null && this.ecWebView.getEcWebViewProgressListener() != null) {
            this.ecWebView.getEcWebViewProgressListener().onPageStartProgress();
        }
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        if (this.ecWebView != null) {
            // The scroll reset runs before the stop notice, so the listener is told only after the
            // page has moved to the top.
            if (this.ecWebView.isNeedScrollToTop()) {
                this.ecWebView.scrollTo(0, 0);
            }
            if (this.ecWebView.getEcWebViewProgressListener() != null) {
                this.ecWebView.getEcWebViewProgressListener().onPageStopProgress();
            }
        }
        super.onPageFinished(webView, s);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (this.ecWebView != null) {
            // Stops the failed load before the error page is loaded in its place.
            this.ecWebView.stopLoading();
            this.ecWebView.getSettings().setDefaultTextEncodingName("utf-8");
            // The message is the description followed by the code in brackets, so "Not found" with
            // code -2 gives "Not found(-2)". The asset base URL lets the generated page use
            // bundled files by relative path.
            this.ecWebView.loadDataWithBaseURL("file:///android_asset/", EcErrorUtil.errorHtml(String.format(
                    "%s(%d)", description, errorCode), failingUrl), "text/html", "UTF-8", "");
            if (this.ecWebView.getEcWebViewErrorListener() != null) {
                this.ecWebView.getEcWebViewErrorListener().loadError(errorCode, description, failingUrl);
                // With an error listener present, super is skipped. Without one, super still runs
                // after the error page has been loaded.
                return;
            }
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (this.ecWebView != null && this.ecWebView.getEcWebViewErrorListener() != null) {
            // The listener receives the handler and must call proceed or cancel itself. Only the
            // default branch uses super, which cancels the load.
            this.ecWebView.getEcWebViewErrorListener().sslError(sslErrorHandler, sslError);
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        // The listener's return value decides whether the WebView leaves the key alone. With no
        // listener, the default answer applies.
        return this.ecWebView != null && this.ecWebView.getEcWebViewClientListener() != null ?
                this.ecWebView.getEcWebViewClientListener().overrideKeyEvent(keyEvent) :
                super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        // Super runs first, and then the listener receives the resource URL.
        super.onLoadResource(webView, s);
        if (this.ecWebView != null && this.ecWebView.getEcWebViewClientListener() != null) {
            this.ecWebView.getEcWebViewClientListener().loadResourse(s);
        }
    }
}
