/*
 * Fills PlatformGameRechargeActivity's platform list from a MiscListRequest result. The activity's
 * list is refilled in place; if it has items the recharge layout is shown, the adapter refreshed
 * and the list view's height set from its children, otherwise the placeholder is shown. On failure
 * the message is toasted, and error code 1001 also clears the stored user and opens LoginActivity.
 * Layout visibility is not changed on failure.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.common.PlatformGameRechargeActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

import app.adapter.PlatformRechargeAdapter;
import app.api.MiscListRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

public final class PlatformGameRechargeCallback implements RequestCallback {
    public final PlatformGameRechargeActivity activity;
    public final MiscListRequest request;

    public PlatformGameRechargeCallback(PlatformGameRechargeActivity activity, MiscListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        try {
            // Refilling in place keeps the list object that the adapter also holds.
            activity.platforms.clear();
            // A null result makes addAll throw after the clear, leaving the list empty and both
            // layouts as they were.
            activity.platforms.addAll((ArrayList) this.request.result);
            if (activity.platforms.size() > 0) {
                activity.placeholderLayout.setVisibility(View.GONE);
                activity.rechargeLayout.setVisibility(View.VISIBLE);
                if (activity.platforms.size() > 5) {
                    String tag = activity.tag;
                    activity.platforms.size();
                }
                // Items are assigned before notifyDataSetChanged so the refresh draws the new
                // list.
                PlatformRechargeAdapter adapter = activity.adapter;
                adapter.items = activity.platforms;
                adapter.notifyDataSetChanged();
                // Runs after the adapter has the new items, so the measured height reflects them.
                AppUtils.setListViewHeightByChildren(activity.rechargeList);
            } else {
                // An empty result shows the placeholder and hides the recharge layout.
                activity.placeholderLayout.setVisibility(View.VISIBLE);
                activity.rechargeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError error) {
        // A null message is shown as "null" because of the concatenation.
        ToastUtil.showToast(this.activity, "" + error.message, Toast.LENGTH_SHORT);
        if (error.code == 1001) {
            // Exceptions from deleting the user rows or opening login are printed and swallowed.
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
