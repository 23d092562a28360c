/*
 * Builds the VIP level pager. On success the request's result is taken as the list of levels. One
 * VipLevelInfoFragment is created per level, with the activity's current level and growth value.
 * The fragments are shown through a FragmentListPagerAdapter. A failure only toasts the message.
 */
package app.mine.callback;

import android.widget.Toast;

import app.api.MiscListRequest;
import app.mine.FragmentListPagerAdapter;
import app.mine2.VipLevelInfoFragment;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.ToastUtil;

import com.belvitec.zhizun.view.activity.mine.VipDetailActivity;

import java.util.ArrayList;

public final class VipListCallback implements RequestCallback {
    public final VipDetailActivity activity;
    public final MiscListRequest response;

    public VipListCallback(VipDetailActivity activity, MiscListRequest response) {
        this.activity = activity;
        this.response = response;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess() {
        try {
            // The raw cast stores the result list on the activity itself, so the activity's levels
            // field is replaced with each response.
            activity.levels = (ArrayList) response.result;
            // An empty list leaves the pager without a new adapter.
            if (activity.levels.size() > 0) {
                for (int i = 0; i < activity.levels.size(); i++) {
                    // Fragments are added to the activity's existing list in the same order as the
                    // levels.
                    activity.fragments.add(new VipLevelInfoFragment(activity.levels.get(i), activity.currentLevel, activity.growthValue));
                }

                FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(activity.getSupportFragmentManager());
                adapter.fragments = activity.fragments;
                activity.levelPager.setAdapter(adapter);
                // The pager starts at the page for currentLevel, taken as a 1-based number: "3"
                // selects index 2. A non-numeric value throws here and is swallowed by the catch,
                // after the adapter is already set.
                activity.levelPager.setCurrentItem(Integer.parseInt(activity.currentLevel) - 1);
            }

            activity.levels.size();
            activity.levels.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError e) {
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);
    }
}
