/*
 * Builds a self-contained HTML error page that shows the failure text and a link back to the
 * failed address; both inserted values pass through escapeHtml first, so neither can break the
 * markup.
 */
package com.briribex.org.widget.webview.utils;

/**
 * Description:加载失败时显示的页面
 */

public class EcErrorUtil {

    /**
     * @desc: 错误页面-显示错误信息,点击重新加载失败的地址
     */
    public static String errorHtml(String pError, String pFailingUrl) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                + "<body style=\"text-align:center;padding-top:30%;color:#999999;\">"
                + "<p>页面加载失败</p>"
                + "<p style=\"font-size:12px;\">" + escapeHtml(pError) + "</p>"
                + "<p><a href=\"" + escapeHtml(pFailingUrl) + "\">点击重新加载</a></p>"
                + "</body></html>";
    }

    private static String escapeHtml(String pText) {
        if (pText == null) {
            return "";
        }
        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped twice; for example "<a&b>" becomes "&lt;a&amp;b&gt;".
        return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
