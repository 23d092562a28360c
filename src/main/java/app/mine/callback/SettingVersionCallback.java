/*
 * Takes the version info from a detail request for the settings screen and stores it on the
 * activity. It shows or hides the aboutText view according to AppUtils.isNewVersion for the
 * returned versionCode. A failure shows the server's message.
 */
package app.mine.callback;

import android.view.View;
import android.widget.Toast;

import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.VersionUpEntity;
import com.belvitec.zhizun.view.activity.mine.SettingActivity;

public final class SettingVersionCallback implements RequestCallback {
    private final SettingActivity activity;
    private final DetailRequest request;

    public SettingVersionCallback(SettingActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        try {
            activity.versionInfo = new VersionUpEntity();
            // If data is of another type, this cast throws ClassCastException, which the catch
            // prints. versionInfo is then left as the empty entity created above, and aboutText
            // keeps its visibility.
            VersionUpEntity versionData = (VersionUpEntity) request.data;
            activity.versionInfo = versionData;
            if (AppUtils.isNewVersion(activity.versionInfo.versionCode)) {
                activity.aboutText.setVisibility(View.VISIBLE);
            }else {
                activity.aboutText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
