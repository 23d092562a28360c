/*
 * Shows the settings screen: cache size and clearing, the version label, update checking and a
 * link to the about page. onCreate reads partyId and pid from preferences, binds the views, shows
 * the cache size and sends a version request handled by SettingVersionCallback. checkUpdate sends
 * the same request with the same parameters and decides between a forced update dialog, an
 * optional one, or an up-to-date toast. SettingClickListener routes the four rows, and on Android
 * M and later the update row first asks for storage permissions.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util2.AppState;

import com.github.dfqin.grantor.PermissionsUtil;

import app.api.DetailRequest;
import app.mine.callback.SettingPermissionCallback;
import app.mine.callback.SettingVersionCallback;
import app.util2.AppUtils;
import app.util2.PreferenceStore;
import app.util2.ToastUtil;
import app.ui.CacheClearDialog;
import app.ui.UpdateDialog;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.VersionUpEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.util.StringUtils;

import org.xutils.x;

import app.net.ApiError;
import app.net.RequestCallback;

//设置
public class SettingActivity extends BaseAppcompatActivity {
    public ImageView backButton;
    public TextView titleView;
    public LinearLayout cacheLayout, updateLayout, aboutLayout;
    public TextView cacheSizeText, versionText, aboutText;
    /**
     * Read and write external storage, requested together before an update check on Android M and
     * later.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public SettingClickListener clickListener = new SettingClickListener();
    public VersionUpEntity versionInfo;//版本实体类对象
    public PreferenceStore preferences;
    /**
     * Loaded from preferences in onCreate and sent with both version requests.
     */
    public String partyId, pid;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        preferences = new PreferenceStore(this);
        // Missing keys fall back to "0", so the request always carries both parameters.
        partyId = preferences.getString("partyId", "0");
        pid = preferences.getString("pid", "0");
        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.titleView);
        cacheLayout = findViewById(R.id.cacheLayout);
        cacheSizeText = findViewById(R.id.cacheSizeText);
        updateLayout = findViewById(R.id.updateLayout);
        versionText = findViewById(R.id.versionText);
        aboutLayout = findViewById(R.id.aboutLayout);
        aboutText = findViewById(R.id.aboutText);

        titleView.setText("设置");

        //设置版本号
        versionText.setText("当前版本号： V1.0.7");

        // A failure while measuring the cache is printed and leaves the cache text as set by the
        // layout.
        try {
            //显示缓存大小
            cacheSizeText.setText(AppState.getCacheSize(x.app()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton.setOnClickListener(clickListener);
        cacheLayout.setOnClickListener(clickListener);
        updateLayout.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        // Same request type and parameters as checkUpdate, but the response goes to
        // SettingVersionCallback instead of the inline handler.
        DetailRequest api = new DetailRequest(6);
        api.addParam("partyId", partyId);
        api.addParam("pid", pid);
        api.send(new SettingVersionCallback(this, api));
    }

    //检查新版本
    public final void checkUpdate() {
        DetailRequest api = new DetailRequest(6);
        api.addParam("partyId", partyId);
        api.addParam("pid", pid);
        api.send(new RequestCallback() {
            @Override
            public final void onSuccess() {
                try {
                    // The freshly created object is replaced at once by the response data, so
                    // versionInfo ends up holding api.data.
                    versionInfo = new VersionUpEntity();
                    versionInfo = (VersionUpEntity) api.data;
                    // A dialog appears only when AppUtils.isNewVersion accepts the server's
                    // versionCode. Otherwise a toast reports the app as up to date.
                    if (AppUtils.isNewVersion(versionInfo.versionCode)) {
                        // upStatus 1 gives a dialog that cannot be cancelled, either by a touch
                        // outside or by the back key, and has SearchKeyBlocker as its key
                        // listener. Any other value gives a plain dialog the user can dismiss.
                        if (versionInfo.upStatus == 1) {
                            UpdateDialog dialog = new UpdateDialog(SettingActivity.this);
                            dialog.versionInfo = versionInfo;
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setOnKeyListener(new SearchKeyBlocker());
                            dialog.show();
                        } else {
                            UpdateDialog dialog = new UpdateDialog(SettingActivity.this);
                            dialog.versionInfo = versionInfo;
                            dialog.show();
                        }
                    } else {
                        ToastUtil.showToast(SettingActivity.this, "已经是最新版本！", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(ApiError error) {
                // A failed check only shows the server message. No dialog is opened.
                ToastUtil.showToast(SettingActivity.this, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
            }
        });
    }

    //点击监听
    public class SettingClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.backButton://退出
                    finish();
                    break;
                case R.id.cacheLayout://缓存
                    // Only the exact text "0K" counts as empty. Any other size string opens the
                    // clear dialog.
                    if ("0K".equals(cacheSizeText.getText().toString())) {
                        ToastUtil.showToast(SettingActivity.this, "暂无缓存垃圾", Toast.LENGTH_SHORT);
                    } else {
                        try {
                            CacheClearDialog dialog = new CacheClearDialog(SettingActivity.this);
                            // The size is measured again here rather than taken from
                            // cacheSizeText, so the dialog shows the current figure.
                            dialog.message = AppState.getCacheSize(x.app());
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.updateLayout://更新
                    // On API 23 and above, the permission request goes through PermissionsUtil and
                    // its result is given to SettingPermissionCallback. Older versions call
                    // checkUpdate directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionsUtil.requestPermission(SettingActivity.this, new SettingPermissionCallback(SettingActivity.this), storagePermissions);
                    } else {
                        SettingActivity.this.checkUpdate();
                    }
                    break;
                case R.id.aboutLayout://关于
                    // Opens the about screen on top of this one without finishing it.
                    Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }
}
