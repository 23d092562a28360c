/*
 * Blocking dialog that shows one order's details and status and offers confirm, cancel and a close
 * icon. Callers set order and the two listeners before the first show. onCreate binds the views,
 * fills their text from order and wires all three clickable views to the shared clickListener.
 * Confirm and cancel run their optional callback and then dismiss, while the status icon only
 * dismisses.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.OrderEntity;

public final class CustomerServiceDialog extends Dialog {

  public TextView confirmButton;
  public TextView cancelButton;
  public View.OnClickListener confirmListener;
  public View.OnClickListener cancelListener;

  public TextView statusText;
  public ImageView statusIcon;
  /**
   * Must be set before the first show; if it is left null, the text views keep their layout
   * contents.
   */
  public OrderEntity order;

  public View contentView;

  public TextView gameAccountText;
  public TextView planAtText;
  public TextView paymentText;
  public TextView platformGameNameText;
  public TextView platformNameText;
  public TextView memoNoText;

  public CustomerServiceDialog(Context context) {
    super(context, R.style.DialogTheme);
    this.contentView = View.inflate(context, R.layout.app_layout_dialog_customer_service, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    setContentView(contentView);
    // Neither back nor an outside tap closes the dialog, so the three wired views are the only way
    // out.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    statusIcon = findViewById(R.id.app_id_iv_status);

    platformGameNameText = findViewById(R.id.app_id_tv_platform_game_name);
    memoNoText = findViewById(R.id.app_id_tv_memo_no);
    gameAccountText = findViewById(R.id.app_id_tv_game_account);
    planAtText = findViewById(R.id.app_id_tv_plan_at);
    statusText = findViewById(R.id.app_id_tv_status);
    paymentText = findViewById(R.id.app_id_tv_payment);
    cancelButton = findViewById(R.id.app_id_tv_cancel);
    confirmButton = findViewById(R.id.app_id_tv_confirm);
    platformNameText = findViewById(R.id.app_id_tv_platform_name);


    // clickListener is a field initializer, so it is already set when onCreate runs even though it
    // is declared further down.
    statusIcon.setOnClickListener(clickListener);
    cancelButton.setOnClickListener(clickListener);
    confirmButton.setOnClickListener(clickListener);

    // Any exception while filling the views is printed and swallowed, which can leave later fields
    // unfilled.
    try {
      if (order != null) {
        String status = "";
        platformGameNameText.setText(order.platformGameName);
        platformNameText.setText(order.platformName);
        memoNoText.setText(order.memoNo);
        gameAccountText.setText(order.gameAccount);
        planAtText.setText(order.planAt);
        paymentText.setText(order.payment);
        // Status codes 99, 1, 2, 3, 4 and 6 map to fixed Chinese labels. Any other code, such as
        // 5, leaves statusText as the layout set it.
        if (order.status == 99) {
          status = "充值成功";
          statusText.setText(status);
        } else if (order.status == 1) {
          status = "待付款";
          statusText.setText(status);
        } else if (order.status == 2) {
          status = "待发货";
          statusText.setText(status);
        } else if (order.status == 3) {
          status = "异常订单";
          statusText.setText(status);
        } else if (order.status == 4) {
          status = "已关闭";
          statusText.setText(status);
        } else if (order.status == 6) {
          status = "充值失败";
          statusText.setText(status);
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The callback runs before dismiss, so it sees the dialog still showing; a null callback is
   * skipped.
   */
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.app_id_tv_confirm) {
        if (confirmListener != null) {
          confirmListener.onClick(view);
        }
        dismiss();
      } else if (id == R.id.app_id_tv_cancel) {
        if (cancelListener != null) {
          cancelListener.onClick(view);
        }
        dismiss();
      } else if (id == R.id.app_id_iv_status) {
        dismiss();
      }
    }
  };

  public void setConfirmOnClickListener(View.OnClickListener onClickListener) {
    this.confirmListener = onClickListener;
  }

  public void setCancelClickListener(View.OnClickListener onClickListener) {
    this.cancelListener = onClickListener;
  }
}
