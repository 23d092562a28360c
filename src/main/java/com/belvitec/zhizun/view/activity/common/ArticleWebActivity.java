/*
 * Shows one article: the title comes from the ArticleEntity passed in the articleEntity extra, and
 * its htmlUrl is loaded in a WebView with JavaScript on, caching off, and zoom and scrollbars
 * disabled.
 */
package com.belvitec.zhizun.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.ui.callbacks.FinishClickListener;

/**
 * 网页文章
 */
public class ArticleWebActivity extends BaseAppcompatActivity {
    public ImageView backButton;
    public TextView titleView;
    public WebView webView;

    public ArticleEntity article;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_web);

        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is missing; the title and page are then left empty rather
            // than failing.
            article = (ArticleEntity) intent.getSerializableExtra("articleEntity");
        }

        backButton = findViewById(R.id.back_image_view);
        titleView = findViewById(R.id.title_text_view);
        webView = findViewById(R.id.article_content_web_view);

        if (article != null) {
            titleView.setText(article.title);
        }

        WebSettings webSettings = webView.getSettings();
        // Images load from the network together with the page.
        webSettings.setBlockNetworkImage(false);
        // Compatibility mode lets an https page show http images but blocks http scripts. This
        // setting exists from API 21 on.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport combined with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network, so article edits show up without a stale cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Zoom is switched off both for gestures and for the on-screen controls.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        if (article != null) {
            webView.loadUrl(article.htmlUrl);
        }

        backButton.setOnClickListener(new FinishClickListener(this));
    }
}
