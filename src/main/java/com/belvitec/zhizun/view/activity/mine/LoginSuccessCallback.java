/*
 * Completes a login. On success, it replaces any locally stored user with the user the request
 * returned, then closes the login screen. On failure, it only toasts the error message.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.widget.Toast;

import com.belvitec.zhizun.model.UserEntity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import app.util2.DbHelper;
import app.util2.ToastUtil;
import app.api.UserRequest;

import app.net.ApiError;
import app.net.RequestCallback;

public final class LoginSuccessCallback implements RequestCallback {
    public final LoginActivity activity;

    public final UserRequest request;

    public LoginSuccessCallback(LoginActivity activity, UserRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        ToastUtil.showToast(this.activity, "登陆成功!", Toast.LENGTH_SHORT);

        try {
            UserEntity user = this.request.user;
            user.token = this.request.user.token;
            user.userId = this.request.user.userId;
            user.nickname = this.request.user.nickname;
            user.account = this.request.user.account;

            DbManager db = DbHelper.getDb();
            // Clearing the table first means the row saved next is the only stored user.
            db.delete(UserEntity.class);

            db.saveOrUpdate(user);

            // finish runs only if both database calls succeed; a DbException leaves the login
            // screen open after the success toast.
            this.activity.finish();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        // Appending an empty string turns a null message into the text "null".
        ToastUtil.showToast(this.activity, error.message + "", Toast.LENGTH_SHORT);
    }
}
