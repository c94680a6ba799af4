/*
 * Builds an EcWebView inside a started activity under Robolectric, then attaches the project's
 * client and turns JavaScript on. It checks that the view hands back the same client and records
 * the loaded address. It also checks that a bridge registered as "briribex" is an
 * EcWebViewJavaScript whose showToast reaches the toast shadow, and that string resources resolve.
 */
package com.briribex.org.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.briribex.org.widget.webview.js.EcWebViewJavaScript;
import com.briribex.org.widget.webview.webkit.EcWebViewClient;
import com.ralnenor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EcWebViewTest {

    @Test
    public void loadsAPageThroughTheProjectsClientAndBridge() {
        // setup() takes the activity through create, start and resume, so it can host the view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EcWebView webView = new EcWebView(activity);
        activity.setContentView(webView);
        EcWebViewClient client = new EcWebViewClient(webView);
        webView.setWebViewClient(client);
        webView.setJavascript(true);
        webView.loadUrl("http://app-server.example/genii/app/index.html");

        assertSame(client, webView.getEcWebViewClient());
        // The shadow records the last address instead of fetching it, so no network is needed.
        assertEquals("http://app-server.example/genii/app/index.html", shadowOf(webView).getLastLoadedUrl());
        Object bridge = shadowOf(webView).getJavascriptInterface("briribex");
        assertTrue(bridge instanceof EcWebViewJavaScript);
        ((EcWebViewJavaScript) bridge).showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // aapt's resources reach Robolectric
        assertEquals("网络连接失败，请检查网络设置", activity.getString(R.string.app_nonetwork));
    }
}
