/*
 * Login screen that checks the typed account and password on the device and then sends a login
 * request. onCreate binds the views and routes all five clickable views to one shared listener,
 * which switches on the view id. The login branch checks each input in turn and stops at the first
 * failure with a toast. The eye button switches the password field between hidden and plain text,
 * and the register and forgot-password links open their screens and close this one.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.util.StringUtils;
import app.api.UserRequest;
import app.util2.AppUtils;
import app.util2.DeviceUtils;
import app.util2.ToastUtil;

public class LoginActivity extends BaseAppcompatActivity {

    public ImageView backButton;
    public EditText accountInput, passwordInput;
    public ImageView passwordToggle;
    public TextView registerText, forgetPasswordText, loginButton;
    public String tag = "LoginActivity";

    /**
     * Whether the password is currently shown in plain text; each eye click flips it together with
     * the icon and the field's input type.
     */
    public boolean passwordVisible = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        backButton = findViewById(R.id.back_btn);
        accountInput = findViewById(R.id.account_input);
        passwordInput = findViewById(R.id.password_input);
        passwordToggle = findViewById(R.id.eye_toggle_button);
        forgetPasswordText = findViewById(R.id.forget_password);
        loginButton = findViewById(R.id.login_button);
        registerText = findViewById(R.id.register_text);
        // The account field takes focus first, so the keyboard starts there.
        accountInput.requestFocus();

        backButton.setOnClickListener(clickListener);
        registerText.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        forgetPasswordText.setOnClickListener(clickListener);
        passwordToggle.setOnClickListener(clickListener);
    }

    /**
     * Shared by every clickable view bound in onCreate; the switch on v.getId() picks the action,
     * and ids not listed do nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_button:
                    String account = StringUtils.getText(accountInput);
                    String password = StringUtils.getText(passwordInput);
                    // The checks run in a fixed order: empty account, account format, empty
                    // password, password pattern. Only the first failing check shows its toast,
                    // because each one returns.
                    if ("".equals(account)) {
                        ToastUtil.showToast(LoginActivity.this, "请输入账号！", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (!AppUtils.isValidAccount(account)) {
                        ToastUtil.showToast(LoginActivity.this, "账号格式不正确！", Toast.LENGTH_SHORT);
                        return;
                    }
                    if ("".equals(password)) {
                        ToastUtil.showToast(LoginActivity.this, "请输入密码！", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Allows 6 to 15 letters, digits or underscores over the whole string:
                    // "abc_123" passes, "abc12" (5 characters) and "abc-123" (hyphen) fail.
                    String pwdPattern = "^[a-zA-Z0-9_]{6,15}$";
                    if (!password.matches(pwdPattern)) {
                        ToastUtil.showToast(LoginActivity.this, "密码格式不正确！", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The request carries the account, the MD5 of the password rather than the
                    // password itself, and the device model and device id.
                    UserRequest request = new UserRequest(2);
                    request.addParam("account", account);
                    request.addParam("password", AppUtils.md5(password));
                    request.addParam("lastModel", Build.MODEL);
                    request.addParam("lastImei", DeviceUtils.getDeviceId(LoginActivity.this));
                    // The callback gets both this activity and the request, so it can read the
                    // response from the request object.
                    request.send(new LoginSuccessCallback(LoginActivity.this, request));
                    break;
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.eye_toggle_button:
                    // The icon and the input type change together, so the eye image always matches
                    // how the field shows the text.
                    if (!passwordVisible) {
                        passwordToggle.setImageResource(R.drawable.eye_open);
                        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the characters but still
                        // treats the field as a password field.
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        passwordVisible = true;
                    } else {
                        passwordToggle.setImageResource(R.drawable.eye_closed);
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordVisible = false;
                    }
                    break;
                case R.id.forget_password:
                    Intent toForget = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                    startActivity(toForget);
                    // Calling finish after startActivity takes the login screen off the back
                    // stack, so Back from the next screen does not return here.
                    finish();
                    break;
                case R.id.register_text:
                    Intent toRegister = new Intent(LoginActivity.this, PhoneRegisterActivity.class);
                    startActivity(toRegister);
                    finish();
                    break;
            }
        }
    };
}
