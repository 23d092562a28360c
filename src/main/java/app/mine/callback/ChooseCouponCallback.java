/*
 * Drives the coupon list of ChooseCouponActivity. Refresh delegates to loadCoupons, and load-more
 * resends the activity's shared couponRequest with a fresh instance of this class as its callback.
 * Because that request is reused, onSuccess reads the new coupons from activity.couponRequest and
 * appends them before refreshing the adapter. Failures stop the load-more indicator and toast the
 * message; code 1001 also clears the stored user and opens LoginActivity.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.mine.CouponAdapter;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.ChooseCouponActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

public final class ChooseCouponCallback implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
    public final ChooseCouponActivity activity;

    public ChooseCouponCallback(ChooseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadCoupons();
    }

    @Override
    public void onLoadMore() {
        UserEntity user = AppUtils.getCurrentUser();
        // Without a current user no request is sent and the login screen is opened instead; the
        // load-more indicator is not finished here.
        if (user != null) {
            activity.couponRequest.addParam("platformGameId", activity.platformGameId);
            activity.couponRequest.addParam("platformId", activity.platformId);
            activity.couponRequest.addParam("gameId", activity.gameId);
            activity.couponRequest.addParam("payment", activity.payment);
            activity.couponRequest.addParam("isFirst", activity.isFirst);
            // The five values are read from the activity's fields as they are at the moment of
            // each load-more.
            activity.couponRequest.send(new ChooseCouponCallback(activity));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    public void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        // Coupons are appended rather than replacing the list, so each successful load-more adds
        // to what earlier loads showed.
        activity.coupons.addAll(activity.couponRequest.coupons);
        CouponAdapter adapter = activity.couponAdapter;
        adapter.coupons = activity.coupons;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError e) {
        activity.refreshLayout.finishLoadMore();
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);

        if (e.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
