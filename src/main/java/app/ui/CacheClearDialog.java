/*
 * Dialog opened from the settings screen that shows a cache size and lets the user clear the
 * cache. The close and ignore buttons only dismiss it. The clear button empties the app's internal
 * cache directory and, when external storage is mounted, the external one. It then writes a
 * freshly computed size into the settings screen's cache text view, shows a toast and dismisses.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util2.AppState;

import app.util2.ToastUtil;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.mine.SettingActivity;

public final class CacheClearDialog extends Dialog {
    /**
     * One listener instance serves all three buttons and tells them apart by view id.
     */
    public CacheClearClickListener clickListener = new CacheClearClickListener();
    public Context context;
    public ImageView closeButton;
    public TextView cancelButton;
    public TextView clearButton;
    public String message;
    public TextView sizeView;
    public View view;

    public final class CacheClearClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_clean_cache_ib_close:
                    CacheClearDialog.this.dismiss();
                    return;
                case R.id.dialog_clean_cache_tv_clean:
                    try {
                        // Uses the xUtils application context, so the app's own cache directories
                        // are cleared whichever activity hosts the dialog.
                        Context app = org.xutils.x.app();
                        AppState.clearDirectory(app.getCacheDir());
                        // "mounted" is the value of Environment.MEDIA_MOUNTED; the external cache
                        // is touched only in that state.
                        if (Environment.getExternalStorageState().equals("mounted")) {
                            AppState.clearDirectory(app.getExternalCacheDir());
                        }
                        ((SettingActivity) CacheClearDialog.this.context).cacheSizeText.setText(AppState.getCacheSize(org.xutils.x.app()));
                        ToastUtil.showToast(CacheClearDialog.this.context, "清理成功", Toast.LENGTH_SHORT);
                        CacheClearDialog.this.dismiss();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case R.id.dialog_clean_cache_tv_ignore:
                    CacheClearDialog.this.dismiss();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The layout is inflated before onCreate, and the activity is kept as the context used for the
     * cast and the toast.
     */
    public CacheClearDialog(SettingActivity settingActivity) {
        super(settingActivity, R.style.NormalDialogStyle);
        this.view = View.inflate(settingActivity, R.layout.dialog_clean_cache, null);
        this.context = settingActivity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The translucent status flag lets the dialog window extend under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(this.view);
        this.closeButton = findViewById(R.id.dialog_clean_cache_ib_close);
        this.sizeView = findViewById(R.id.dialog_clean_cache_tv_size);
        this.clearButton = findViewById(R.id.dialog_clean_cache_tv_clean);
        this.cancelButton = findViewById(R.id.dialog_clean_cache_tv_ignore);
        this.closeButton.setOnClickListener(this.clickListener);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.clearButton.setOnClickListener(this.clickListener);
        // message must be set before show(), or the size is left empty.
        this.sizeView.setText(this.message);
    }
}
