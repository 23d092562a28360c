/*
 * Startup screen that lets the user into the main activity only after privacy consent and storage
 * access. onCreate reads the isAgree flag. Without consent it prefetches two articles and shows a
 * privacy dialog whose buttons go to separate listeners. With consent it either shows a permission
 * prompt or calls requestStoragePermission directly. requestStoragePermission uses the all-files
 * settings screen on Android 11 and later and runtime permissions on 6 to 10. When access is
 * already held it calls goToMain, which opens MainActivity after two seconds.
 */
package com.belvitec.zhizun.view.activity.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionsUtil;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.ArticleEntity;

import app.api.DetailRequest;
import app.ui.ConfirmDialog;
import app.ui.PrivacyDialog;
import app.util2.ToastUtil;

import app.net.ApiError;
import app.net.RequestCallback;

import app.ui.listeners.PrivacyRejectListener;
import app.ui.listeners.PrivacyAgreeListener;
import app.ui.listeners.SearchKeyListener;
import app.ui.listeners.SplashPrivacyOpenListener;
import app.ui.listeners.SplashPermissionCallback;
import app.ui.listeners.SplashAgreementOpenListener;

public class SplashActivity extends BaseAppcompatActivity {
    public String tag = "SplashActivity";

    /**
     * Read and write external storage are always checked and requested together as one pair.
     */
    public String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public SharedPreferences prefs;

    /**
     * Both are filled asynchronously by loadArticle, for ids 47 and 48. Each stays null until its
     * own request succeeds.
     */
    public ArticleEntity noticeArticle;
    public ArticleEntity policyArticle;

    public static final int defaultIndex;

    /**
     * Chooses the access step by API level. On 11 and later, all-files access comes first: if it
     * is missing, the settings screen opens and the outcome arrives in onActivityResult. Once it
     * is held, missing runtime permissions are requested; otherwise the app moves on. On 6 to 10
     * only the runtime permissions matter. Below 6 permissions are granted at install, so the app
     * moves on at once.
     */
    public final void requestStoragePermission() {
        boolean granted = PermissionsUtil.hasPermission(SplashActivity.this, storagePermissions);
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // 先判断有没有权限
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.parse("package:" + getPackageName()));
                // onActivityResult matches this same request code, so the two must change
                // together.
                startActivityForResult(intent,190009);
            } else {
                if (!granted) {
                    PermissionsUtil.requestPermission(SplashActivity.this, new SplashPermissionCallback(this), storagePermissions);
                } else {
                    goToMain();
                }
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            if (!PermissionsUtil.hasPermission(SplashActivity.this, storagePermissions)) {
                PermissionsUtil.requestPermission(SplashActivity.this, new SplashPermissionCallback(this), storagePermissions);
            } else {
                goToMain();
            }
        } else {
            goToMain();
        }
    }

    /**
     * Fetches one article by id with a type-4 detail request, sending the id as a decimal string.
     * On success the result goes into noticeArticle for 47 or policyArticle for 48, and any other
     * id is dropped. On failure the error message is shown in a toast; a null message appears as
     * the text null.
     */
    public final void loadArticle(final int articleId) {
        // 获取文章
        DetailRequest request = new DetailRequest(4);
        request.addParam("id",articleId + "");
        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {
                switch (articleId){
                    case 47:{
                        noticeArticle = new ArticleEntity();
                        noticeArticle = (ArticleEntity) request.data;
                        noticeArticle.toString();
                    }
                    break;
                    case 48:{
                        policyArticle = new ArticleEntity();
                        policyArticle = (ArticleEntity) request.data;
                        policyArticle.toString();
                    }
                    break;
                };
            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast(SplashActivity.this,error.message + "",Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Shows a confirm dialog that back presses, outside touches and the search key cannot close,
     * so it stays up until one of its own buttons is used. Confirm runs requestStoragePermission.
     */
    public final void showPermissionDialog(){
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setConfirmOnClickListener(new SplashActivity.PermissionConfirmClickListener());
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOnKeyListener(new SplashSearchKeyConsumer());
        confirmDialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });
        confirmDialog.show();
    }

    /**
     * Confirm handler that restarts the permission flow from requestStoragePermission.
     */
    private final class PermissionConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestStoragePermission();
        }
    }

    /**
     * Acts only on the return from the all-files settings screen. The access is checked again and
     * resultCode is not used. If access is still refused, the activity finishes and the process is
     * killed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 190009){
            if (Environment.isExternalStorageManager()) {
                goToMain();
            } else {
                finish();
                Process.killProcess(Process.myPid());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置窗体全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置窗体布局
        setContentView(R.layout.activity_splash);

        // getSupportActionBar() is called twice, so it is expected to return the same object both times.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        prefs = getSharedPreferences("data",
                Context.MODE_PRIVATE);
        // A missing key reads as false, so a first launch always shows the privacy dialog.
        boolean isAgree = prefs.getBoolean("isAgree", false);
        if(isAgree == false){
            isAgree = prefs.getBoolean("isAgree", false);
            // Both articles are requested before the dialog is shown. The two requests run
            // independently and can finish in either order.
            loadArticle(47);
            loadArticle(48);
            // Back presses, outside taps and the search key cannot dismiss this dialog, so the
            // user has to act through its own buttons and links.
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCancelable(false);
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setOnKeyListener(new SearchKeyListener());
            privacyDialog.setConfirmOnClickListener(new PrivacyAgreeListener(this));
            privacyDialog.setCancelClickListener(new PrivacyRejectListener(this));
            privacyDialog.setXieYilClickListener(new SplashAgreementOpenListener(this));
            privacyDialog.setYinSiClickListener(new SplashPrivacyOpenListener(this));
            privacyDialog.show();
        }
        else {
            boolean granted = PermissionsUtil.hasPermission(SplashActivity.this, storagePermissions);
            int sdkVersion = Build.VERSION.SDK_INT;
            // With consent already given, the prompt appears whenever any access is missing. Only
            // when everything is held does the flow go straight to requestStoragePermission, which
            // then just schedules goToMain. Below Android 6 no prompt is shown.
            if (sdkVersion >= Build.VERSION_CODES.R) {
                //先判断有没有权限
                if (!Environment.isExternalStorageManager()) {
                    showPermissionDialog();
                } else {
                    if (!granted) {
                        showPermissionDialog();
                    } else {
                        requestStoragePermission();
                    }
                }
            } else if (sdkVersion >= Build.VERSION_CODES.M) {
                if (!granted) {
                    showPermissionDialog();
                } else {
                    requestStoragePermission();
                }
            } else {
                requestStoragePermission();
            }
        }

        ImageView view = findViewById(R.id.iv_splash);
    }

    /**
     * Waits 2000 ms on a handler bound to the calling thread's looper, then opens MainActivity and
     * finishes this screen so back does not return to it. Each call schedules its own launch.
     */
    public final void goToMain(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    static {
        defaultIndex = 0;
    }
}
