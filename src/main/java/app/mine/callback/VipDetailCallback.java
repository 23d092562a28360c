/*
 * Fills the VIP detail screen from a user-info reply and then starts a second request for a list.
 * On success it gives the fetched user the stored token, shows the nickname, avatar image and
 * level, and keeps the level and price on the activity. It then saves the user and sends a
 * MiscListRequest(19) handled by VipListCallback. On failure it shows the server's message and,
 * for code 1001, clears the stored user, shows a login-expired toast and opens the login screen.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.api.MiscListRequest;
import app.api.UserRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.VipDetailActivity;

public final class VipDetailCallback implements RequestCallback {
    private final VipDetailActivity activity;
    private final UserRequest request;

    public VipDetailCallback(VipDetailActivity activity, UserRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        try {
            UserEntity currentUser = AppUtils.getCurrentUser();
            request.user.token = currentUser.token;
            activity.nameText.setText(request.user.nickname);
            AppUtils.loadImageCached(activity.badgeView, request.user.headUrl, activity);
            // The level is shown with a "V" prefix, so level 3 reads "V3".
            activity.expireText.setText(new StringBuilder().append("V").append(request.user.level).toString());
            activity.currentLevel = request.user.level;
            activity.growthValue = request.user.price;
            DbHelper.getDb().saveOrUpdate(request.user);
            // This local request shadows the field of the same name from here on. The list request
            // is sent only when every step above has run without throwing.
            MiscListRequest request = new MiscListRequest(19);
            request.send(new VipListCallback(activity, request));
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
