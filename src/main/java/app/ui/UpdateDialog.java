/*
 * Version update dialog that shows the version name and remark from versionInfo and starts a
 * download of the new package when the update button is tapped. versionInfo must be set before the
 * first show, because onCreate reads it. The download goes through the xutils HTTP client to the
 * file from AppUtils.getApkFile, and ApkInstallCallback is handed the result.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppUtils;

import com.androidx.wiget.RadiusProgressView;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.VersionUpEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import org.xutils.http.RequestParams;

public final class UpdateDialog extends Dialog {

  public View contentView;
  public Context context;

  public TextView versionNameText;
  public TextView remarkText;
  public TextView closeButton;
  public TextView updateButton;

  public LinearLayout buttonLayout;
  public LinearLayout progressLayout;

  public RadiusProgressView progressView;
  public VersionUpEntity versionInfo;

  public UpdateDialog(BaseAppcompatActivity activity) {
    super(activity, R.style.DialogTheme);
    this.contentView = View.inflate(activity, R.layout.app_layout_dialog_update, null);
    this.context = activity;

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    setContentView(contentView);

    ImageView closeImageView = findViewById(R.id.app_id_close_iv);

    versionNameText = findViewById(R.id.app_id_version_name_tv);
    buttonLayout = findViewById(R.id.app_id_ll);
    updateButton = findViewById(R.id.app_id_ok_tv);
    closeButton = findViewById(R.id.app_id_close_tv);
    progressLayout = findViewById(R.id.app_id_ll_progress);
    progressView = findViewById(R.id.app_id_progress);
    remarkText = findViewById(R.id.app_id_tv_remark);

    // upStatus 1 hides the close text button; any other value shows it.
    if (versionInfo != null && versionInfo.upStatus == 1) {

      closeButton.setVisibility(View.GONE);
    } else {
      closeButton.setVisibility(View.VISIBLE);
    }
    remarkText.setText(versionInfo.remark);
    versionNameText.setText(versionInfo.versionName);

    closeButton.setOnClickListener(clickListener);
    updateButton.setOnClickListener(clickListener);
  }

  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Close only dismisses. Update starts the download and does not dismiss here.
      int id = v.getId();
      if (id == R.id.app_id_close_tv) {
        dismiss();
      } else if (id == R.id.app_id_ok_tv) {
        _update();
      }
    }
  };

  private void _update() {
    String address = versionInfo.address;

    RequestParams params = new RequestParams(address);
    params.setAutoResume(true); // 是否在下载是自动断点续传
    params.setAutoRename(false); // 是否自动命名文件名
    params.setCancelFast(true);
    // Every download targets this one fixed path, because auto-rename is off.
    params.setSaveFilePath(AppUtils.getApkFile().getAbsolutePath());

    org.xutils.x.http().get(params, new ApkInstallCallback(this));
  }


}
