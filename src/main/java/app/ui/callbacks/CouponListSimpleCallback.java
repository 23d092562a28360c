/*
 * Handles a coupon-list response for CouponListActivity. On success it replaces the activity's
 * coupon list and either shows the empty view or refreshes the coupon adapter with it. On failure
 * it only toasts the message and shows the empty view, with no error-code handling.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.view.activity.common.CouponListActivity;

import java.util.ArrayList;

import app.adapter.CouponAdapter;
import app.api.MiscListRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.ToastUtil;

public final class CouponListSimpleCallback implements RequestCallback {
    public final CouponListActivity activity;
    public final MiscListRequest request;

    public CouponListSimpleCallback(CouponListActivity activity, MiscListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        activity.coupons = (ArrayList) this.request.result;
        // An empty result shows the empty view and returns before the adapter is touched.
        if (activity.coupons.size() <= 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        activity.emptyView.setVisibility(View.GONE);
        CouponAdapter adapter = activity.couponAdapter;
        adapter.coupons = activity.coupons;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        // A null message is shown as the text "null" because of the string concatenation.
        ToastUtil.showToast(activity, error.message + "", Toast.LENGTH_SHORT);
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
