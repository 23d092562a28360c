package app.mine.callback;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvitec.zhizun.view.activity.mine.NewCustomerActivity;

/**
 * Chrome client of the customer page: a file input of the chat opens the system chooser, and the
 * activity hands the picked files back (request code 10000).
 */
public final class CustomerWebChromeClient extends WebChromeClient {
    public final NewCustomerActivity activity;

    public CustomerWebChromeClient(NewCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still open is answered with nothing before the new one takes its place.
        if (activity.fileCallback != null) {
            activity.fileCallback.onReceiveValue(null);
        }
        // The callback stays on the activity, which answers it with the picked files when the
        // chooser returns.
        activity.fileCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), NewCustomerActivity.REQUEST_CODE_FILE_CHOOSER);
        // Returning true tells the WebView that the app handles the request and will answer the
        // callback.
        return true;
    }
}
