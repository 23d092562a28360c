/*
 * Handles a gift-list response for GiftListActivity. On success it replaces the activity's gift
 * list and either shows the empty view or refreshes the gift adapter. On failure it toasts the
 * message and shows the empty view, with no error-code handling.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.view.activity.common.GiftListActivity;

import java.util.ArrayList;

import app.adapter.GiftAdapter;
import app.api.MiscListRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.ToastUtil;

public final class GiftListSimpleCallback implements RequestCallback {
    public final GiftListActivity activity;
    public final MiscListRequest request;

    public GiftListSimpleCallback(GiftListActivity activity, MiscListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        activity.gifts = (ArrayList) this.request.result;
        // An empty result shows the empty view and returns without touching the adapter.
        if (activity.gifts.size() <= 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        activity.emptyView.setVisibility(View.GONE);
        GiftAdapter adapter = activity.giftAdapter;
        adapter.gifts = activity.gifts;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        // A null message appears as "null" because of the concatenation.
        ToastUtil.showToast(this.activity, "" + error.message, Toast.LENGTH_SHORT);
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
