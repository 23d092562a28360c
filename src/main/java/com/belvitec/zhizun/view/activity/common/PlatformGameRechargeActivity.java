/*
 * Screen listing the platforms where a game can be recharged. It reads gameId and gameName from
 * the intent, binds the list adapter, and for a logged-in user sends a list request whose callback
 * gets this activity and the request. The window is marked secure before the content is created. A
 * single click listener handles closing, customer service and payment records. Each click reads
 * the current user again, so a login made after the screen opened is honored.
 */
package com.belvitec.zhizun.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.NewCustomerActivity;
import com.belvitec.zhizun.view.activity.mine.OrderActivity;

import app.adapter.PlatformRechargeAdapter;
import app.api.MiscListRequest;
import app.ui.callbacks.PlatformGameRechargeCallback;
import app.util2.AppUtils;

import java.util.ArrayList;

/**
 * 平台游戏充值: the platforms a game can be recharged on, each with its recharge mode. Like the
 * download list it is protected from screenshots.
 */
public class PlatformGameRechargeActivity extends BaseAppcompatActivity {
    public String tag = "PlatformGameRechargeActivity";

    public String gameId;
    public String gameName = "";

    public ListView rechargeList;
    public ImageView backButton;
    public LinearLayout placeholderLayout;
    public LinearLayout rechargeLayout;
    public TextView customerButton;
    public TextView payRecordButton;
    public View closeButton;

    public PlatformRechargeAdapter adapter;
    public ArrayList<PlatformInfoEntity> platforms = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //防止截取活动内容
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // FLAG_SECURE is added before super.onCreate and setContentView, so the window is secure
        // from its first frame.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_game_recharge);

        Intent intent = getIntent();
        if (intent != null) {
            gameId = intent.getStringExtra("gameId");
            // If the extra is absent, getStringExtra returns null, which replaces the "" default.
            gameName = intent.getStringExtra("gameName");
        }

        rechargeList = findViewById(R.id.ac_platform_game_recharge_list);
        backButton = findViewById(R.id.ac_platform_game_recharge_iv_close);
        placeholderLayout = findViewById(R.id.ac_platform_game_recharge_ll_error);
        rechargeLayout = findViewById(R.id.ac_platform_game_recharge_ll_window);
        customerButton = findViewById(R.id.ac_platform_game_recharge_tv_customer);
        payRecordButton = findViewById(R.id.ac_platform_game_recharge_tv_pay_record);
        closeButton = findViewById(R.id.ac_platform_game_recharge_view_out);

        adapter = new PlatformRechargeAdapter(this);
        rechargeList.setAdapter(adapter);

        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        customerButton.setOnClickListener(clickListener);
        payRecordButton.setOnClickListener(clickListener);

        // Guests are sent to login; nothing is requested for them.
        if (AppUtils.getCurrentUser() != null) {
            MiscListRequest request = new MiscListRequest(14);
            // gameId may be null here if the intent carried no "gameId" extra.
            request.addParam("gameId", gameId);
            // type "2" asks for the recharge platforms, "1" for the download ones.
            request.addParam("type", "2");
            request.send(new PlatformGameRechargeCallback(this, request));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The user is looked up on each click rather than cached from onCreate.
            UserEntity userInfo = AppUtils.getCurrentUser();
            switch (v.getId()) {
                // The close icon and the area outside the window both finish the activity.
                case R.id.ac_platform_game_recharge_iv_close:
                case R.id.ac_platform_game_recharge_view_out:
                    finish();
                    break;
                case R.id.ac_platform_game_recharge_tv_customer:
                    if (userInfo != null) {
                        // Passes the UserEntity itself as an extra, so UserEntity must be
                        // Serializable or Parcelable for putExtra to accept it.
                        Intent intent = new Intent(PlatformGameRechargeActivity.this, NewCustomerActivity.class);
                        intent.putExtra("userInfo", userInfo);
                        intent.putExtra("gameName", gameName);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(PlatformGameRechargeActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.ac_platform_game_recharge_tv_pay_record:
                    // The payment record screen is opened without extras, and guests go to login
                    // instead.
                    if (userInfo != null) {
                        startActivity(new Intent(PlatformGameRechargeActivity.this, OrderActivity.class));
                    } else {
                        startActivity(new Intent(PlatformGameRechargeActivity.this, LoginActivity.class));
                    }
                    break;
            }
        }
    };
}
