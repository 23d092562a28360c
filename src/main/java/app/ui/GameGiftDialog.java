/*
 * Dialog that shows one game gift's details. The caller must assign gift before the first show,
 * because onCreate reads it to fill the icon, name, validity, content and remark views and would
 * throw on a null gift. Empty start time and empty remark get fixed fallback texts. The close icon
 * dismisses the dialog through GameGiftDismissListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameGiftEntity;

import app.util2.AppUtils;

public final class GameGiftDialog extends Dialog {
    public ImageView closeButton;
    public TextView contentView;
    public Context context;
    public ImageView iconView;
    public GameGiftEntity gift;
    public TextView nameView;
    public TextView remarkView;
    public TextView validityView;
    public View view;

    public GameGiftDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        this.view = View.inflate(context, R.layout.dialog_gift, null);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(this.view);
        this.closeButton = findViewById(R.id.ac_gift_detail_iv_close);
        this.iconView = findViewById(R.id.ac_gift_detail_iv_icon);
        this.nameView = findViewById(R.id.ac_gift_detail_tv_name);
        this.validityView = findViewById(R.id.ac_gift_detail_tv_time);
        this.contentView = findViewById(R.id.ac_gift_detail_tv_content);
        this.remarkView = findViewById(R.id.ac_gift_detail_tv_remark);
        // Loads the gift's gameIcon into the icon view with rounded corners, using the dialog's
        // context.
        AppUtils.loadRoundImage(this.iconView, this.gift.gameIcon, this.context);
        this.nameView.setText(this.gift.name);
        // No start time is treated as no validity window, so a fixed "permanently valid" text is
        // shown; otherwise start and end are joined by one space, e.g. "A" and "B" give "A B".
        if (TextUtils.isEmpty(this.gift.startAt)) {
            this.validityView.setText("永久有效");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.gift.startAt).append(" ").append(this.gift.endAt);
            validityView.setText(stringBuilder.toString());
        }
        this.contentView.setText(this.gift.content);
        // An empty remark falls back to a fixed text telling the user to contact customer service
        // to obtain the gift.
        if (TextUtils.isEmpty(this.gift.remark)) {
            this.remarkView.setText("联系客服获取");
        } else {
            this.remarkView.setText(this.gift.remark);
        }
        this.closeButton.setOnClickListener(new GameGiftDismissListener(this));
    }
}
