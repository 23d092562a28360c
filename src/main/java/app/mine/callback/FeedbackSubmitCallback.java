/*
 * Reacts to submitting feedback. Success shows a confirmation toast and closes FeedBackActivity.
 * Failure toasts the server's message; for code 1001 it also deletes the stored user rows, shows a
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
import com.belvitec.zhizun.view.activity.mine.FeedBackActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

public final class FeedbackSubmitCallback implements RequestCallback {
    public final FeedBackActivity activity;

    public FeedbackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtil.showToast(activity, "反馈成功！", Toast.LENGTH_SHORT);
        activity.finish();
    }

    @Override
    public void onFailure(ApiError e) {
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);

        // The activity is closed only on success, so after any failure it stays open, including
        // when the login screen is started on top of it.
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
