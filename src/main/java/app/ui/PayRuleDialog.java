/*
 * Dialog that shows a payment rule's tip text and tip image, each only when non-empty, along with
 * a close icon. rule must be assigned before the first show. Errors while filling the views,
 * including a null rule, are caught and printed. The close icon is wired after the try block
 * either way, so the dialog can always be closed.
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
import com.belvitec.zhizun.model.PlatformPayRuleEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.util2.AppUtils;

public final class PayRuleDialog extends Dialog {
    public ImageView closeButton;
    public PlatformPayRuleEntity rule;
    public TextView tipText;
    public ImageView tipImage;
    public View view;
    public Context context;

    public PayRuleDialog(BaseAppcompatActivity baseAppcompatActivity) {
        super(baseAppcompatActivity, R.style.NormalDialogStyle);
        this.view = View.inflate(baseAppcompatActivity, R.layout.dialog_pay_tips, null);
        this.context = baseAppcompatActivity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(this.view);
        TextView textView = findViewById(R.id.dialog_pay_tips_tv_title);
        this.tipText = findViewById(R.id.dialog_pay_tips_tv_tips);
        this.tipImage = findViewById(R.id.dialog_pay_tips_iv_tip_pic);
        this.closeButton = findViewById(R.id.dialog_pay_tips_iv_close);
        try {
            // An empty tip leaves the layout's own text in place rather than clearing it.
            if (!TextUtils.isEmpty(this.rule.tip)) {
                this.tipText.setText(this.rule.tip);
            }
            // An empty image address leaves the layout's own image; otherwise it is loaded with
            // the activity context given to the constructor.
            if (!TextUtils.isEmpty(this.rule.tipUrl)) {
                AppUtils.loadImage(this.tipImage, this.rule.tipUrl, this.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.closeButton.setOnClickListener(new PayRuleDismissListener(this));
    }
}
