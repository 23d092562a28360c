/*
 * Coupon list screen for one game. It reads the game id from the intent, attaches an empty
 * CouponAdapter to a RecyclerView and wires the back icon. The coupon request is sent last, after
 * the views and adapter exist, because its callback receives this activity.
 */
package com.belvitec.zhizun.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameCouponEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.adapter.CouponAdapter;
import app.api.MiscListRequest;
import app.ui.callbacks.CouponListCallback;
import app.ui.callbacks.CouponListSimpleCallback;
import app.util2.AppUtils;

import java.util.ArrayList;

/**
 * 优惠券列表页面
 */
public class CouponListActivity extends BaseAppcompatActivity {
    public String gameId;

    public ImageView backButton;
    public TextView titleView;
    public RecyclerView couponRecycler;
    public TextView emptyView;

    public CouponAdapter couponAdapter;

    public ArrayList<GameCouponEntity> coupons = new ArrayList<>();

    /**
     * Lists coupons for the game in the "gameId" extra. Logged-in users and guests get the
     * same request, each with its own callback.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);

        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is absent, and it is still added as the gameId parameter.
            gameId = intent.getStringExtra("gameId");
        }

        backButton = findViewById(R.id.back_image_view);
        titleView = findViewById(R.id.title_text_view);
        couponRecycler = findViewById(R.id.coupon_recycler_view);
        emptyView = findViewById(R.id.empty_coupon_text_view);

        // The title is fixed text and is not taken from the intent.
        titleView.setText("优惠券");

        // LinearLayoutManager defaults to a vertical list.
        couponAdapter = new CouponAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        couponRecycler.setLayoutManager(layoutManager);
        couponRecycler.setAdapter(couponAdapter);

        // backClickListener is set by a field initializer at construction, so it is already
        // assigned when onCreate runs.
        backButton.setOnClickListener(backClickListener);

        UserEntity currentUser = AppUtils.getCurrentUser();
        // Both branches build the same type-5 request. Only the callback type differs.
        MiscListRequest request = null;
        if (currentUser != null) {
            request = new MiscListRequest(5);
            request.addParam("gameId",gameId);
            request.send(new CouponListCallback(this, request));
        } else {
            request = new MiscListRequest(5);
            request.addParam("gameId",gameId);
            request.send(new CouponListSimpleCallback(this, request));
        }
    }

    public android.view.View.OnClickListener backClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            // Dispatches by view id. Only the back icon reacts, by finishing the screen; any other
            // view that uses this listener is ignored.
            switch (v.getId()) {
                case R.id.back_image_view: {
                    finish();
                }
                break;
            }
        }
    };
}
