/*
 * Reacts to a withdrawal request. Success toasts a confirmation and closes WithdrawActivity.
 * Failure toasts the message; for code 1001 it also deletes the stored user rows, shows a
 * login-expired toast and starts LoginActivity.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.WithdrawActivity;

public final class WithdrawSuccessCallback implements RequestCallback {
    public final WithdrawActivity activity;

    public WithdrawSuccessCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        try {
            ToastUtil.showToast(activity, "申请成功！", Toast.LENGTH_SHORT);
            activity.finish();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError e) {
        // Any failure leaves the withdrawal screen open; with code 1001 the stored user is removed
        // first and the login screen is then started on top of it.
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);

        if (e.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
