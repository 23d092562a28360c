/*
 * A single listener class serves the order list as its pull-to-refresh listener, its load-more
 * listener and the request callback for each appended page. Refresh delegates to
 * OrderActivity.loadOrders. Load more advances pageNo and resends the activity's shared request.
 * Success appends the page to the activity's order list and redraws the adapter.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.OrderActivity;

import java.util.ArrayList;

public final class OrderRefreshListener implements OnRefreshListener, OnLoadMoreListener, RequestCallback {

    public final OrderActivity activity;

    public OrderRefreshListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadOrders();
    }

    /**
     * Loads the next page of 10, and each request gets a fresh listener as its callback, which steps
     * the page back if the load fails. Without a logged-in user it opens login and the page number
     * is left unchanged.
     */
    @Override
    public void onLoadMore() {
        UserEntity user = AppUtils.getCurrentUser();
        if (user != null) {
            activity.pageNo++;
            StringBuilder builder = new StringBuilder();
            StringUtils.putAppended(builder, activity.pageNo, "", activity.request, "pageNo");
            activity.request.addParam("pageSize", "10");
            StringBuilder builder2 = new StringBuilder();
            StringUtils.putAppended(builder2, user.userId, "", activity.request, "userId");
            activity.request.send(new OrderRefreshListener(activity));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    public void onSuccess() {
        // The load-more indicator is stopped first, so it ends even if appending the results
        // throws.
        activity.refreshLayout.finishLoadMore();
        // Results are appended to the existing list instead of replacing it, so page 2 follows
        // page 1's ten entries. The raw cast expects request.result to be an ArrayList.
        activity.orders.addAll((ArrayList) activity.request.result);
        activity.adapter.orders = activity.orders;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        activity.refreshLayout.finishLoadMore();
        // Decrementing undoes onLoadMore's increment, so the next attempt asks for the same page
        // again.
        activity.pageNo--;
        StringBuilder message = StringUtils.newBuilder("").append(error.message);
        ToastUtil.showToast(activity, message.toString(), Toast.LENGTH_SHORT);
        if (error.code == 1001) {
            try {
                // Code 1001 clears the stored user and opens login. A database error here is only
                // logged.
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
