package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Prompt offering either to leave or to go to the orders screen; both choices finish all
 * activities.
 */
public final class OrderPromptDialog extends Dialog {
    public TextView cancelButton;
    public Context context;
    public TextView orderButton;
    public View view;

    public OrderPromptDialog(Context context) {
        super(context, 2131755310);
        this.context = context;
        this.view = View.inflate(context, 2131427451, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(67108864);
        setContentView(this.view);
        this.cancelButton = (TextView) findViewById(2131231277);
        this.orderButton = (TextView) findViewById(2131231278);
        this.cancelButton.setOnClickListener(new ConfirmDismissListener(this));
        this.orderButton.setOnClickListener(new OrderNavListener(this));
    }
}
