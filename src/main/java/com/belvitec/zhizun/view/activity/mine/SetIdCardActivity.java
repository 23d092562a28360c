/*
 * Runs the real-name verification screen. onCreate binds the form views and routes every button
 * through one IdCardClickListener. If a user is logged in, it also sends a user request whose
 * result SetIdCardCallback handles with this activity. On submit, the listener checks the name,
 * then the ID number, then the agreement box, then the login state, stopping with a toast at the
 * first failure. It then sends the name and ID number, finishes on success, and handles login
 * expiry on failure. getAgreement fetches the agreement article, which is handed to
 * SetIdCardArticleCallback.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.DetailRequest;
import app.api.UserRequest;
import app.mine.callback.SetIdCardArticleCallback;
import app.mine.callback.SetIdCardCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.util.StringUtils;

import app.net.ApiError;
import app.net.RequestCallback;

//实名认证/设置
public class SetIdCardActivity extends BaseAppcompatActivity {
    public ImageView backButton;//返回按钮
    public TextView titleView;//标题View
    public LinearLayout nameContainer, statusLayout;
    public EditText nameInput, idCardInput;//姓名、身份证输入框
    public CheckBox agreementCheckBox;//同意服务协议多选按钮
    public TextView nameHint, agreementButton, statusText, submitButton, cancelButton;
    public ArticleEntity articleEntity;//文章实体类对象
    public String tag = "SetIdCardActivity";
    //点击事件
    public IdCardClickListener clickListener = new IdCardClickListener();

    /**
     * 重写onCreate方法
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_auth);
        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.titleView);
        nameContainer = findViewById(R.id.nameContainer);
        nameInput = findViewById(R.id.nameInput);
        idCardInput = findViewById(R.id.idCardInput);
        agreementCheckBox = findViewById(R.id.agreementCheckBox);
        agreementButton = findViewById(R.id.agreementButton);
        submitButton = findViewById(R.id.submitButton);
        statusLayout = findViewById(R.id.statusLayout);
        statusText = findViewById(R.id.statusText);
        nameHint = findViewById(R.id.nameHint);
        cancelButton = findViewById(R.id.cancelButton);

        titleView.setText("实名认证");
        backButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        agreementButton.setOnClickListener(clickListener);

        //初始化数据
        UserEntity user = AppUtils.getCurrentUser();
        if (user != null) {
            UserRequest api = new UserRequest(1);
            api.addParam("userId", user.userId + "");
            // The callback is given both this activity and the request object that produced the
            // response.
            api.send(new SetIdCardCallback(this, api));
        }
    }

    //点击监听器
    public class IdCardClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            String name, idCard;
            switch (v.getId()) {
                case R.id.backButton:
                    finish();
                    break;
                case R.id.agreementButton:
                    SetIdCardActivity.this.getAgreement();
                    break;
                // Each failed check shows a toast and returns, so later checks and the request run
                // only when every earlier check passed.
                case R.id.submitButton:     //验证输入内容
                    name = StringUtils.getText(nameInput);
                    idCard = StringUtils.getText(idCardInput);
                    // If the name contains a middle dot, it must be CJK ideographs, one separator
                    // character, then more ideographs. Otherwise it must be ideographs only. A
                    // two-ideograph name passes the second branch, and the same name with a dot
                    // between the ideographs passes the first. A space or a Latin letter fails
                    // both. The bracketed class matches exactly one character from its set.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast(SetIdCardActivity.this, "请输入姓名！", Toast.LENGTH_SHORT);
                        return;
                    } else if ((name.contains("·") || name.contains("&＃8226;")) ?
                            !name.matches("^[\\u4e00-\\u9fa5]+[·&＃8226;][\\u4e00-\\u9fa5]+$") : !name.matches("^[\\u4e00-\\u9fa5]+$")) {
                        ToastUtil.showToast(SetIdCardActivity.this, "姓名格式不正确！", Toast.LENGTH_SHORT);
                        return;
                    }

                    // The number is uppercased before matching, so a trailing lowercase x is
                    // accepted. Accepted forms are 15 digits, or 17 digits followed by a digit or
                    // X. A 16-digit value fails.
                    if (TextUtils.isEmpty(idCard)) {
                        ToastUtil.showToast(SetIdCardActivity.this, "请输入身份证号！", Toast.LENGTH_SHORT);
                        return;
                    } else if (!idCard.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")) {
                        ToastUtil.showToast(SetIdCardActivity.this, "身份证号格式不正确！", Toast.LENGTH_SHORT);
                        return;
                    }

                    // The agreement box is checked only after both inputs are valid, so its toast
                    // never hides a format error.
                    if (!agreementCheckBox.isChecked()) {
                        ToastUtil.showToast(SetIdCardActivity.this, "请先勾选实名认证服务协议！", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Without a logged-in user the login screen opens instead.
                    UserEntity entity = AppUtils.getCurrentUser();
                    if (entity == null) {
                        SetIdCardActivity.this.startActivity(new Intent(SetIdCardActivity.this, LoginActivity.class));
                        return;
                    }
                    // The userId is turned into a string by concatenation and sent with the
                    // validated name and ID number.
                    UserRequest verifyRequest = new UserRequest(0);
                    verifyRequest.addParam("userId", entity.userId + "");
                    verifyRequest.addParam("rename", name);
                    verifyRequest.addParam("card", idCard);
                    verifyRequest.send(new RequestCallback() {
                        @Override
                        public final void onSuccess() {
                            // Success only shows a toast and closes the screen. No local user data
                            // is changed here.
                            ToastUtil.showToast(SetIdCardActivity.this, "认证成功！", Toast.LENGTH_SHORT);
                            SetIdCardActivity.this.finish();
                        }

                        @Override
                        public final void onFailure(ApiError error) {
                            // The server message is always shown first. The expiry toast below
                            // appears after it.
                            ToastUtil.showToast(SetIdCardActivity.this, error.message, Toast.LENGTH_SHORT);
                            // Code 1001 is handled as an expired login: the local user row is
                            // deleted and the login screen is opened. This activity stays open
                            // behind it.
                            if (error.code == 1001) {
                                try {
                                    // The delete, the expiry toast and the login start share one
                                    // try block, so an exception from the delete skips both of the
                                    // others.
                                    DbHelper.getDb().delete(UserEntity.class);
                                    ToastUtil.showToast(SetIdCardActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                                    Intent intent = new Intent(SetIdCardActivity.this, LoginActivity.class);
                                    SetIdCardActivity.this.startActivity(intent);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    });
                    break;
                case R.id.cancelButton:
                    SetIdCardActivity.this.finish();
                    break;
            }
        }
    }

    //获取协议内容
    public void getAgreement() {
        // Requests the agreement article by a fixed id. SetIdCardArticleCallback gets the activity
        // and the request to deal with the response.
        DetailRequest api = new DetailRequest(4);
        api.addParam("id", "262");
        api.send(new SetIdCardArticleCallback(this, api));
    }
}
