/*
 * Claims one coupon when its button is tapped. A logged-in user triggers a UserActionRequest with
 * action code 4 carrying the coupon id. The callback toasts the outcome and sets the row's button
 * to the claimed (disabled) or claimable (enabled) look. With no current user, the tap opens
 * LoginActivity instead. The adapter provides the Context, and the holder is the row that was
 * bound with this coupon.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameCouponEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.ToastUtil;
import app.api.UserActionRequest;
import app.net.ApiError;
import app.net.RequestCallback;

public final class CouponReceiveClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;

    public final GameCouponEntity coupon;

    public final CouponAdapter.CouponViewHolder holder;

    public CouponReceiveClickListener(CouponAdapter couponAdapter, GameCouponEntity gameCouponEntity, CouponAdapter.CouponViewHolder couponViewHolder) {
        this.adapter = couponAdapter;
        this.coupon = gameCouponEntity;
        this.holder = couponViewHolder;
    }

    public final void onClick(View view) {
        // A null current user means no one is logged in; that case skips the request and falls
        // through to the login screen below.
        if (AppUtils.getCurrentUser() != null) {
            UserActionRequest request = new UserActionRequest(4);
            // Concatenating with "" turns the id into its string form before it is added as a
            // parameter.
            request.addParam("couponId", "" + this.coupon.id);
            request.send(new RequestCallback() {
                @Override
                public final void onSuccess() {
                    // Shows "领取成功" (claimed) and disables the button, so further taps on it fire
                    // no new request.
                    ToastUtil.showToast(CouponReceiveClickListener.this.adapter.context, "领取成功", Toast.LENGTH_SHORT);
                    CouponReceiveClickListener.this.holder.claimButton.setBackground(CouponReceiveClickListener.this.adapter.context.getResources().getDrawable(R.drawable.ac_coupon_got_shape));
                    CouponReceiveClickListener.this.holder.claimButton.setText("已领取");
                    CouponReceiveClickListener.this.holder.claimButton.setEnabled(false);
                }

                @Override
                public final void onFailure(ApiError error) {
                    // Toasts the error's message and restores the enabled "领取" button so the user
                    // can try again.
                    ToastUtil.showToast(CouponReceiveClickListener.this.adapter.context, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
                    CouponReceiveClickListener.this.holder.claimButton.setBackground(CouponReceiveClickListener.this.adapter.context.getResources().getDrawable(R.drawable.ac_coupon_get_shape));
                    CouponReceiveClickListener.this.holder.claimButton.setText("领取");
                    CouponReceiveClickListener.this.holder.claimButton.setEnabled(true);
                }
            });
            // Returning here keeps the login screen from opening for a logged-in user.
            return;
        }
        this.adapter.context.startActivity(new Intent(this.adapter.context, LoginActivity.class));
    }
}
