/*
 * Opens NewCustomerActivity for an order when a user is logged in, passing the current user, the
 * order and a type of 3 as extras. With no current user it opens LoginActivity instead. Both
 * activities are started from the adapter's context.
 */
package app.mine;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.model.OrderEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.NewCustomerActivity;

import app.util2.AppUtils;

public final class OrderContactClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final OrderEntity order;

    public OrderContactClickListener(OrderAdapter orderAdapter, OrderEntity orderEntity) {
        adapter = orderAdapter;
        order = orderEntity;
    }

    @Override
    public final void onClick(View view) {
        UserEntity currentUser = AppUtils.getCurrentUser();
        // A null current user counts as logged out and leads to the login screen.
        if (currentUser != null) {
            Intent intent = new Intent(adapter.context, NewCustomerActivity.class);
            intent.putExtra("userInfo", currentUser);
            intent.putExtra("orderEntity", order);
            intent.putExtra("type", 3);
            adapter.context.startActivity(intent);
            return;
        }
        adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
    }
}
