/*
 * Password-change screen. On submit, it checks the old, new and repeated passwords in order and
 * stops at the first failure with a toast. It then sends the user id with both passwords passed
 * through AppUtils.md5. On success, it deletes the stored UserEntity rows, opens LoginActivity and
 * finishes UserInfoActivity.instance. On failure, code 1001 also clears the stored user and opens
 * the login screen. The back button simply finishes the activity.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.UserActionRequest;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import org.xutils.ex.DbException;

import app.net.ApiError;
import app.net.RequestCallback;

import app.util.StringUtils;

public class ChangePwdActivity extends BaseAppcompatActivity {
    public ImageView backButton;
    public TextView titleView;
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public TextView submitButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_change_pwd);
        this.backButton = this.findViewById(R.id.common_head_iv_back);
        this.titleView = this.findViewById(R.id.title);
        this.oldPasswordInput = this.findViewById(R.id.oldPassword);
        this.newPasswordInput = this.findViewById(R.id.newPassword);
        this.confirmPasswordInput = this.findViewById(R.id.confirmPassword);
        this.submitButton = this.findViewById(R.id.ac_change_pwd_tv_submit);
        this.titleView.setText("修改密码");
        this.oldPasswordInput.requestFocus();
        this.backButton.setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Dispatch is inverted: ids other than back and submit return at once, submit is
            // handled inside this block, and back falls through to the finish at the end.
            if(id != R.id.common_head_iv_back) {
                if(id != R.id.ac_change_pwd_tv_submit) {
                    return;
                }

                String oldPassword = StringUtils.getText(ChangePwdActivity.this.oldPasswordInput);
                String newPassword = StringUtils.getText(ChangePwdActivity.this.newPasswordInput);
                String confirmPassword = StringUtils.getText(ChangePwdActivity.this.confirmPasswordInput);
                // Each field gets an empty check and then a format check, in the order old, new,
                // confirm. The new and confirm values are compared only after all three pass.
                if("".equals(oldPassword)) {
                    ToastUtil.showToast(ChangePwdActivity.this, "请输入旧密码！", Toast.LENGTH_SHORT);
                    return;
                }

                // The pattern accepts 6 to 15 letters, digits or underscores. For example,
                // "abc_123" passes, "abc12" fails at 5 characters, and "pass word1" fails because
                // of the space.
                if(!oldPassword.matches("^[a-zA-Z0-9_]{6,15}$")) {
                    ToastUtil.showToast(ChangePwdActivity.this, "旧密码格式不正确！", Toast.LENGTH_SHORT);
                    return;
                }

                if("".equals(newPassword)) {
                    ToastUtil.showToast(ChangePwdActivity.this, "请输入新密码！", Toast.LENGTH_SHORT);
                    return;
                }

                if(!newPassword.matches("^[a-zA-Z0-9_]{6,15}$")) {
                    ToastUtil.showToast(ChangePwdActivity.this, "新密码格式不正确！", Toast.LENGTH_SHORT);
                    return;
                }

                if("".equals(confirmPassword)) {
                    ToastUtil.showToast(ChangePwdActivity.this, "请输入重复密码！", Toast.LENGTH_SHORT);
                    return;
                }

                if(!confirmPassword.matches("^[a-zA-Z0-9_]{6,15}$")) {
                    ToastUtil.showToast(ChangePwdActivity.this, "重复密码格式不正确！", Toast.LENGTH_SHORT);
                    return;
                }

                if(!newPassword.equals(confirmPassword)) {
                    ToastUtil.showToast(ChangePwdActivity.this, "两次密码不一致！", Toast.LENGTH_SHORT);
                    return;
                }

                // Without a current user, no request is sent and the click ends with no message.
                UserEntity currentUser = AppUtils.getCurrentUser();
                if(currentUser != null) {
                    String userId = StringUtils.appendAll(new StringBuilder(), currentUser.userId, "");
                    UserActionRequest request = new UserActionRequest(0);
                    request.addParam("userId", userId);
                    request.addParam("oldPasswd", AppUtils.md5(oldPassword));
                    request.addParam("newPasswd", AppUtils.md5(newPassword));
                    request.send(new RequestCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(ChangePwdActivity.this, "修改成功！", Toast.LENGTH_SHORT);
                            ChangePwdActivity.this.finish();
                            // Drop the stored login so the user signs in again with the new password.
                            try {
                                DbHelper.getDb().delete(UserEntity.class);
                                ChangePwdActivity.this.startActivity(new Intent(ChangePwdActivity.this, LoginActivity.class));
                                UserInfoActivity.instance.finish();
                                ChangePwdActivity.this.finish();
                            }
                            catch(DbException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(ApiError error) {
                            ToastUtil.showToast(ChangePwdActivity.this, error.message, Toast.LENGTH_SHORT);
                            if(error.code == 1001) {
                                try {
                                    DbHelper.getDb().delete(UserEntity.class);
                                    ToastUtil.showToast(ChangePwdActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                                    ChangePwdActivity.this.startActivity(new Intent(ChangePwdActivity.this, LoginActivity.class));
                                }
                                catch(Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                }

                return;
            }

            ChangePwdActivity.this.finish();
        }
    };
}
