/*
 * Lists the coupons available for one payment. The payment, gameId, platformId, platformGameId and
 * isFirst string extras are forwarded as parameters of a single CouponRequest. On success,
 * loadCoupons copies the request's coupons into the local list and hands that list to the adapter.
 * Pull-to-refresh is the only enabled gesture, because load-more is turned off. Taps on items go
 * to CouponSelectListener. When no user is logged in, the screen opens LoginActivity instead of
 * loading.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.CouponRequest;
import app.mine.CouponAdapter;
import app.mine.callback.ChooseCouponCallback;
import app.mine.callback.CouponSelectListener;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyCouponEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import java.util.ArrayList;

import app.net.ApiError;
import app.net.RequestCallback;

import app.util.StringUtils;

public class ChooseCouponActivity extends BaseAppcompatActivity {
    public String TAG;
    public static final int defaultValue = 0;
    public ImageView backButton;
    public TextView titleView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView couponList;
    public CouponAdapter couponAdapter;
    public ArrayList<MyCouponEntity> coupons;
    /**
     * One request instance is made per activity and reused for every load. onSuccess reads its
     * coupons field after each reply.
     */
    public CouponRequest couponRequest;
    public String payment;
    public String gameId;
    public String platformId;
    public String platformGameId;
    public String isFirst;

    public ChooseCouponActivity() {
        super();
        this.TAG = "ChooseCouponActivity";
        this.coupons = new ArrayList<>();
        this.couponRequest = new CouponRequest(1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_choose_coupon);
        // Missing extras arrive as null and are sent to the server as they are.
        try {
            Intent intent = this.getIntent();
            if(intent != null) {
                this.payment = intent.getStringExtra("payment");
                this.gameId = intent.getStringExtra("gameId");
                this.platformId = intent.getStringExtra("platformId");
                this.platformGameId = intent.getStringExtra("platformGameId");
                this.isFirst = intent.getStringExtra("isFirst");
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        this.backButton = this.findViewById(R.id.common_head_iv_back);
        this.titleView = this.findViewById(R.id.title);
        this.refreshLayout = this.findViewById(R.id.refreshLayout);
        this.couponList = this.findViewById(R.id.couponList);
        this.titleView.setText("可用优惠券");
        this.couponList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.couponList.setLayoutManager(layoutManager);
        this.couponList.setNestedScrollingEnabled(false);
        this.couponList.setAdapter(this.couponAdapter = new CouponAdapter(this));
        this.couponAdapter.setOnItemClickListener(new CouponSelectListener(this));
        this.backButton.setOnClickListener(this.clickListener);
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // A load-more listener is still set below, but with load-more disabled only
        // pull-to-refresh can trigger it.
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshListener(new ChooseCouponCallback(this));
        this.refreshLayout.setOnLoadMoreListener(new ChooseCouponCallback(this));
        this.loadCoupons();
    }

    /**
     * Called once from onCreate. It adds all five parameters to the shared request, sends it, and
     * on success replaces the whole list with the reply.
     */
    public final void loadCoupons() {
        // Without a current user, no request is sent and LoginActivity is opened instead.
        if(AppUtils.getCurrentUser() != null) {
            this.couponRequest.addParam("platformGameId", this.platformGameId);
            this.couponRequest.addParam("platformId", this.platformId);
            this.couponRequest.addParam("gameId", this.gameId);
            this.couponRequest.addParam("payment", this.payment);
            this.couponRequest.addParam("isFirst", this.isFirst);
            this.couponRequest.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    // finishRefresh is called on both success and failure, so the refresh header
                    // always stops.
                    ChooseCouponActivity.this.refreshLayout.finishRefresh();
                    // Clearing before addAll replaces the list instead of appending, so repeated
                    // refreshes do not duplicate coupons.
                    ChooseCouponActivity.this.coupons.clear();
                    ChooseCouponActivity.this.coupons.addAll(ChooseCouponActivity.this.couponRequest.coupons);
                    // The adapter receives the activity's own list object, so later changes to
                    // coupons are seen by the adapter after the next notify.
                    ChooseCouponActivity.this.couponAdapter.coupons = ChooseCouponActivity.this.coupons;
                    ChooseCouponActivity.this.couponAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError error) {
                    ToastUtil.showToast(ChooseCouponActivity.this, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
                    ChooseCouponActivity.this.refreshLayout.finishRefresh();
                    // Code 1001 deletes the stored UserEntity rows and opens LoginActivity. Other
                    // codes only show the message.
                    if(error.code == 1001) {
                        try {
                            DbHelper.getDb().delete(UserEntity.class);
                            ToastUtil.showToast(ChooseCouponActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                            ChooseCouponActivity.this.startActivity(new Intent(ChooseCouponActivity.this, LoginActivity.class));
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
        else {
            this.startActivity(new Intent(this, LoginActivity.class));
        }

    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.common_head_iv_back) {
                ChooseCouponActivity.this.finish();
            }

        }
    };
}
