/*
 * Recharge-record screen that shows the current user's orders in a RecyclerView inside a
 * pull-to-refresh layout. onResume sets the layout again and rebuilds all views, adapter and
 * listeners each time, then calls loadOrders. loadOrders asks for page 1 with 10 items, swaps the
 * list contents in on success, and stops the refresh spinner on both success and failure. Without
 * a stored user it opens login and closes this screen.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.OrderEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.mine.OrderAdapter;
import app.mine.callback.OrderRefreshListener;
import app.api.MiscListRequest;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;

import java.util.ArrayList;

public class OrderActivity extends BaseAppcompatActivity {

    public ImageView backButton;
    public TextView titleText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public OrderAdapter adapter;
    /**
     * The list handed to the adapter; its contents are replaced on each successful load, never
     * appended to.
     */
    public ArrayList<OrderEntity> orders = new ArrayList<OrderEntity>();
    public static final int DEFAULT_CODE = 0;
    /**
     * Page number sent with the request; loadOrders always resets it to 1.
     */
    public int pageNo = 1;

    @Override
    public final void onResume() {
        super.onResume();
        // Because setup happens in onResume, coming back to this screen builds a new adapter and
        // fetches the first page again.
        setContentView(R.layout.activity_order);
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_text);
        refreshLayout = findViewById(R.id.order_refresh_layout);
        recyclerView = findViewById(R.id.order_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new OrderAdapter(this);
        recyclerView.setAdapter(adapter);
        titleText.setText("充值记录");
        backButton.setOnClickListener(clickListener);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The same listener class handles both load-more and refresh, each with its own instance
        // tied to this activity.
        refreshLayout.setOnLoadMoreListener(new OrderRefreshListener(this));
        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        loadOrders();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserEntity user = AppUtils.getCurrentUser();
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
            }
        }
    };

    /**
     * One request object is kept for the whole activity, so each loadOrders sets its parameters on
     * the same object again.
     */
    public final MiscListRequest request = new MiscListRequest(13);

    public final void loadOrders() {
        this.pageNo = 1;
        UserEntity user = AppUtils.getCurrentUser();
        if (user != null) {
            this.request.addParam("pageNo", this.pageNo + "");
            this.request.addParam("pageSize", "10");
            this.request.addParam("userId", user.userId + "");
            this.request.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    // finishRefresh is called on both success and failure, so the pull-to-refresh
                    // spinner always stops once the request returns.
                    OrderActivity.this.refreshLayout.finishRefresh();
                    OrderActivity.this.orders.clear();
                    // The response is read from the request's result field and cast to a raw list,
                    // so the server must return order items there.
                    OrderActivity.this.orders.addAll((ArrayList) request.result);
                    OrderActivity.this.adapter.orders = OrderActivity.this.orders;
                    OrderActivity.this.adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError error) {
                    ToastUtil.showToast(OrderActivity.this, "" + error.message, Toast.LENGTH_SHORT);
                    OrderActivity.this.refreshLayout.finishRefresh();
                    // For code 1001, every stored UserEntity row is deleted, a re-login toast is
                    // shown and the login screen opens; this screen itself stays open.
                    if (error.code == 1001)
                        try {
                            DbHelper.getDb().delete(UserEntity.class);
                            ToastUtil.showToast(OrderActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                            Intent loginPage = new Intent(OrderActivity.this, LoginActivity.class);
                            OrderActivity.this.startActivity(loginPage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            });
        } else {
            // This screen closes, so coming back from login without logging in does not open login
            // again.
            startActivity(new Intent(OrderActivity.this, LoginActivity.class));
            finish();
        }
    }

}
