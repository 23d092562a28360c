/*
 * Handles the reply to HomeFragment's banner request: on success it fills the fragment's banner
 * with the returned list, and on failure it reports the error message.
 */
package app.home;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.net.ApiError;
import app.net.RequestCallback;
import app.api.MiscListRequest;
import app.util.StringUtils;

public final class BannerLoadCallback implements RequestCallback {
    public final HomeFragment fragment;
    public final MiscListRequest request;

    public BannerLoadCallback(HomeFragment homeFragment, MiscListRequest miscRequest) {
        fragment = homeFragment;
        request = miscRequest;
    }

    @Override
    public final void onSuccess() {
        HomeFragment home = fragment;
        // The raw cast expects result to be an ArrayList, and an empty list leaves the banner
        // showing whatever it had before.
        ArrayList banners = (ArrayList) request.result;
        home.getClass();
        if (!banners.isEmpty()) {
            home.banner.setDatas(banners);
            home.banner.setAdapter(new BannerAdapter(banners));
            // Banner taps go to a HomeListener for the same fragment.
            home.banner.setOnBannerListener(new HomeListener(home));
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        FragmentActivity activity = fragment.getActivity();
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
