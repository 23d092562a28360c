/*
 * Download callback for an update dialog. While data arrives it hides the dialog's buttons, shows
 * the progress area and sets the percentage, and when loading ends it brings the buttons back. On
 * error it shows a failure toast and dismisses the dialog. On success it builds a VIEW intent for
 * the package at AppUtils.getApkFile() and starts the system installer. On API 26 and later, if
 * the app may not install packages, it sends the user to the unknown-sources settings instead.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.util2.AppUtils;
import app.util2.ToastUtil;

import com.belvitec.zhizun.common.ZhiZunApplication;

import java.io.File;
import java.util.Objects;

import org.xutils.common.Callback;

public final class ApkInstallCallback implements Callback.ProgressCallback<File> {
    public final UpdateDialog dialog;

    public ApkInstallCallback(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Objects.toString(ex);
        ToastUtil.showToast(this.dialog.context, "下载失败", Toast.LENGTH_SHORT);
        this.dialog.dismiss();
    }

    @Override
    public void onFinished() {
        // xUtils calls onFinished after success, error or cancel, so the buttons return and the
        // update button is enabled again whatever the outcome.
        this.dialog.buttonLayout.setVisibility(View.VISIBLE);
        this.dialog.progressLayout.setVisibility(View.GONE);
        this.dialog.updateButton.setEnabled(true);
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Runs repeatedly during the transfer; disabling the update button keeps a second download
        // from being started while one is running.
        this.dialog.buttonLayout.setVisibility(View.GONE);
        this.dialog.progressLayout.setVisibility(View.VISIBLE);
        this.dialog.updateButton.setEnabled(false);
        // Percent rounded to nearest: 30 of 120 gives 25.0 + 0.5, truncated to 25.
        // A zero total yields a non-finite value.
        this.dialog.progressView.setProgress((int) (current * 100.0f / total + 0.5f));
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccess(File file) {
        file.getAbsolutePath();
        // The application singleton is the context here, which is why FLAG_ACTIVITY_NEW_TASK is
        // set below: starting an activity from a non-activity context requires a new task.
        ZhiZunApplication context = ZhiZunApplication.instance;
        File apkFile = AppUtils.getApkFile();
        try {
            apkFile.getAbsolutePath();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The package is handed over as a content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared with the package name plus
                // ".fileProvider", or getUriForFile throws IllegalArgumentException, which the
                // catch below only prints.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // From API 26 on, installing needs the unknown-sources permission first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
                    ToastUtil.showToast(context, "应用需要授权才可打开安装", Toast.LENGTH_SHORT);
                    AppUtils.openUnknownSourcesSettings(context);
                    // Returns without starting the installer, so after granting the permission the
                    // install has to be triggered again.
                    return;
                }
            } else {
                // Below API 24 a plain file URI is still accepted by the installer.
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Throwable th) {
            // Any failure, such as a missing provider or no activity able to handle the intent, is
            // only printed and nothing is shown to the user.
            th.printStackTrace();
        }
    }

    @Override
    public void onWaiting() {
        // Resets the dialog to its idle look, with buttons visible and progress at zero, while the
        // request waits to start.
        this.dialog.buttonLayout.setVisibility(View.VISIBLE);
        this.dialog.progressLayout.setVisibility(View.GONE);
        this.dialog.progressView.setProgress(0);
    }
}
