/*
 * Two-button dialog opened from PayActivity. The positive button goes to RechargeNavListener, and
 * the negative button only dismisses through DismissClickListener. The layout is inflated in the
 * constructor and attached in onCreate, after the window gets the translucent status flag.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.mine.PayActivity;

public final class BalanceDialog extends Dialog {

  public View contentView;
  public Context context;
  public TextView positiveButton;
  public TextView negativeButton;

  public BalanceDialog(PayActivity activity) {
    super(activity, R.style.DialogTheme);
    this.context = activity;
    // Inflating here means onCreate only has to attach the view.
    contentView = View.inflate(activity, R.layout.app_layout_dialog_balance, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    setContentView(contentView);

    positiveButton = findViewById(R.id.btn_positive);
    negativeButton = findViewById(R.id.btn_negative);

    positiveButton.setOnClickListener(new RechargeNavListener(this));
    negativeButton.setOnClickListener(new DismissClickListener(this));
  }
}
