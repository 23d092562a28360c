/*
 * Dialog that shows a gift code after a fixed label and lets the user copy it. The caller sets
 * giftCode before showing. onCreate builds the label text and gives the copy button a
 * CopyCodeClickListener, which reads giftCode again at click time.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.StringUtils;
import com.belvitec.zhizun.R;

public final class GiftCodeDialog extends Dialog {
    public TextView codeLabel;
    public TextView copyButton;
    public Context context;
    public String giftCode;
    public View view;

    public GiftCodeDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        this.view = View.inflate(context, R.layout.dialog_gift_code, null);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(this.view);
        this.codeLabel = findViewById(R.id.ac_gift_code_tv_code);
        this.copyButton = findViewById(R.id.ac_gift_code_tv_copy);
        // The label is built once, so a later change to giftCode alters what is copied but not
        // what is shown.
        this.codeLabel.setText(StringUtils.newBuilder("礼包码： ").append(this.giftCode).toString());
        this.copyButton.setOnClickListener(new CopyCodeClickListener(this));
    }
}
