/*
 * Stores a share URL on ShareActivity when a DetailRequest succeeds. The url of the
 * UserShareEntity in the request's data is copied to activity.shareUrl only if it is non-empty, so
 * an empty value keeps the previous URL. On failure the message is toasted, and error code 1001
 * also deletes stored UserEntity rows and opens LoginActivity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.model.UserShareEntity;
import com.belvitec.zhizun.view.activity.common.ShareActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.ToastUtil;

public final class ShareUrlCallback implements RequestCallback {
    public final ShareActivity activity;
    public final DetailRequest request;

    public ShareUrlCallback(ShareActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        try {
            // If data is null or not a UserShareEntity, this line throws; the catch prints the
            // error and shareUrl stays unchanged.
            String shareUrl = ((UserShareEntity) this.request.data).url;
            // Null and "" are both skipped by TextUtils.isEmpty.
            if (!TextUtils.isEmpty(shareUrl)) {
                activity.shareUrl = shareUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError error) {
        // The "" concatenation turns a null message into "null".
        ToastUtil.showToast(this.activity, error.message + "", Toast.LENGTH_SHORT);
        if (error.code == 1001) {
            // Failures while clearing the user or starting LoginActivity are printed and
            // swallowed.
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(this.activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                Intent intent = new Intent(this.activity, LoginActivity.class);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
