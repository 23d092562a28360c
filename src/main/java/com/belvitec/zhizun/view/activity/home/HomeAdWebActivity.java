/*
 * Opens the ad passed in the intent in a WebView and shows the ad's game in a bar below it.
 * Tapping the bar goes to the game's detail page. The activity reads the "homeAdEntity" extra,
 * applies the same WebView settings as the banner page, and then either fills the title, page and
 * game bar from the ad or hides the bar when there is no ad. Back closes the activity through
 * HomeAdFinishListener.
 */
package com.belvitec.zhizun.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.HomeAdEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.util2.AppUtils;

import ui.listeners.HomeAdFinishListener;
import ui.listeners.HomeAdGameDetailListener;

/**
 * Web page of a home ad (the "homeAdEntity" extra's htmlUrl) with its game in a bar below, which
 * opens the game's detail page. Without the extra the page stays empty.
 */
public class HomeAdWebActivity extends BaseAppcompatActivity {
    public ImageView backButton;
    public TextView titleView;
    public WebView webView;
    public LinearLayout gameLayout;
    public ImageView gameIcon;
    public TextView gameNameText;
    public TextView gameTypeText;
    public TextView gameRecommendText;
    public HomeAdEntity adEntity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_web);

        Intent intent = getIntent();
        // The extra may be missing, leaving adEntity null. The code below handles that by hiding
        // the game bar.
        adEntity = (HomeAdEntity) intent.getSerializableExtra("homeAdEntity");

        backButton = findViewById(R.id.common_head_iv_back);
        titleView = findViewById(R.id.common_head_tv_title);
        webView = findViewById(R.id.ac_ad_web);
        gameLayout = findViewById(R.id.ac_ad_web_ll_game_root);
        gameIcon = findViewById(R.id.ac_ad_web_iv_icon);
        gameNameText = findViewById(R.id.ac_ad_web_tv_name);
        gameTypeText = findViewById(R.id.ac_ad_web_tv_category);
        gameRecommendText = findViewById(R.id.ac_ad_web_tv_description);

        // JavaScript and DOM storage are on for script-driven ad pages, and mixed-content
        // compatibility mode lets an https page load some http resources.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());

        if (adEntity != null) {
            titleView.setText(adEntity.title);
            webView.loadUrl(adEntity.htmlUrl);
            // Loads the game icon from the ad into gameIcon as a rounded image.
            AppUtils.loadRoundImage(gameIcon, adEntity.icon, this);
            gameNameText.setText(adEntity.gameName);
            gameTypeText.setText(adEntity.gameTypeName);
            gameRecommendText.setText(adEntity.gameRecommend);
            // The detail listener gets this activity, so it can read the ad. It is only attached
            // when an ad exists, so the bar is never tappable without one.
            gameLayout.setOnClickListener(new HomeAdGameDetailListener(this));
        } else {
            // GONE also removes the bar's space, so the WebView can use that room.
            gameLayout.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new HomeAdFinishListener(this));
    }
}
