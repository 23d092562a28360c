/*
 * Copies an order's memo number to the system clipboard when the view is clicked and shows a short
 * 复制成功 (copied) toast from the adapter's context. Exceptions during the copy are caught and
 * printed.
 */
package app.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.model.OrderEntity;

import app.util2.ToastUtil;

public final class OrderMemoCopyClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final OrderEntity order;

    public OrderMemoCopyClickListener(OrderAdapter orderAdapter, OrderEntity orderEntity) {
        adapter = orderAdapter;
        order = orderEntity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A null or empty memo number skips both the copy and the toast.
            if (!TextUtils.isEmpty(order.memoNo)) {
                ((ClipboardManager) org.xutils.x.app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, order.memoNo));
                ToastUtil.showToast(adapter.context, "复制成功", Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
