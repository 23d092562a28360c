/*
 * Handles the reply to a download-address request made for a PlatformInfoViewHolder row. On
 * success it stores the returned address and slug on the record, starts the download and reports a
 * user action with the slug; on failure it shows the error message and leaves the record's status
 * unchanged.
 */
package app.download.holder;

import android.content.Intent;
import android.widget.Toast;

import app.api.MiscListRequest;
import app.api.UserActionRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import org.xutils.x;

public final class DownloadRequestCallback implements RequestCallback {

    public final PlatformInfoViewHolder holder;
    public final PlatformInfoEntity entity;
    public final MiscListRequest request;

    public DownloadRequestCallback(PlatformInfoViewHolder holder, PlatformInfoEntity entity,
                                   MiscListRequest request) {
        this.holder = holder;
        this.entity = entity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        // payload and result are read from the request captured at construction, so the callback
        // must be built with the same request it is sent with.
        entity.address = (String) request.payload;
        entity.slug = (String) request.result;

        entity.toString();
        DownloadManager.getInstance().startDownload(entity);

        ApiError apiRequest = new UserActionRequest(6);

        if (entity.slug != null) {
            apiRequest.addParam("slug", entity.slug);
        } else {
            apiRequest.addParam("slug", "");
        }

        apiRequest.send(new PlainDownloadCallback(holder));
    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(x.app(), "" + error.message, Toast.LENGTH_SHORT);
        // Code 1001 deletes stored users and opens the login screen with FLAG_ACTIVITY_NEW_TASK,
        // which starting an activity from the application context requires.
        if (error.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(x.app(), "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                Intent intent = new Intent(x.app(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                x.app().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
