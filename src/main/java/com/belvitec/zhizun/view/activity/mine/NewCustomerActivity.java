/*
 * Online customer-service screen that loads a chat page in an SDK WebView and can send a first
 * message into it. onCreate reads the user, order, type and game name from the intent and builds
 * the chat URL from the user's id, avatar, nickname, account and level. Type 1 or 2 with a game
 * name stores a message and loads the page; type 3 with an order opens a dialog; any other case
 * loads the page directly. When the page calls the "android" bridge, the stored message is sent
 * through a JavaScript call. File picks made for the page are handed back to it through
 * fileCallback.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.CustomerDialogConfirmListener;
import app.mine.callback.NewCustomerWebViewClient;
import app.mine.callback.CustomerWebChromeClient;
import app.mine.callback.NewCustomerCloseListener;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.OrderEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.ui.CustomerServiceDialog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class NewCustomerActivity extends BaseAppcompatActivity {

    public ImageView backButton;
    public TextView titleText;
    public WebView webView;

    public int type;
    public OrderEntity order;
    public UserEntity user;
    public String gameName;
    /**
     * Set from outside when the page asks for a file; onActivityResult hands it the result once
     * and then clears it, so each chooser result is delivered at most once.
     */
    public ValueCallback<Uri[]> fileCallback;
    public String tag = "NewCustomerActivity";
    public static final int DEFAULT_CODE = 0;

    /**
     * Set by the JavaScript bridge when the page reports it has loaded; it must be true before
     * pendingMessage is sent.
     */
    public boolean pageLoaded;
    /**
     * Text to send into the chat after the page loads; only set for types 1 and 2 when a game name
     * is given.
     */
    public String pendingMessage;
    public String chatUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer);
        gameName = "";
        Map<String, Object> configs = new HashMap<>();
        configs.put("use_speedy_classloader", true);
        configs.put("use_dexloader_service", true);
        // The SDK settings are set before the WebView is found and set up below.
        QbSdk.initTbsSettings(configs);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // Each extra is read in its own statement; an exception from any of them is caught
                // and printed, so onCreate goes on with the fields read so far.
                user = (UserEntity) intent.getSerializableExtra("userInfo");
                order = (OrderEntity) intent.getSerializableExtra("orderEntity");
                type = intent.getIntExtra("type", 0);
                gameName = intent.getStringExtra("gameName");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_text);
        webView = findViewById(R.id.customer_view);
        titleText.setText("在线客服");
        String encodedUrl = "";
        // A null or empty avatar URL becomes "", which encodes to "", so the avatar parameter in
        // the URL is then empty.
        String rawUrl = user.headUrl != null && !user.headUrl.equals("") ? user.headUrl : "";
        try {
            // URL-encoding the avatar keeps characters such as "&" and "=" in it from being read
            // as extra query parameters.
            encodedUrl = URLEncoder.encode(new String(rawUrl.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatUrl = "https://chat.support.example/#/mobilechat?id=" + user.userId + "&avatar=" + encodedUrl + "&name=" + user.nickname + "&account=" + user.account + "&level=" + user.level;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        // The page reaches CustomerWebBridge under the name "android", for example
        // android.CustomerWebLoadFinish().
        webView.addJavascriptInterface(new CustomerWebBridge(), "android");
        webView.setWebViewClient(new NewCustomerWebViewClient(this));
        webView.setWebChromeClient(new CustomerWebChromeClient(this));
        try {
            // The message is only kept when a game name exists, so the bridge has nothing to send
            // for other types.
            if ((type == 1 || type == 2) && !TextUtils.isEmpty(gameName)) {
                String message = "咨询游戏名：" + gameName;
                if (!TextUtils.isEmpty(message)) {
                    pendingMessage = message;
                    webView.loadUrl(chatUrl);
                }
            } else if (type == 3 && order != null) {
                // For type 3 the page is not loaded here; what happens next is up to the dialog's
                // confirm and cancel listeners.
                CustomerServiceDialog dialog = new CustomerServiceDialog(this);
                dialog.order = order;
                dialog.setCancelClickListener(new NewCustomerCloseListener(this));
                dialog.setConfirmOnClickListener(new CustomerDialogConfirmListener(this, dialog));
                dialog.show();
            } else {
                // No game or order to ask about: the chat opens as it is.
                webView.loadUrl(chatUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    // finish only schedules the activity to close, so the closePage script still
                    // runs on the WebView, which is still alive.
                    webView.loadUrl("javascript:closePage()");
                    break;
            }
        }
    };

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is caught here; it closes the screen and calls closePage just
        // as the back button does.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            webView.loadUrl("javascript:closePage()");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER)
            if (fileCallback == null) {
                return;
            } else {
                // This local value is not used; the result is worked out again in
                // onReceiveFileCallback.
                Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                onReceiveFileCallback(fileCallback, requestCode, resultCode, data);
                fileCallback = null;
            }
    }

    private void onReceiveFileCallback(ValueCallback<Uri[]> filePath, int requestCode, int resultCode, Intent data) {
        if (filePath != null && requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // A cancelled pick or an empty Intent gives null, which tells the page that no file
            // was chosen.
            Uri[] results = (resultCode != RESULT_OK || data == null) ? null : parseFileChooserResults(data);
            filePath.onReceiveValue(results);
        }
    }

    public static final int REQUEST_CODE_FILE_CHOOSER = 10000;

    @Nullable
    private Uri[] parseFileChooserResults(Intent result) {
        Uri results[] = null;
        String dataString = result.getDataString();
        ClipData clipData = result.getClipData();
        if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                results[i] = item.getUri();
            }
        }
        if (dataString != null)
            results = new Uri[] {Uri.parse(dataString)};
        return results;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public final class CustomerWebBridge {
        @JavascriptInterface
        public void CustomerWebLoadFinish() {
            NewCustomerActivity newCustomerActivity = NewCustomerActivity.this;
            newCustomerActivity.pageLoaded = true;
            newCustomerActivity.webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both checks must pass, so nothing is sent when no game message was stored.
                    if (!TextUtils.isEmpty(pendingMessage) && pageLoaded) {
                        // escape so the message stays inside the single-quoted JS string
                        String escaped = pendingMessage.replace("\\", "\\\\").replace("'", "\\'");
                        // After escaping, a message it's becomes it\'s, which keeps the quote
                        // inside the sendMessage('...') argument.
                        webView.loadUrl("javascript:sendMessage('" + escaped + "')");
                    }
                }
            }, 0);
        }
    }

}
