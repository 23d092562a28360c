/*
 * Fills PlatformGameDownloadActivity's platform list from a MiscListRequest result. The activity's
 * list is refilled in place, and then either the list container is shown and the adapter
 * refreshed, or the empty layout is shown. After a refresh the list view's height is set from its
 * children. On failure the message is toasted, and error code 1001 also clears the stored user and
 * opens LoginActivity. Failure leaves the layout visibility as it was.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.common.PlatformGameDownloadActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

import app.adapter.PlatformDownloadAdapter;
import app.api.MiscListRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

public final class PlatformGameDownloadCallback implements RequestCallback {
    public final PlatformGameDownloadActivity activity;
    public final MiscListRequest request;

    public PlatformGameDownloadCallback(PlatformGameDownloadActivity activity, MiscListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        try {
            // Clearing and refilling in place keeps the same list object, so the adapter and the
            // activity still share it after the update.
            activity.platforms.clear();
            // A null result makes addAll throw after the clear, so the list ends up empty while
            // the layouts keep their previous visibility.
            activity.platforms.addAll((ArrayList) this.request.result);
            if (activity.platforms.size() > 0) {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.VISIBLE);
                if (activity.platforms.size() > 5) {
                    String tag = activity.tag;
                    activity.platforms.size();
                }
                // The adapter's items point at the activity's list before the refresh, so it draws
                // the new contents.
                PlatformDownloadAdapter adapter = activity.downloadAdapter;
                adapter.items = activity.platforms;
                adapter.notifyDataSetChanged();
                // Called after the adapter holds the new items, so the height is computed from
                // them.
                AppUtils.setListViewHeightByChildren(activity.platformList);
            } else {
                // With no platforms the empty layout replaces the list container.
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.listContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError error) {
        // The "" concatenation shows "null" for a null message.
        ToastUtil.showToast(this.activity, "" + error.message, Toast.LENGTH_SHORT);
        if (error.code == 1001) {
            // Any exception while clearing the user or launching login is printed and swallowed.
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
