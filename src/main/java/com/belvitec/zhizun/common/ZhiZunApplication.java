/*
 * Sets up process-wide state when the application starts. It stores itself in a static field and
 * builds two shared HTTP clients if they are not already set, one of them with a logging
 * interceptor. It then initializes xUtils in debug mode, records the display metrics and starting
 * density for font-scale tracking, and tries to start the download service. Other classes reach
 * the application through instance, so onCreate must run before they use it.
 */
package com.belvitec.zhizun.common;

import android.app.Application;
import android.content.Intent;

import app.util2.AppState;

import app.util2.ServiceUtils;
import app.util2.FontScaleListener;

import com.belvitec.zhizun.common.manager.DownloadManager;

import java.util.concurrent.TimeUnit;

import http.HttpClient;

import org.xutils.x;

import okhttp3.internal.Util;

import network.HttpClients;
import network.JsonConverter;
import network.LoggingInterceptor;

public class ZhiZunApplication extends Application {

    /**
     * Set first in onCreate. DownloadManager uses it as the Context for installs, package lookups
     * and app launches.
     */
    public static ZhiZunApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // Each client is built only while its static slot is null, so a client that is already set
        // is kept.
        if (HttpClients.httpClient == null) {
            HttpClient.Builder builder = new HttpClient.Builder(new HttpClient());
            // checkDuration converts 10000 ms to an int of milliseconds and throws on negative or
            // overflowing values. All three timeouts on both clients are ten seconds.
            builder.connectTimeout = Util.checkDuration("timeout", 10000L, TimeUnit.MILLISECONDS);
            builder.readTimeout = Util.checkDuration("timeout", 10000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout = Util.checkDuration("timeout", 10000L, TimeUnit.MILLISECONDS);
            builder.converter = new JsonConverter();
            HttpClients.httpClient = new HttpClient(builder);
        }
        if (HttpClients.httpClientWithLogging == null) {
            HttpClient.Builder builder = new HttpClient.Builder(new HttpClient());
            builder.interceptors.add(new LoggingInterceptor());
            builder.connectTimeout = Util.checkDuration("timeout", 10000L, TimeUnit.MILLISECONDS);
            builder.readTimeout = Util.checkDuration("timeout", 10000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout = Util.checkDuration("timeout", 10000L, TimeUnit.MILLISECONDS);
            builder.converter = new JsonConverter();
            HttpClients.httpClientWithLogging = new HttpClient(builder);
        }
        x.Ext.init(this);
        x.Ext.setDebug(true);
        //初始化屏幕参数与屏幕密度
        AppState.displayMetrics = getResources().getDisplayMetrics();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId);
        }

        // Zero means no density has been recorded yet. The first run saves the unscaled density
        // and scaled density, and registers the font-scale listener only once.
        if (AppState.originalDensity == 0) {
            AppState.originalDensity = AppState.displayMetrics.density;
            AppState.originalScaledDensity = AppState.displayMetrics.scaledDensity;
            registerComponentCallbacks(new FontScaleListener(this));
        }

        // Skipped when the download service is already running, so no second start request is
        // sent.
        if (!ServiceUtils.isDownloadServiceRunning(this)) {
            //启动下载管理
            try {
                startService(new Intent(this, DownloadManager.class));
            } catch (IllegalStateException e) {
                // From Android 8 on a process started in the background may not start a service;
                // DownloadManager.getInstance() works without it.
                e.printStackTrace();
            }
        }
    }
}
