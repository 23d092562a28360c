/*
 * Withdrawal request screen. onCreate binds the views, routes every click through one shared
 * listener, loads the user profile and requests the withdrawal rule. The rule reply goes to
 * WithdrawRuleCallback along with this activity and the request. The profile is fetched again on
 * every onResume, so coming back from another screen re-decides whether the Alipay row is shown.
 * Submitting checks the typed amount against minAmount, then sends it with WithdrawSuccessCallback
 * handling the reply.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.WithdrawRuleCallback;
import app.mine.callback.WithdrawSuccessCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import app.api.DetailRequest;
import app.api.UserActionRequest;
import app.api.UserRequest;

import app.net.ApiError;
import app.net.RequestCallback;

public class WithdrawActivity extends BaseAppcompatActivity {
    public String tag = "WithdrawActivity";

    /**
     * 返回
     */
    public ImageView backIcon;
    /** 标题 */
    public TextView titleView;
    /**
     * Right-hand title-bar text; clicking it opens the withdrawal records, or login when no user
     * is stored.
     */
    public TextView recordButton;

    /**
     * 提现额度
     */
    public EditText amountInput;
    public TextView submitButton;

    public TextView ruleView;
    /** 提示 */
    public TextView tipView;

    public TextView balanceView;
    /**
     * Row leading to the Alipay account screen; it is hidden when the fetched user has a non-empty
     * aliCard and shown otherwise.
     */
    public RelativeLayout aliCardLayout;
    public TextView hintView;

    /** 最低提现额度 */
    public int minAmount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        backIcon = findViewById(R.id.iv_app_back);
        titleView =  findViewById(R.id.tv_app_title);
        recordButton =  findViewById(R.id.tv_app_right1);
        aliCardLayout =  findViewById(R.id.rl_app_alicard);
        TextView aliCardText =  findViewById(R.id.tv_item_transfer_alicard);
        ImageView aliCardImg =  findViewById(R.id.iv_item_transfer_alicard);

        amountInput =  findViewById(R.id.et_withdraw_amount);
        submitButton =  findViewById(R.id.tv_withdraw_submit);
        ruleView =  findViewById(R.id.tv_withdraw_rule);
        tipView =  findViewById(R.id.tv_withdraw_tip);
        balanceView =  findViewById(R.id.tv_withdraw_balance);
        hintView =  findViewById(R.id.tv_withdraw_hint);

        // 标题栏处理
        titleView.setText("提现申请");
        amountInput.requestFocus();

        backIcon.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        aliCardLayout.setOnClickListener(clickListener);

        // 加载用户信息
        loadUserInfo();

        // Asks for the content with slug UserDrawRule; unlike the profile, it is requested only in
        // onCreate, not on resume.
        DetailRequest request = new DetailRequest(7);
        request.addParam("slug", "UserDrawRule");
        request.send(new WithdrawRuleCallback(this, request));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also follows onCreate, so each return to this screen refreshes the profile and
        // the Alipay row.
        loadUserInfo();
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo(){
        // Without a stored user nothing is requested, and the Alipay row keeps its layout
        // visibility.
        UserEntity currentUser = AppUtils.getCurrentUser();
        if (currentUser != null) {
            UserRequest request = new UserRequest(1);
            request.addParam("userId", currentUser.userId+"");
            request.send(new RequestCallback(){
                @Override
                public void onSuccess() {
                    try {
                        UserEntity currentUser = AppUtils.getCurrentUser();
                        UserEntity user = request.user;
                        // The fetched user takes the stored user's token before saving, so the row
                        // written by saveOrUpdate keeps the current token.
                        user.token = currentUser.token;
                        // Example: an aliCard of null or "" shows the row; any non-empty value
                        // hides it.
                        if (!TextUtils.isEmpty(user.aliCard)) {
                            aliCardLayout.setVisibility(View.GONE);
                        }else{
                            aliCardLayout.setVisibility(View.VISIBLE);
                        }
                        DbHelper.getDb().saveOrUpdate(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFailure(ApiError error) {
                    ToastUtil.showToast(WithdrawActivity.this, error.message+"", Toast.LENGTH_SHORT);
                    // For code 1001, all stored users are deleted and login opens on top, leaving
                    // this activity in the back stack.
                    if (error.code == 1001) {
                        try {
                            DbHelper.getDb().delete(UserEntity.class);
                            ToastUtil.showToast(WithdrawActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                            Intent intent = new Intent(WithdrawActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the stored user on every click, so the record and Alipay entries send a user with no
     * stored login to the login screen instead.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UserEntity currentUser = AppUtils.getCurrentUser();
            switch (view.getId()) {
                case R.id.iv_app_back:
                    close();
                    break;
                case R.id.tv_app_right1:
                    if (currentUser != null) {
                        Intent intent = new Intent(WithdrawActivity.this, WithdrawRecordActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(WithdrawActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_app_alicard://支付宝界面
                    if (currentUser != null) {
                        Intent intent = new Intent(WithdrawActivity.this, AlipayInfoActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(WithdrawActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;

                case R.id.tv_withdraw_submit:
                    submit();
                    break;
            }
        }
    };

    /**
     * 提交
     */
    private void submit() {
        try {
            // Trimming means input made only of spaces counts as empty.
            String amountStr = amountInput.getText().toString().trim();

            if (TextUtils.isEmpty(amountStr)) {
                ToastUtil.showToast(this, "请输入提现金额", Toast.LENGTH_SHORT);
                return;
            }

            // Non-numeric text such as "12a" makes parseDouble throw NumberFormatException; the
            // catch below only prints it, so no toast appears and nothing is sent.
            double amount = Double.parseDouble(amountStr);

            // Example: with minAmount 10, "9.5" gives 9.5 < 10 and is rejected with a toast, while
            // "10" passes. While minAmount holds its default 0, only negative amounts are
            // rejected.
            if (amount < minAmount) {
                ToastUtil.showToast(this, "单笔提现金额最低"+ minAmount +"元", Toast.LENGTH_SHORT);
                return;
            }

            UserActionRequest request = new UserActionRequest(7);
            // The trimmed text is sent rather than the parsed double, so "10.50" goes out exactly
            // as typed.
            request.addParam("money", amountStr);
            request.send(new WithdrawSuccessCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void close(){
        this.finish();
    }
}
