// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: hands on to android.webkit.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * Carries nothing here, unlike X5's, which gives the mode and accept types.
     */
    public static class FileChooserParams {
    }
}
