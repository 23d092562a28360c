/*
 * Opens one question's answer page in a WebView. The QuestionEntity passed in the Intent supplies
 * the heading text and the URL. The WebView is set up to fit the page to the screen width, run
 * JavaScript, skip the cache and hide zoom and scrollbars before loading. Closing is delegated to
 * QuestionWebCloseListener, which is given this activity.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.mine.callback.QuestionWebCloseListener;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.QuestionEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

//问题详情
public class QuestionWebActivity extends BaseAppcompatActivity {
    public ImageView backButton;//返回按钮
    public TextView titleView;//标题View
    public WebView webView;//网页View
    public QuestionEntity questionEntity;//问题对象

    /**
     * 重写onCreate
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_web);
        Intent intent = getIntent();
        if(intent != null) {
            // Stays null if the launching Intent is missing or has no extra under questionEntity.
            questionEntity = (QuestionEntity) intent.getSerializableExtra("questionEntity");
        }
        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.titleView);
        webView = findViewById(R.id.webView);

        TextView questionTitleText = findViewById(R.id.newTittle);
        questionTitleText.setText(questionEntity.title);

        // The toolbar title is a fixed label, set only when an entity was received. The question's
        // own title goes into the separate newTittle view.
        if(questionEntity != null){
            titleView.setText("问题详情");
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setBlockNetworkImage(false);//获取网络资源
        // Compatibility mode lets a secure page load some insecure subresources, such as images,
        // instead of blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page out so its full width fits the
        // screen on first display.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With no caching, each opening fetches the page from the network again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//无缓存
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        //加载链接
        webView.loadUrl(questionEntity.htmlUrl);
        //返回按钮监听
        backButton.setOnClickListener(new QuestionWebCloseListener(this));
    }
}
