/*
 * Dialog on the dialog_pay_success layout with two choices. The confirm button closes it and calls
 * ActivityStack.finishAll(). The order button does the same and then opens the order screen.
 * context is kept so that the order handler can start that activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import com.belvitec.zhizun.R;

public final class OrderPromptDialog extends Dialog {
    public TextView confirmButton;
    public Context context;
    public TextView orderButton;
    public View view;

    public OrderPromptDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
        this.view = View.inflate(context, R.layout.dialog_pay_success, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(this.view);
        this.confirmButton = findViewById(R.id.dialog_tv_confirm);
        this.orderButton = findViewById(R.id.dialog_tv_to_order);
        // Each button gets its own handler instance bound to this dialog.
        this.confirmButton.setOnClickListener(new ConfirmDismissListener(this));
        this.orderButton.setOnClickListener(new OrderNavListener(this));
    }
}
