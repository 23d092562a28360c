/*
 * WebView client that passes page-finished events on to the default WebViewClient handling.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebPageClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        int version = AnnouncementDialog.version;
    }
}
