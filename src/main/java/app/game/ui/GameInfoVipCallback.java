/*
 * Applies the VIP list result to GameInfoFragment. The request's result becomes both the
 * fragment's vipList and the adapter's data, and the surrounding container is shown or hidden
 * depending on whether the list has entries. Errors show as a short toast.
 */
package app.game.ui;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.net.ApiError;
import app.api.MiscListRequest;
import app.net.RequestCallback;
import app.util.StringUtils;

import java.util.ArrayList;

public final class GameInfoVipCallback implements RequestCallback {
    public final GameInfoFragment fragment;
    public final MiscListRequest request;

    public GameInfoVipCallback(GameInfoFragment fragment, MiscListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        try {
            // A non-ArrayList result fails this cast, and a null result makes size() below throw.
            // Either way the catch leaves the container and the adapter as they were.
            this.fragment.vipList = (ArrayList) this.request.result;
            // The container is visible only when there is at least one entry, and hidden
            // otherwise.
            if (this.fragment.vipList.size() > 0) {
                this.fragment.vipContainer.setVisibility(View.VISIBLE);
            } else {
                this.fragment.vipContainer.setVisibility(View.GONE);
            }
            this.fragment.vipAdapter.vips = this.fragment.vipList;
            this.fragment.vipAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        FragmentActivity activity = this.fragment.getActivity();
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
