/*
 * Opens the banner passed in the intent in a full-screen WebView titled with the banner's title.
 * When there is no intent or no "bannerEntity" extra, the title and page stay empty, but the back
 * button still works.
 */
package com.belvitec.zhizun.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.BannerEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import ui.listeners.BannerWebFinishListener;

/**
 * Web page of a home banner, the "bannerEntity" extra's url under its title.
 */
public class BannerWebActivity extends BaseAppcompatActivity {
    public ImageView backButton;
    public TextView titleView;
    public WebView webView;
    public BannerEntity banner;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bannerweb);

        Intent intent = getIntent();
        // Without an intent, banner stays null, and the load below is skipped.
        if (intent != null) {
            banner = (BannerEntity) intent.getSerializableExtra("bannerEntity");
        }

        backButton = findViewById(R.id.common_head_iv_back);
        titleView = findViewById(R.id.common_head_tv_title);
        webView = findViewById(R.id.ac_banner_web);

        // JavaScript and DOM storage are on for script-driven pages, and mixed-content
        // compatibility mode lets an https page still load some http resources.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With a WebViewClient set, links the page follows load in this WebView instead of leaving
        // the app for a browser.
        webView.setWebViewClient(new WebViewClient());

        if (banner != null) {
            titleView.setText(banner.title);
            webView.loadUrl(banner.url);
        }

        // The listener is given this activity to close it.
        backButton.setOnClickListener(new BannerWebFinishListener(this));
    }
}
