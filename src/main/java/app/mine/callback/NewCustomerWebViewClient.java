/*
 * Controls page loading for the WebView in NewCustomerActivity. SSL errors cancel the load, the
 * listed app schemes are handed to the system, and other URLs are loaded inside the same view.
 */
package app.mine.callback;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.belvitec.zhizun.view.activity.mine.NewCustomerActivity;

public final class NewCustomerWebViewClient extends WebViewClient {
    public final NewCustomerActivity activity;

    public NewCustomerWebViewClient(NewCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView webView,
                                   SslErrorHandler handler, SslError error) {
        // Cancelling before the superclass call means a page with a certificate error is not
        // shown.
        handler.cancel();
        super.onReceivedSslError(webView, handler, error);
    }

    /**
     * 防止加载网页时调起系统浏览器
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // These schemes open through an ACTION_VIEW intent; if starting it throws, for example
            // when no app handles the scheme, false is returned and the WebView handles the URL
            // itself.
            if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:")
                    || url.startsWith("tel:") || url.startsWith("mqqwpa://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        view.loadUrl(url);
        return true;
    }
}
