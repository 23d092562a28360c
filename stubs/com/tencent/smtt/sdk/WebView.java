// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: hands on to android.webkit.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.SslError;

/**
 * Holds the android.webkit.WebView that shows the pages and hands the app's calls on to it. It cannot be that
 * view itself: the app takes this class's settings from getSettings(), which android.webkit.WebView gives as
 * its own type.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView page;

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new android.webkit.WebView(context);
        addView(page);
    }

    public WebSettings getSettings() {
        return new WebSettings(page.getSettings());
    }

    public void loadUrl(String url) {
        page.loadUrl(url);
    }

    public void addJavascriptInterface(Object object, String name) {
        page.addJavascriptInterface(object, name);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        page.setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        page.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setScrollbarFadingEnabled(boolean enabled) {
        page.setScrollbarFadingEnabled(enabled);
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only these three events reach the client, while X5 hands it every WebViewClient event.
        page.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler,
                                           android.net.http.SslError error) {
                // The client gets only cancel and an empty error, while X5 also offers proceed and
                // the error's details.
                client.onReceivedSslError(WebView.this, handler::cancel, new SslError() {
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        page.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                return client.onShowFileChooser(WebView.this, callback::onReceiveValue, new WebChromeClient.FileChooserParams());
            }
        });
    }
}
