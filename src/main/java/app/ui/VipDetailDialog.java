/*
 * Dialog for the VIP detail screen that shows a fixed layout. Its close icon, the only view wired
 * here, dismisses it through VipDismissListener.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.mine.VipDetailActivity;

public final class VipDetailDialog extends Dialog {
    public View view;

    /**
     * Only a VipDetailActivity can own this dialog; it serves as window context and for inflating.
     */
    public VipDetailDialog(VipDetailActivity vipDetailActivity) {
        super(vipDetailActivity, R.style.NormalDialogStyle);
        this.view = View.inflate(vipDetailActivity, R.layout.dialog_privilege1, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(this.view);
        findViewById(R.id.dg_privilege1_iv_close).setOnClickListener(new VipDismissListener(this));
    }
}
