/*
 * Handles a tap on a coupon row's select area by returning the coupon at the stored position to
 * the activity held in the adapter's listener. The coupon goes into a result Intent under
 * "couponInfo" with result code 1, and that activity is then finished, so its caller receives the
 * coupon in onActivityResult.
 */
package app.mine;

import android.content.Intent;
import android.view.View;

import app.mine.callback.CouponSelectListener;

import com.belvitec.zhizun.model.MyCouponEntity;

public class CouponSelectClickListener implements View.OnClickListener {

    public final CouponAdapter adapter;

    public final int position;

    public CouponSelectClickListener(CouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set the tap is ignored.
        if (adapter.itemClickListener != null) {
            MyCouponEntity couponInfo = adapter.coupons.get(position);
            CouponSelectListener listener = (CouponSelectListener) adapter.itemClickListener;
            // hand the chosen coupon back to the calling activity and close it
            Intent intent = new Intent();
            intent.putExtra("couponInfo", couponInfo);
            // setResult has to come before finish, or the caller would not receive the result.
            listener.activity.setResult(1, intent);
            couponInfo.toString();
            listener.activity.finish();
        }
    }
}
