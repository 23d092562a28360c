/*
 * Shows the invite QR code. On success the detail request's data is cast to UserShareEntity, and a
 * non-empty url is turned into a bitmap by QrCodeGenerator and set on the activity's avatarImage
 * view. On failure the message is toasted, and code 1001 deletes the stored user rows and starts
 * LoginActivity.
 */
package app.mine.callback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.QrCodeGenerator;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.model.UserShareEntity;
import com.belvitec.zhizun.view.activity.mine.InviteActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

public final class InviteShareCallback implements RequestCallback {
    public final InviteActivity activity;
    public final DetailRequest response;

    public InviteShareCallback(InviteActivity activity, DetailRequest response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        try {
            UserShareEntity shareEntity = (UserShareEntity) response.data;
            String url = shareEntity.url;

            // A null or empty url leaves the image view as it was, and no message is shown.
            if (!TextUtils.isEmpty(url)) {
                // Any exception from the cast or the QR generation is caught below and only
                // printed, so the view is not updated.
                Bitmap qrCode = QrCodeGenerator.createQrCode(url);
                activity.avatarImage.setImageBitmap(qrCode);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError e) {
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
