/*
 * Wallet screen that shows the current user's nickname, avatar and balance and links to the
 * balance record and recharge screens. refreshUserInfo fetches fresh user data and saves it
 * locally; it runs in onCreate and again in each onResume. On the first start both run, so two
 * requests go out. Both links check the stored current user when tapped and send a user who is not
 * logged in to LoginActivity.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.api.UserRequest;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;

public class MyWalletActivity extends BaseAppcompatActivity {

    public ImageView backButton, avatarImage;
    public TextView titleText, recordText, balanceText, rechargeText, nicknameText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_text);
        recordText = findViewById(R.id.balance_record_btn);
        balanceText = findViewById(R.id.balance_text);
        rechargeText = findViewById(R.id.recharge_btn);
        avatarImage = findViewById(R.id.header_img);
        nicknameText = findViewById(R.id.nickname_text);
        titleText.setText("我的钱包");
        backButton.setOnClickListener(clickListener);
        rechargeText.setOnClickListener(clickListener);
        recordText.setOnClickListener(clickListener);
        refreshUserInfo();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read on every click, so a login or logout done on another screen is seen without
            // reopening this one.
            UserEntity user = AppUtils.getCurrentUser();
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.balance_record_btn:
                    if (user != null) {
                        Intent balanceRecord = new Intent(MyWalletActivity.this, BalanceRecordActivity.class);
                        startActivity(balanceRecord);
                    } else {
                        // With no stored user, both the record and recharge links open login
                        // instead of the screen that was tapped.
                        startActivity(new Intent(MyWalletActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.recharge_btn:
                    if (user != null) {
                        Intent balanceRecharge = new Intent(MyWalletActivity.this, BalanceRechargeActivity.class);
                        startActivity(balanceRecharge);
                    } else {
                        startActivity(new Intent(MyWalletActivity.this, LoginActivity.class));
                    }
                    break;
            }
        }
    };

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on resume means that coming back from recharge or login shows the latest
        // balance.
        refreshUserInfo();
    }

    /**
     * Three outcomes: no stored user shows the placeholder avatar; a user with a null token does
     * nothing; otherwise the user is fetched by userId and shown.
     */
    public final void refreshUserInfo() {
        UserEntity user = AppUtils.getCurrentUser();
        if (user != null) {
            if (user.token != null) {
                UserRequest request = new UserRequest(1);
                request.addParam("userId", user.userId + "");
                request.send(new RequestCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            UserEntity currentUser = AppUtils.getCurrentUser();
                            UserEntity user = request.user;
                            // The fetched user takes the token from the stored user, so the record
                            // saved below still has the token.
                            user.token = currentUser.token;
                            nicknameText.setText(user.nickname);
                            // The balance is shown with a yuan sign in front, e.g. a balance of
                            // 12.5 shows as "￥12.5".
                            balanceText.setText("￥" + user.balance);
                            AppUtils.loadImageCached(avatarImage, user.headUrl, MyWalletActivity.this);
                            // Saving the fetched user here updates the local user record that
                            // AppUtils.getCurrentUser reads.
                            DbHelper.getDb().saveOrUpdate(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        ToastUtil.showToast(MyWalletActivity.this, "" + error.message, Toast.LENGTH_SHORT);
                        // For code 1001, every stored UserEntity row is deleted, a re-login toast
                        // is shown and the login screen opens; other codes only show the server
                        // message.
                        if (error.code == 1001)
                            try {
                                DbHelper.getDb().delete(UserEntity.class);
                                ToastUtil.showToast(MyWalletActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                                Intent loginPage = new Intent(MyWalletActivity.this, LoginActivity.class);
                                startActivity(loginPage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                });
            }
        } else {
            avatarImage.setImageResource(R.drawable.left);
        }
    }

}
