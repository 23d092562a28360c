/*
 * Lists orders: each row shows a status badge, a payment status, identifiers, amounts and notes,
 * and wires four buttons to per-order click listeners. The order's status code picks both the
 * badge text and its background drawable, and status 3 also reveals the refund area. All view
 * updates run inside one try block, so an exception part-way leaves the rest of that row unset,
 * yet the listeners below are still attached. The context supplies drawables here and is read by
 * the listeners.
 */
package app.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.OrderEntity;

import java.util.ArrayList;
import java.util.Objects;

public class OrderAdapter extends RecyclerView.Adapter {

    public ArrayList<OrderEntity> orders;

    public Context context;

    public OrderAdapter(Context context) {
        this.orders = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_item, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderViewHolder orderHolder = (OrderViewHolder) holder;
        final OrderEntity orderEntity = orders.get(position);
        Objects.toString(orderEntity);
        try {
            // Visibility is set in both branches so a recycled row that showed an abnormal order
            // does not keep the refund area visible.
            if (orderEntity.status == 3) {
                orderHolder.refundLayout.setVisibility(View.VISIBLE);
            } else {
                orderHolder.refundLayout.setVisibility(View.GONE);
            }
            // Codes other than 99, 1, 2, 3, 4 and 6 match no branch and leave the badge text and
            // background as they were.
            if (orderEntity.status == 99) {
                orderHolder.statusView.setText("充值成功");
                orderHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_order_status_recharge_success));
            } else if (orderEntity.status == 1) {
                orderHolder.statusView.setText("待付款");
                orderHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_order_status_paying));
            } else if (orderEntity.status == 2) {
                orderHolder.statusView.setText("待发货");
                orderHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_order_status_deliver));
            } else if (orderEntity.status == 3) {
                orderHolder.statusView.setText("异常订单");
                orderHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_order_status_abnormal));
            } else if (orderEntity.status == 4) {
                orderHolder.statusView.setText("已关闭");
                orderHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_order_status_recharge_close));
            } else if (orderEntity.status == 6) {
                // Status 6 reuses the abnormal background of status 3 but shows different text.
                orderHolder.statusView.setText("充值失败");
                orderHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_order_status_abnormal));
            }
            // User statuses other than 99, 1, 4 and 3 have no label, so a recycled view drops the old
            // text.
            if (orderEntity.userStatus == 99) {
                orderHolder.userStatusView.setText("支付成功");
            } else if (orderEntity.userStatus == 1) {
                orderHolder.userStatusView.setText("待付款");
            } else if (orderEntity.userStatus == 4) {
                orderHolder.userStatusView.setText("已退款");
            } else if (orderEntity.userStatus == 3) {
                orderHolder.userStatusView.setText("支付失败");
            } else {
                orderHolder.userStatusView.setText("");
            }
            orderHolder.memoNoView.setText(orderEntity.memoNo);
            orderHolder.gameAccountView.setText(orderEntity.gameAccount);
            orderHolder.platformNameView.setText(orderEntity.platformName);
            orderHolder.platformGameNameView.setText(orderEntity.platformGameName);
            // A payment of 30 shows "￥30"; a null payment shows "￥null".
            orderHolder.paymentView.setText("￥" + orderEntity.payment);
            orderHolder.remarkView.setText(orderEntity.remark);
            orderHolder.explainView.setText(orderEntity.explain);
            // A null or empty plan time shows "未知" instead of a blank field.
            if (!TextUtils.isEmpty(orderEntity.planAt)) {
                orderHolder.planAtView.setText(orderEntity.planAt);
            } else {
                orderHolder.planAtView.setText("未知");
            }
        } catch (Exception e) {
            // The exception is only printed, so binding goes on to the listener setup below.
            e.printStackTrace();
        }
        // Each listener captures the order entity, not the position, and all four are replaced on
        // every bind so recycled rows act on the order now shown.
        orderHolder.memoCopyButton.setOnClickListener(new OrderMemoCopyClickListener(this, orderEntity));
        orderHolder.contactButton.setOnClickListener(new OrderContactClickListener(this, orderEntity));
        orderHolder.accountCopyButton.setOnClickListener(new OrderAccountCopyClickListener(this, orderEntity));
        orderHolder.payButton.setOnClickListener(new OrderPayClickListener(this, orderEntity));
    }

    /**
     * The button fields do not follow their view ids: memoCopyButton uses the detail id,
     * contactButton the refund button id and accountCopyButton the cancel button id, so a change
     * to the layout needs both sides updated.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView statusView;

        public TextView userStatusView;

        public TextView memoNoView;

        public TextView gameAccountView;

        public TextView planAtView;

        public TextView memoCopyButton;

        public TextView platformNameView;

        public TextView platformGameNameView;

        public TextView paymentView;

        public TextView remarkView;

        public TextView explainView;

        public LinearLayout refundLayout;

        public TextView contactButton;

        public TextView accountCopyButton;

        public TextView payButton;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.statusView = itemView.findViewById(R.id.view_order_item_status);
            this.userStatusView = itemView.findViewById(R.id.view_order_item_user_status);
            this.memoNoView = itemView.findViewById(R.id.view_order_item_memo_no);
            this.gameAccountView = itemView.findViewById(R.id.view_order_item_game_account);
            this.planAtView = itemView.findViewById(R.id.view_order_item_plan_at);
            this.memoCopyButton = itemView.findViewById(R.id.view_order_item_detail);
            this.platformNameView = itemView.findViewById(R.id.view_order_item_platform_name);
            this.platformGameNameView = itemView.findViewById(R.id.view_order_item_game_name);
            this.paymentView = itemView.findViewById(R.id.view_order_item_amount);
            this.remarkView = itemView.findViewById(R.id.view_order_item_remark);
            this.refundLayout = itemView.findViewById(R.id.view_order_item_refund_layout);
            this.explainView = itemView.findViewById(R.id.view_order_item_explain);
            this.contactButton = itemView.findViewById(R.id.view_order_item_btn_refund);
            this.accountCopyButton = itemView.findViewById(R.id.view_order_item_btn_cancel);
            this.payButton = itemView.findViewById(R.id.view_order_item_btn_pay);
        }

    }

}
