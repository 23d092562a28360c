/*
 * Handles the reply to a request that changes the user's head image. On success, the new URL goes
 * into the activity's cached user and is persisted with saveOrUpdate. On failure, the error
 * message is toasted. For error code 1001, the stored user is also deleted and the login screen is
 * opened.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.widget.Toast;

import com.belvitec.zhizun.model.UserEntity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import app.util2.DbHelper;
import app.util2.ToastUtil;

import app.net.ApiError;
import app.net.RequestCallback;

public final class HeadUrlSaveCallback implements RequestCallback {
    public final UserInfoActivity activity;

    public final String headUrl;

    public HeadUrlSaveCallback(UserInfoActivity activity, String headUrl) {
        this.activity = activity;
        this.headUrl = headUrl;
    }

    @Override
    public final void onSuccess() {
        try {
            DbManager db = DbHelper.getDb();
            UserEntity user = this.activity.user;
            // The activity's own user object is changed before the write, so the screen keeps the
            // new URL even if saveOrUpdate throws.
            user.headUrl = this.headUrl;
            db.saveOrUpdate(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(this.activity, error.message, Toast.LENGTH_SHORT);
        if (error.code == 1001) {
            try {
                DbManager db = DbHelper.getDb();
                // delete(UserEntity.class) removes every stored UserEntity row, not only this
                // user's.
                db.delete(UserEntity.class);
                ToastUtil.showToast(this.activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
