/*
 * Handles a coupon-list response for CouponListActivity. On success it stores the request's result
 * list on the activity, then either shows the empty view or gives the list to the coupon adapter
 * and redraws it. On failure it toasts the error message and shows the empty view. For error code
 * 1001 it also deletes the stored UserEntity rows and opens LoginActivity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.common.CouponListActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

import app.adapter.CouponAdapter;
import app.api.MiscListRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.ToastUtil;

public final class CouponListCallback implements RequestCallback {
    public final CouponListActivity activity;
    public final MiscListRequest request;

    public CouponListCallback(CouponListActivity activity, MiscListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // The activity's list is replaced, not merged, so each response fully overwrites the
        // coupons shown before.
        activity.coupons = (ArrayList) this.request.result;
        // On an empty list only the empty view is shown and the adapter is left alone, so it keeps
        // its previous items behind that view.
        if (activity.coupons.size() <= 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        activity.emptyView.setVisibility(View.GONE);
        CouponAdapter adapter = activity.couponAdapter;
        // The adapter and the activity share one list object, and notifyDataSetChanged makes the
        // list redraw from it.
        adapter.coupons = activity.coupons;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        ToastUtil.showToast(this.activity, "" + error.message, Toast.LENGTH_SHORT);
        activity.emptyView.setVisibility(View.VISIBLE);
        if (error.code == 1001) {
            // Any exception while clearing the stored user or starting the login screen is printed
            // and swallowed, so this handler never throws.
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
