/*
 * Handles the user-profile response for MineFragment. It fills the name, avatar, level and points
 * views from request.user, then stores that user in the local database. The cached user's token is
 * carried over first so the saved record keeps it. Any exception during these steps, such as a
 * missing cached user or a non-numeric price, is printed and skips the remaining steps, including
 * the save. A failure shows the server message, and code 1001 clears the cached user and opens
 * LoginActivity.
 */
package app.mine2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import app.api.UserRequest;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

public final class UserInfoCallback implements RequestCallback {

    public final MineFragment fragment;
    public final UserRequest request;

    public UserInfoCallback(MineFragment fragment, UserRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        try {
            UserEntity cacheUser = AppUtils.getCurrentUser();
            UserEntity user = request.user;
            user.token = cacheUser.token;
            fragment.nickname.setText(user.nickname);
            //用户头像
            AppUtils.loadImage(fragment.avatarImage, user.headUrl, fragment.getActivity());
            // The level icon is shown only when rename is non-empty.
            if (!TextUtils.isEmpty(user.rename)) fragment.levelIcon.setVisibility(View.VISIBLE);
            else fragment.levelIcon.setVisibility(View.GONE);
            // For example, level 3 shows as "V3".
            fragment.vipText.setText("V" + user.level);
            // Progress is price as a percentage of endRange, truncated: price "30" with endRange
            // 120 gives 3000 / 120 = 25.0, times 100 then divided by 100, so 25; endRange 0 skips
            // the division and leaves 0.
            int progress = 0;
            if (user.endRange != 0)
                progress = (int) (Integer.parseInt(user.price) * 100.0f / user.endRange * 100.0f / 100.0f);
            fragment.progressView.setProgress(progress);
            // Shows raw points against the range, for example "30/120".
            fragment.pointsText.setText(user.price + "/" + user.endRange);

            //更新用户信息
            DbHelper.getDb().saveOrUpdate(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError error) {
        StringUtils.showMessage(
                StringUtils.newBuilder(""), error.message,
                fragment.getActivity(), Toast.LENGTH_SHORT
        );
        if (error.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(fragment.getActivity(), "登陆过期请重新登录！",
                        Toast.LENGTH_SHORT);
                fragment.startActivity(
                        new Intent(fragment.getActivity(), LoginActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
