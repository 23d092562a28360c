/*
 * Handles a gift-list response for GiftListActivity. On success it replaces the activity's gift
 * list and either shows the empty view or gives the list to the gift adapter and redraws it. On
 * failure it toasts the message and shows the empty view. For error code 1001 it also deletes
 * stored UserEntity rows and opens LoginActivity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.common.GiftListActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

import app.adapter.GiftAdapter;
import app.api.MiscListRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.ToastUtil;

public final class GiftListCallback implements RequestCallback {
    public final GiftListActivity activity;
    public final MiscListRequest request;

    public GiftListCallback(GiftListActivity activity, MiscListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // Each response overwrites the previous list instead of appending to it.
        activity.gifts = (ArrayList) this.request.result;
        // When the list is empty the method returns before the adapter is updated, so the adapter
        // keeps its old items behind the empty view.
        if (activity.gifts.size() <= 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        activity.emptyView.setVisibility(View.GONE);
        GiftAdapter adapter = activity.giftAdapter;
        // The activity and the adapter share the same list object.
        adapter.gifts = activity.gifts;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        // "" + message shows "null" for a null message instead of throwing.
        ToastUtil.showToast(this.activity, "" + error.message, Toast.LENGTH_SHORT);
        activity.emptyView.setVisibility(View.VISIBLE);
        if (error.code == 1001) {
            // Errors while deleting the user rows or starting LoginActivity are printed and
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
