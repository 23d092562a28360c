/*
 * Game detail screen. onCreate takes the game id from the intent, binds the header, buttons and a
 * four-tab pager, then sends a type-1 detail request. The request's callback is chosen by login
 * state and receives this activity. One shared clickListener routes taps by view id to other
 * screens. Feedback, share, recharge and download require login. The game id is passed as an
 * extra, and recharge and download also get the game name.
 */
package com.belvitec.zhizun.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;
import com.belvitec.zhizun.view.activity.mine.CustomerActivity;
import com.belvitec.zhizun.view.activity.mine.FeedBackActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.customize.AutoHeightViewPager;

import app.api.DetailRequest;
import app.game.ui.GameInfoFragment;
import app.game.ui.GameGuidesFragment;
import app.game.ui.GameNewsFragment;
import app.game.ui.GameEventsFragment;
import app.ui.callbacks.GameDetailBinder;
import app.ui.callbacks.GameDetailGuestBinder;
import app.ui.callbacks.GameDetailPageChangeListener;
import app.ui.callbacks.GameDetailPagerAdapter;
import app.util2.AppUtils;

public class GameDetailActivity extends BaseAppcompatActivity {
    /**
     * Null when the extra is missing. No detail request is sent then, and the linked screens get
     * either no id or a null one.
     */
    public String gameId;

    public ImageView backButton;
    public ImageView feedbackButton;
    public ImageView shareButton;
    public ImageView customerButton;
    public ImageView gameIcon;
    public TextView gameNameText;
    public TextView gameTypeText;
    public TextView beforeNameText;
    public TextView serverText;
    public LinearLayout couponLayout;
    public LinearLayout giftLayout;
    public AutoHeightViewPager viewPager;
    public TabLayout tabLayout;
    public TextView rechargeButton;
    public TextView downloadButton;
    public TextView discountText;

    /**
     * Four titles; their count sizes the pager's index list.
     */
    public String[] tabTitles = new String[] {"详情","活动","资讯","攻略"};
    public GameInfoFragment infoFragment;
    public GameNewsFragment newsFragment;
    public GameGuidesFragment guidesFragment;
    public GameEventsFragment eventsFragment;

    /**
     * Sent as the gameName extra to recharge and download. No method in this class sets it, so it
     * stays null unless the public field is assigned from outside.
     */
    public String gameName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        // If reading the intent throws, the trace is printed and gameId stays null.
        try {
            // 取游戏ID。
            Intent intent = getIntent();
            if (intent != null) {
                gameId = intent.getStringExtra("gameId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = findViewById(R.id.game_detail_back_image_view);
        TextView titleText = findViewById(R.id.title_text_view);
        feedbackButton = findViewById(R.id.feedback_image_view);
        shareButton = findViewById(R.id.share_image_view);
        customerButton = findViewById(R.id.customer_image_view);
        gameIcon = findViewById(R.id.game_cover_image_view);
        gameNameText = findViewById(R.id.game_name_text_view);
        gameTypeText = findViewById(R.id.game_type_text_view);
        beforeNameText = findViewById(R.id.version_text_view);
        serverText = findViewById(R.id.server_list_text_view);
        couponLayout = findViewById(R.id.coupon_relative_layout);
        giftLayout = findViewById(R.id.gifts_linear_layout);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        rechargeButton = findViewById(R.id.recharge_button);
        downloadButton = findViewById(R.id.download_button);
        discountText = findViewById(R.id.price_text_view);


        //设置
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCanSwipe(false);//设置不可以滑动
        // With four tabs, the offscreen limit of 3 set above keeps every page alive from any tab.
        // The index list is sized to the same count of 4. The tabs are linked before the adapter
        // exists and are rebuilt when it is set.
        viewPager.initIndexList(tabTitles.length);
        //设置viewpager的关联
        tabLayout.setupWithViewPager(viewPager);
        //设置适配器
        viewPager.setAdapter(new GameDetailPagerAdapter(this, getSupportFragmentManager()));

        gameNameText.requestFocus();

        serverText.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        couponLayout.setOnClickListener(clickListener);
        giftLayout.setOnClickListener(clickListener);
        feedbackButton.setOnClickListener(clickListener);
        customerButton.setOnClickListener(clickListener);
        rechargeButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        viewPager.addOnPageChangeListener(new GameDetailPageChangeListener(this));
        UserEntity currentUser = AppUtils.getCurrentUser();
        DetailRequest request = null;
        // The request is sent only when there is an id. Logged-in users and guests share the same
        // request and differ only in the callback.
        if (gameId != null) {
            request = new DetailRequest(1);
            request.addParam("gameId", gameId);

            if (currentUser != null) {
                request.send(new GameDetailBinder(this, request));
            } else {
                request.send(new GameDetailGuestBinder(this, request));
            }
        }
    }

    /**
     * Created at construction, before onCreate assigns it to nine views. The user is read on every
     * tap, so a login made on another screen takes effect without recreating this one.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserEntity userInfo = AppUtils.getCurrentUser();
            switch (v.getId()) {
                case R.id.coupon_relative_layout:
                    Intent couponIntent = new Intent(GameDetailActivity.this, CouponListActivity.class);
                    // The extra is left out when there is no id. The recharge, download and
                    // server-list intents, by contrast, put it even when it is null.
                    if (gameId != null) {
                        couponIntent.putExtra("gameId", gameId);
                    }
                    startActivity(couponIntent);
                    break;
                case R.id.gifts_linear_layout:
                    Intent giftIntent = new Intent(GameDetailActivity.this, GiftListActivity.class);
                    if (gameId != null) {
                        giftIntent.putExtra("gameId", gameId);
                    }
                    startActivity(giftIntent);
                    break;
                case R.id.game_detail_back_image_view:
                    finish();
                    break;
                case R.id.feedback_image_view:
                    // Guests go to LoginActivity instead of feedback. Share, recharge and download
                    // follow the same rule.
                    if(userInfo != null){
                        Intent feedbackIntent = new Intent(GameDetailActivity.this, FeedBackActivity.class);
                        startActivity(feedbackIntent);
                    }
                    else {
                        startActivity(new Intent(GameDetailActivity.this, LoginActivity.class));
                    }
                    break;
                // Customer service opens for guests as well.
                case R.id.customer_image_view:
                    Intent customerIntent = new Intent(GameDetailActivity.this, CustomerActivity.class);
                    startActivity(customerIntent);
                    break;
                case R.id.recharge_button:
                    if (userInfo != null) {
                        Intent rechargeIntent = new Intent(GameDetailActivity.this, PlatformGameRechargeActivity.class);
                        // gameName may be null here; see the gameName field.
                        rechargeIntent.putExtra("gameId",gameId);
                        rechargeIntent.putExtra("gameName",gameName);
                        startActivity(rechargeIntent);
                    } else {
                        startActivity(new Intent(GameDetailActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.download_button:
                    if (userInfo != null) {
                        Intent downloadIntent = new Intent(GameDetailActivity.this, PlatformGameDownloadActivity.class);
                        downloadIntent.putExtra("gameId",gameId);
                        downloadIntent.putExtra("gameName",gameName);
                        startActivity(downloadIntent);
                    } else {
                        startActivity(new Intent(GameDetailActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.share_image_view:
                    if(userInfo != null){
                        Intent shareIntent = new Intent(GameDetailActivity.this, ShareActivity.class);
                        startActivity(shareIntent);
                    }
                    else {
                        startActivity(new Intent(GameDetailActivity.this, LoginActivity.class));
                    }
                    break;

                // Opens the server list for this game without a login check.
                case R.id.server_list_text_view:
                    Intent serverIntent = new Intent(GameDetailActivity.this, ServerListActivity.class);
                    serverIntent.putExtra("gameId",gameId);
                    startActivity(serverIntent);
                    break;

            }
        }
    };
}
