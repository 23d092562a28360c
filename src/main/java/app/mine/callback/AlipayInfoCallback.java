/*
 * Handles the reply to a user-info request on the Alipay screen. On success it gives the fetched
 * user the token of the locally stored user. It then shows an entry row or a read-only account
 * row, depending on whether an Alipay account is on file, and saves the user record. On failure it
 * shows the server's message. For error code 1001 it also deletes the stored user, shows a
 * login-expired toast and opens the login screen.
 */
package app.mine.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.api.UserRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.AlipayInfoActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

public final class AlipayInfoCallback implements RequestCallback {
    private final AlipayInfoActivity activity;
    private final UserRequest request;

    public AlipayInfoCallback(AlipayInfoActivity activity, UserRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        try {
            UserEntity currentUser = AppUtils.getCurrentUser();
            // The fetched user takes the stored token before the save at the end, so the saved
            // record keeps that token.
            request.user.token = currentUser.token;
            // TextUtils.isEmpty is true for both null and "", so either value shows the entry row.
            if (TextUtils.isEmpty(request.user.aliCard)) {
                activity.nameInput.requestFocus();
                activity.nameRow.setVisibility(View.VISIBLE);
                activity.aliAccountRow.setVisibility(View.GONE);
            } else {
                activity.nameRow.setVisibility(View.GONE);
                activity.aliAccountRow.setVisibility(View.VISIBLE);
                activity.nameHint.setText(request.user.aliRename);
                activity.aliAccountHint.setText(request.user.aliCard);
            }
            // Runs after either branch; if any step above throws, the catch skips the save.
            DbHelper.getDb().saveOrUpdate(request.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
        if (error.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
