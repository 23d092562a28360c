/*
 * Shows the share sheet and asks the server for the share link as soon as it opens, handing the
 * reply to ShareUrlCallback along with this activity and the request. The link is kept in
 * shareUrl, and the buttons read it from there. Until shareUrl is non-empty, every button except
 * close only shows a waiting toast. Each share button sends the link as plain text to one app
 * package through share(), and the copy button puts it on the clipboard.
 */
package com.belvitec.zhizun.view.activity.common;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.api.DetailRequest;
import app.ui.callbacks.ShareUrlCallback;
import app.util2.ToastUtil;

/**
 * Share sheet for the user's share link (api/user/share): QQ, WeChat, WeChat Moments and QZone
 * get the link as text through the system share, and 复制链接 copies it.
 */
public class ShareActivity extends BaseAppcompatActivity {
    /**
     * Holds the link the buttons use. The click listener treats an empty value as "still loading",
     * so this must stay empty until the real link is known.
     */
    public String shareUrl = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_share);

        findViewById(R.id.tv_qq).setOnClickListener(clickListener);
        findViewById(R.id.tv_wx).setOnClickListener(clickListener);
        findViewById(R.id.tv_wx_pyq).setOnClickListener(clickListener);
        findViewById(R.id.tv_qq_kong_jian).setOnClickListener(clickListener);
        findViewById(R.id.tv_lian_jie).setOnClickListener(clickListener);
        findViewById(R.id.iv_share_close).setOnClickListener(clickListener);

        // The reply goes to ShareUrlCallback, which gets both this activity and the request.
        DetailRequest request = new DetailRequest(5);
        request.send(new ShareUrlCallback(this, request));
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Close is checked before the link, so the sheet can be closed while the link is still
            // loading.
            if (v.getId() == R.id.iv_share_close) {
                finish();
                return;
            }
            if (TextUtils.isEmpty(shareUrl)) {
                ToastUtil.showToast(ShareActivity.this, "分享链接获取中，请稍后", Toast.LENGTH_SHORT);
                return;
            }
            switch (v.getId()) {
                case R.id.tv_qq:
                    share("com.tencent.mobileqq");
                    break;
                // Chat and Moments both target the WeChat package, so both buttons open the same
                // system share target inside that app.
                case R.id.tv_wx:
                case R.id.tv_wx_pyq:
                    share("com.tencent.mm");
                    break;
                case R.id.tv_qq_kong_jian:
                    share("com.qzone");
                    break;
                case R.id.tv_lian_jie:
                    // The clip is labelled "shareUrl" and holds only the link text.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("shareUrl", shareUrl));
                    ToastUtil.showToast(ShareActivity.this, "复制成功", Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * Sends the link as plain text to the given app; says so when that app is not installed.
     */
    public final void share(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        // Restricting the intent to one package skips the system chooser. If that app is missing,
        // startActivity throws ActivityNotFoundException, and the catch below turns it into a
        // toast.
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(this, "未安装该应用", Toast.LENGTH_SHORT);
        }
    }
}
