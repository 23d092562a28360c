/*
 * Copy-button handler for the gift code dialog: it puts the dialog's gift code on the system
 * clipboard as plain text, shows a success toast and dismisses the dialog.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import app.util2.ToastUtil;

public final class CopyCodeClickListener implements View.OnClickListener {
    public final GiftCodeDialog dialog;

    public CopyCodeClickListener(GiftCodeDialog giftCodeDialog) {
        this.dialog = giftCodeDialog;
    }

    @Override
    public final void onClick(View view) {
        ((ClipboardManager) org.xutils.x.app().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, this.dialog.giftCode));
        ToastUtil.showToast(this.dialog.context, "礼包码复制成功", Toast.LENGTH_SHORT);
        this.dialog.dismiss();
    }
}
