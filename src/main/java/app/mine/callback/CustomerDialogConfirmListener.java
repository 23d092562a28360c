/*
 * Confirm handler for the customer service dialog. It formats the activity's current order into a
 * summary, stores it on NewCustomerActivity as a pending message, reloads the chat page and closes
 * the dialog.
 */
package app.mine.callback;

import android.text.TextUtils;
import android.view.View;

import app.util.StringUtils;
import app.ui.CustomerServiceDialog;
import com.belvitec.zhizun.view.activity.mine.NewCustomerActivity;

public final class CustomerDialogConfirmListener implements View.OnClickListener {
    public final NewCustomerActivity activity;
    public final CustomerServiceDialog dialog;

    public CustomerDialogConfirmListener(NewCustomerActivity activity, CustomerServiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int status = activity.order.status;
        // Status codes map to fixed labels. Any other code, such as 5, leaves the label empty
        // while the rest of the summary is still built.
        String statusText = "";
        if (status == 99) {
            statusText = "充值成功";
        } else if (status == 1) {
            statusText = "待付款";
        } else if (status == 2) {
            statusText = "待发货";
        } else if (status == 3) {
            statusText = "异常订单";
        } else if (status == 4) {
            statusText = "已关闭";
        } else if (status == 6) {
            statusText = "充值失败";
        }

        // Fields are joined with <br> separators, so the lines break only where the text is
        // rendered as HTML. A null object field is appended as the word null.
        StringBuilder orderInfoBuilder = StringUtils.newBuilder("游戏名称：");
        orderInfoBuilder.append(activity.order.platformGameName);
        orderInfoBuilder.append("<br>平台名称：");
        orderInfoBuilder.append(activity.order.platformName);
        orderInfoBuilder.append("<br>订单编号：");
        orderInfoBuilder.append(activity.order.memoNo);
        orderInfoBuilder.append("<br>游戏账号：");
        orderInfoBuilder.append(activity.order.gameAccount);
        orderInfoBuilder.append("<br>下单时间：");
        orderInfoBuilder.append(activity.order.planAt);
        orderInfoBuilder.append("<br>订单状态：");
        orderInfoBuilder.append(statusText);
        orderInfoBuilder.append("<br>充值金额：");
        orderInfoBuilder.append(activity.order.payment);
        String orderInfoText = orderInfoBuilder.toString();

        // Keep the order summary and reload the chat page so it can be sent.
        if (!TextUtils.isEmpty(orderInfoText)) {
            activity.pendingMessage = orderInfoText;
            activity.webView.loadUrl(activity.chatUrl);
        }
        // The dialog is dismissed after the chat reload is requested, and a null dialog is
        // tolerated.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
