/*
 * Gift list screen for one game. It reads the game id from the intent, puts an empty GiftAdapter
 * on a vertical RecyclerView and sets a back handler. The request is sent last, so the views and
 * adapter already exist when its callback, which receives this activity, runs.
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
import com.belvitec.zhizun.model.GameGiftEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.adapter.GiftAdapter;
import app.api.MiscListRequest;
import app.ui.callbacks.GiftListCallback;
import app.ui.callbacks.GiftListSimpleCallback;
import app.util2.AppUtils;

import java.util.ArrayList;

/**
 * 礼包列表页面
 */
public class GiftListActivity extends BaseAppcompatActivity {
    public String gameId;

    public ImageView backButton;
    public TextView titleView;
    public RecyclerView giftRecycler;
    public TextView emptyView;

    public GiftAdapter giftAdapter;

    public ArrayList<GameGiftEntity> gifts = new ArrayList<>();

    /**
     * Lists gifts for the game using a type-7 request. Logged-in users and guests get the
     * same request, each with its own callback.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);

        Intent intent = getIntent();
        if (intent != null) {
            // Null when the extra is missing, and it is still sent as the gameId parameter.
            gameId = intent.getStringExtra("gameId");
        }

        backButton = findViewById(R.id.back_image_view);
        titleView = findViewById(R.id.title_text_view);
        giftRecycler = findViewById(R.id.gift_recycler_view);
        emptyView = findViewById(R.id.empty_gift_text_view);

        titleView.setText("礼包");

        giftAdapter = new GiftAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        giftRecycler.setLayoutManager(layoutManager);
        giftRecycler.setAdapter(giftAdapter);

        // backClickListener is assigned during construction, so it is already set here.
        backButton.setOnClickListener(backClickListener);

        // The user is read only once. Logging in while this screen is open does not change which
        // callback was used.
        UserEntity currentUser = AppUtils.getCurrentUser();
        MiscListRequest request = null;
        if (currentUser != null) {
            request = new MiscListRequest(7);
            request.addParam("gameId", gameId);
            request.send(new GiftListCallback(this, request));
        } else {
            request = new MiscListRequest(7);
            request.addParam("gameId", gameId);
            request.send(new GiftListSimpleCallback(this, request));
        }
    }

    public android.view.View.OnClickListener backClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            // Only the back icon is handled, and it finishes the screen; other ids fall through
            // with no effect.
            switch (v.getId()) {
                case R.id.back_image_view: {
                    finish();
                }
                break;
            }
        }
    };
}
