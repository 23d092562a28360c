/*
 * Lets a logged-in user view and save the real name and account used for Alipay. onCreate binds
 * the views and, when a current user exists, sends a user request whose result AlipayInfoCallback
 * handles. Saving requires both trimmed fields to be non-empty, then reads the current user again
 * and sends a user action request with the user id, name and account. Success shows a toast and
 * closes the screen. A failure with code 1001 deletes the stored user record and opens the login
 * screen.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.api.UserActionRequest;
import app.api.UserRequest;
import app.mine.callback.AlipayInfoCallback;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

public class AlipayInfoActivity extends BaseAppcompatActivity {

    public String className = "AlipayInfoActivity";

    public ImageView backButton;
    public TextView titleView;
    public LinearLayout nameRow;
    public EditText nameInput;
    public LinearLayout aliAccountRow;
    public EditText aliAccountInput;
    public TextView nameHint;
    public TextView aliAccountHint;
    public TextView closeButton;
    public TextView saveButton;

    /**
     * The back and close buttons behave the same: both just finish the activity.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_button:
                    finish();
                    break;
                case R.id.close_button:
                    finish();
                    break;
                case R.id.save_button:
                    String name = StringUtils.getTrimmedText(nameInput);
                    String aliAccount = StringUtils.getTrimmedText(aliAccountInput);
                    // Name is checked before account, so with both empty only the name prompt is
                    // shown.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast(AlipayInfoActivity.this, "请输入姓名！", Toast.LENGTH_SHORT);
                    } else if (TextUtils.isEmpty(aliAccount)) {
                        ToastUtil.showToast(AlipayInfoActivity.this, "请输入支付宝账号！", Toast.LENGTH_SHORT);
                    } else {
                        // A user whose login has expired meanwhile is sent to log in again.
                        final UserEntity userEntity = AppUtils.getCurrentUser();
                        if (userEntity == null) {
                            startActivity(new Intent(AlipayInfoActivity.this, LoginActivity.class));
                            // Leaves the switch, so no save request is sent without a user.
                            break;
                        }
                        // The user id comes from the current user read at save time, not from
                        // anything captured when the screen opened.
                        UserActionRequest request = new UserActionRequest(8);

                        request.addParam("userId", userEntity.userId + "");

                        request.addParam("aliRename", name);
                        request.addParam("aliCard", aliAccount);
                        request.send(new RequestCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.showToast(AlipayInfoActivity.this, "保存成功！", Toast.LENGTH_SHORT);
                                // finish runs only on success, so after any failure the user stays
                                // on the form with their input intact.
                                finish();
                            }

                            @Override
                            public void onFailure(ApiError apiError) {
                                // The server message is shown for every failure; code 1001 adds a
                                // second toast and the login screen.
                                ToastUtil.showToast(AlipayInfoActivity.this, apiError.message, Toast.LENGTH_SHORT);

                                // 1001: login expired
                                if (apiError.code == 1001) {
                                    try {
                                        // All stored UserEntity rows are deleted before login
                                        // opens; an exception here is caught and logged, which
                                        // also skips the second toast and the login screen.
                                        DbHelper.getDb().delete(UserEntity.class);
                                        ToastUtil.showToast(AlipayInfoActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                                        Intent intent = new Intent(AlipayInfoActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_alipay_info);

        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        nameRow = findViewById(R.id.name_row);
        nameInput = findViewById(R.id.name_input);
        aliAccountInput = findViewById(R.id.alipay_account_input);
        saveButton = findViewById(R.id.save_button);
        aliAccountRow = findViewById(R.id.alipay_account_row);
        nameHint = findViewById(R.id.name_hint);
        aliAccountHint = findViewById(R.id.alipay_account_hint);
        closeButton = findViewById(R.id.close_button);

        titleView.setText("支付宝设置");

        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);

        final UserEntity userEntity = AppUtils.getCurrentUser();

        // Without a current user nothing is fetched and the fields stay empty; saving checks for a
        // user again and sends the user to login.
        if (userEntity != null) {
            UserRequest request = new UserRequest(1);
            request.addParam("userId", userEntity.userId + "");

            request.send(new AlipayInfoCallback(this, request));
        }
    }
}
