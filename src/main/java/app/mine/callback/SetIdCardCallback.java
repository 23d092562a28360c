/*
 * Handles the reply to a user-info request on the ID-card screen. On success it gives the fetched
 * user the stored token. When no ID number is on file it shows the name entry area; otherwise it
 * shows the saved name and a masked ID number. It then saves the user. On failure it shows the
 * server's message and, for code 1001, deletes the stored user, shows a login-expired toast and
 * opens the login screen.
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
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.SetIdCardActivity;

public final class SetIdCardCallback implements RequestCallback {
    private final SetIdCardActivity activity;
    private final UserRequest request;

    public SetIdCardCallback(SetIdCardActivity activity, UserRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        try {
            UserEntity currentUser = AppUtils.getCurrentUser();
            request.user.token = currentUser.token;
            // TextUtils.isEmpty is true for both null and "", so either value shows the entry
            // area.
            if (TextUtils.isEmpty(request.user.card)) {
                activity.nameInput.requestFocus();
                activity.nameContainer.setVisibility(View.VISIBLE);
                activity.statusLayout.setVisibility(View.GONE);

            } else {
                activity.nameContainer.setVisibility(View.GONE);
                activity.statusLayout.setVisibility(View.VISIBLE);
                String idCode = request.user.card;
                String name = request.user.rename;
                // The ID (15 or 18 characters) is masked, keeping the first and last four. For
                // example, 12345678901234567X becomes 1234****567X.
                String hideCode = idCode.replaceAll("^(\\w{4})\\w+(\\w{4})$", "$1****$2");
                activity.statusText.setText(name);
                activity.nameHint.setText(hideCode);

            }
            // Saving happens after either branch; an exception above skips it.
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
